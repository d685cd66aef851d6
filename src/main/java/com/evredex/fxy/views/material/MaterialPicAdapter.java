/*
 * Fills the picture grid: each cell is a square sized from the screen width divided by show_num,
 * loads a rounded, centre-cropped thumbnail, and may overlay a shade on the last visible cell.
 * show_num and data_size are fixed at construction and read on every bind.
 */
package com.evredex.fxy.views.material;

import android.app.Activity;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.Material;
import com.evredex.fxy.tools.GlideRoundTransform;
import com.evredex.fxy.tools.view.DensityUtils;

import java.util.List;

public class MaterialPicAdapter extends BaseQuickAdapter<Material,BaseViewHolder> {

    private WindowManager windowManager;
    int show_num;
    /**
     * Total number of materials in the group, which can exceed the number of items actually bound.
     */
    int data_size;
    Activity context;
    public MaterialPicAdapter(Activity context,@Nullable List<Material> datas,int show_num,int data_size){
        super(R.layout.item_material_pic,datas);
        this.context = context;
        windowManager = context.getWindowManager();
        this.show_num = show_num;
        this.data_size = data_size;
    }

    @Override
    protected void convert(BaseViewHolder helper, Material item) {
        FrameLayout llPic = helper.getView(R.id.ll_pic);
        // Example: a 1080 px wide display, dip2px giving 180 and show_num 3 yield (1080 - 180) / 3
        // = 300 px; integer division drops any remainder.
        int w = (windowManager.getDefaultDisplay().getWidth() -  DensityUtils.dip2px(context,60.0F))/ show_num;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, w);
        // These margins are raw pixels, not density-scaled.
        params.setMargins(8, 8, 8, 8);
        llPic.setLayoutParams(params);
        ImageView icon = helper.getView(R.id.iv_pic);
        // Whether the full image URL is present decides the branch, but the thumbnail URL is what
        // gets loaded.
        if (!TextUtils.isEmpty(item.getImage_url())) {
            Glide.with(mContext)
                    .load(item.getImage_url_thumb())
                    .asBitmap()
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext),new GlideRoundTransform(mContext,6)})
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.mrtx)
                    .dontAnimate()
                    .into(icon);
            helper.getView(R.id.ll_pic).setBackground(mContext.getResources().getDrawable(R.drawable.bg_material_pic));
        }else {
            // Clearing the background matters because recycled cells may still carry it from an
            // earlier bind.
            helper.getView(R.id.ll_pic).setBackground(null);
        }
        // shade over the last visible picture
        if (show_num == 4){
            // With four columns the fourth cell (position 3) is shaded whenever it has an image
            // URL.
            helper.setVisible(R.id.fv_shade, !TextUtils.isEmpty(item.getImage_url())&&helper.getLayoutPosition() == 3);
        }else {
            // Otherwise position 8 is shaded only when more than nine materials exist: 12 gives a
            // shade, exactly 9 gives none.
            helper.setVisible(R.id.fv_shade, !TextUtils.isEmpty(item.getImage_url())&&helper.getLayoutPosition() == 8 && data_size > 9);
        }
    }
}
