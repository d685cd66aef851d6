/*
 * Shows a material's pictures as square cells sized to a third of the screen width after a margin,
 * each loading its thumbnail through Glide with a center crop and rounded corners. An edit flag
 * switches every cell between plain display and a checkbox whose image follows the item's select
 * state. setEdit stores the flag and rebinds the whole list, so all visible cells pick up the
 * change.
 */
package com.evredex.fxy.views.material;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.Material;
import com.evredex.fxy.tools.GlideRoundTransform;
import com.evredex.fxy.tools.view.DensityUtils;

import java.util.List;

public class MaterialDetailPicAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {
    /**
     * When true, convert shows the selection checkbox on each cell; cells start in display mode.
     */
    private boolean edit = false;
    Activity context;
    /**
     * Taken from the activity at construction and used to read the display width on every bind.
     */
    private WindowManager windowManager;

    public MaterialDetailPicAdapter(Activity context, @Nullable List<Material> list) {
        super(R.layout.item_material_pic_detail, list);
        this.context = context;
        windowManager = context.getWindowManager();
    }

    @Override
    protected void convert(BaseViewHolder helper, Material item) {
        RelativeLayout llPic = helper.getView(R.id.ll_pic);
        //根据屏幕大小调整图片
        int itemWidth = (windowManager.getDefaultDisplay().getWidth() - DensityUtils.dip2px(context, 60)) / 3;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        // These margins are raw pixels, not dp, and they are added on top of the computed cell
        // width.
        params.setMargins(8, 8, 8, 8);
        llPic.setLayoutParams(params);

        ImageView btnSelect = helper.getView(R.id.btn_select);
        if (isEdit()){
            btnSelect.setVisibility(View.VISIBLE);
            if (item.isSelect()){
                btnSelect.setImageResource(R.drawable.ic_check_c);
            }else {
                btnSelect.setImageResource(R.drawable.ic_uncheck_c);
            }
        }else {
            btnSelect.setVisibility(View.GONE);
        }

        ImageView ivPic = helper.getView(R.id.iv_pic);
        // Cells without a thumbnail URL end up with no background and no image.
        if (!TextUtils.isEmpty(item.getImage_url_thumb())) {
            Glide.with(mContext).load(item.getImage_url_thumb())
                    .asBitmap()
                    .transform(new CenterCrop(mContext),
                            new GlideRoundTransform(mContext, 6))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_default_image)
                    .dontAnimate()
                    .into(ivPic);

            helper.getView(R.id.ll_pic).setBackground(mContext.getResources().getDrawable(R.drawable.bg_material_pic));
        }else {
            // Cells are recycled, so the Glide request is cleared; otherwise a pending load for an
            // earlier item could still land in this ImageView.
            Glide.clear(ivPic);
            ivPic.setImageDrawable(null);
            helper.getView(R.id.ll_pic).setBackground(null);
        }
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

}
