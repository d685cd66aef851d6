/*
 * Binds each material to a grid cell of item_a4material_group by setting its name as the title and
 * loading its image with Glide. The image is loaded as a bitmap, center-cropped and then rounded,
 * with a placeholder shown until it arrives.
 */
package com.evredex.fxy.viewA4.material;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.A4MaterialBO;
import com.evredex.fxy.tools.GlideRoundTransform;

import java.util.List;

public class A4MaterialGroupAdapter extends BaseQuickAdapter<A4MaterialBO,BaseViewHolder> {

      Activity context;

      public A4MaterialGroupAdapter(Activity context, @Nullable List<A4MaterialBO> data) {
        super(R.layout.item_a4material_group, data);
        this.context = context;
    }

      @Override
      protected void convert(BaseViewHolder helper, A4MaterialBO item) {
          ImageView iv = (ImageView) helper.getView(R.id.img);
          TextView title = ((TextView) helper.getView(R.id.title));
          title.setText(item.getName());
          // The transformations apply in array order, so rounding works on the already-cropped
          // bitmap; the SOURCE cache keeps the original download, and dontAnimate stops a fade
          // when recycled cells are rebound.
          Glide.with(mContext).load(item.getImage()).asBitmap().transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 6)}).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ic_default_image).dontAnimate().into(iv);
      }
  }
