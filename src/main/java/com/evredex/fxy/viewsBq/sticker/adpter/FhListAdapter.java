/*
 * Shows a grid of selectable images in the same row layout as the background list. Each row loads
 * its image as a rounded, center-cropped bitmap. Tapping a row downloads the image into a file
 * named by the item's id and posts the file's absolute path on the default EventBus under
 * "SELECTED_FH". Nothing is downloaded until a tap, and rows do not draw a selected state.
 */
package com.evredex.fxy.viewsBq.sticker.adpter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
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
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.BQBkListBO;
import com.evredex.fxy.tools.GlideRoundTransform;
import com.evredex.fxy.tools.view.DensityUtils;
import com.evredex.fxy.views.base.Contants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FhListAdapter extends BaseQuickAdapter<BQBkListBO, BaseViewHolder> {

    Activity context;
    private WindowManager wm1;
    int width;

    public FhListAdapter(Activity context, @Nullable List<BQBkListBO> data) {
        super(R.layout.item_bqbk_list, data);
        this.context = context;
        wm1 = context.getWindowManager();
        width =  wm1.getDefaultDisplay().getWidth() - DensityUtils.dip2px(context,30);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BQBkListBO item) {
        final ImageView img = helper.getView(R.id.img);
        final RelativeLayout itemLayout = helper.getView(R.id.item_ly);

        // A picture that arrives after the row was bound to another item is not shown.
        img.setTag(R.id.img, item);
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                if (img.getTag(R.id.img) == item) {
                    img.setImageBitmap(bitmap);
                }
            }
        };

        // The bitmap is set only if the row still holds this item when the load finishes. Until
        // then the placeholder shows.
        Glide.with(context).load(item.getImage()).asBitmap().transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6)).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).dontAnimate().into(target);


        // A new listener replaces the old one on each bind, so a tap always acts on the item the
        // row currently holds.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Download the image, then post its absolute path
                OkGo.<File>get(item.getImage()).tag(this).execute(new FileCallback(Contants.PATH_OHTER, item.getId()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // Subscribers hear only about successful downloads. A failed request posts
                        // no event.
                        EventBus.getDefault().post(new EventBusEntity("SELECTED_FH",response.body().getAbsolutePath()));
                    }
                });
            }
        });

    }
}
