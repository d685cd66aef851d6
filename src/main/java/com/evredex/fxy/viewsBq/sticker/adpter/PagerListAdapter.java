/*
 * Lists paper templates. Each row shows the name and the height*width in millimetres on two lines,
 * a highlighted background when selected, and a preview image. When the bitmap arrives, its view
 * is resized to a fixed 50dp height and a width that keeps the bitmap's aspect ratio. The resize
 * happens in the Glide target's callback, so the view's size changes only once the bitmap is
 * ready, and only if the row still holds the same item.
 */
package com.evredex.fxy.viewsBq.sticker.adpter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.PagerListBO;
import com.evredex.fxy.tools.DisplayUtil;
import com.evredex.fxy.tools.GlideRoundTransform;
import com.evredex.fxy.tools.view.DensityUtils;

import java.util.List;

public class PagerListAdapter extends BaseQuickAdapter<PagerListBO, BaseViewHolder> {

    Activity context;
    private WindowManager wm1;
    int width;

    public PagerListAdapter(Activity context, @Nullable List<PagerListBO> data) {
        super(R.layout.item_pager_list, data);
        this.context = context;
        wm1 = context.getWindowManager();
        width =  wm1.getDefaultDisplay().getWidth() - DensityUtils.dip2px(context,30);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PagerListBO item) {
        final ImageView img = helper.getView(R.id.img);
        final RelativeLayout itemLayout = helper.getView(R.id.item_ly);
        // For a template named "A" that is 30 high and 40 wide, this shows "A" over "30 * 40mm".
        helper.setText(R.id.name,item.getName()+"\n"+item.getHeigh() + " * " + item.getWidth() + "mm");

        if(item.isSelect()){
            itemLayout.setBackgroundResource(R.drawable.bg_label_theme_xx);
        }else{
            itemLayout.setBackgroundResource(R.color.white);
        }
        // A picture that arrives after the row was bound to another item is not shown.
        img.setTag(R.id.img, item);
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                // Returning before touching the layout params means a rebound row keeps the size
                // set for its current item.
                if (img.getTag(R.id.img) != item) {
                    return;
                }

                int oldWidth=bitmap.getWidth();
                int oldHeight=bitmap.getHeight();
                // Fixed height of 50dp, width scaled to keep the bitmap's aspect ratio
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) img.getLayoutParams();
                lp.height = DisplayUtil.dip2px(context,50);
                // The cast to double keeps the ratio from truncating. At density 3 the height is
                // 150 px, and a 400x200 bitmap gives 150 / 200.0 * 400 = 300 px wide, where
                // integer division would give 0.
                lp.width =  (int) (lp.height / (double) oldHeight * oldWidth);
                Log.e("lp", lp.width  + "*" + lp.height);

                img.setLayoutParams(lp);
                img.setImageBitmap(bitmap);
            }
        };

        Glide.with(context).load(item.getImage()).asBitmap().transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6)).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).dontAnimate().into(target);

    }
}
