/*
 * Binds rows of background images. Each bound row gets a highlighted border when its item is
 * selected and loads the item's image as a center-cropped bitmap with rounded corners. Each bind
 * also downloads the same image to a file named by the item's id and stores the saved file's
 * absolute path back on the item. The download starts on every bind, so scrolling a row back into
 * view requests the file again. An item's path is set only after a download succeeds, so code that
 * reads it must allow for it not being set yet.
 */
package com.evredex.fxy.viewsBq.sticker.adpter;

import android.app.Activity;
import android.graphics.Bitmap;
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
import com.evredex.fxy.model.BQBkListBO;
import com.evredex.fxy.tools.GlideRoundTransform;
import com.evredex.fxy.tools.view.DensityUtils;
import com.evredex.fxy.views.base.Contants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

public class BkListAdapter extends BaseQuickAdapter<BQBkListBO, BaseViewHolder> {

    Activity context;
    private WindowManager wm1;
    int width;

    List<BQBkListBO> list;

    public BkListAdapter(Activity context, @Nullable List<BQBkListBO> data) {
        super(R.layout.item_bqbk_list, data);
        this.context = context;
        wm1 = context.getWindowManager();
        this.list = data;
        width = wm1.getDefaultDisplay().getWidth() - DensityUtils.dip2px(context, 30);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BQBkListBO item) {
        final ImageView img = helper.getView(R.id.img);
        final RelativeLayout itemLayout = helper.getView(R.id.item_ly);

        if (item.isSelect()) {
            itemLayout.setBackgroundResource(R.drawable.bg_border_theme_p);
        } else {
            itemLayout.setBackgroundResource(R.color.white);
        }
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

        // SOURCE disk caching keeps the original fetched data. The placeholder shows until the
        // bitmap reaches the target above, which sets it only if the row still holds this item.
        Glide.with(context).load(item.getImage()).asBitmap().transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6)).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).dontAnimate().into(target);
        // The file goes into Contants.PATH_OHTER with the item id as its name, so binding the same
        // item again writes to the same file. tag(this) groups every request under this adapter,
        // so OkGo can cancel them together by tag.
        OkGo.<File>get(item.getImage())
                .tag(this).execute(new FileCallback(Contants.PATH_OHTER, item.getId()) {
            @Override
            public void onSuccess(Response<File> response) {
                // This writes to the item object held in the adapter's list, so whoever owns that
                // list sees the path without a rebind. A failed download leaves the path as it
                // was.
                item.setPath(response.body().getAbsolutePath());
            }
        });
    }
}
