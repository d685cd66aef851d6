/*
 * Shows label templates (MouldListBO) in a list, one row per template, with its name, size in the
 * form width*height, and cover image. convert() fills a recycled row: it sets the text, starts an
 * async Glide bitmap load, and installs click handlers. The load's callback sizes the ImageView to
 * the template's ratio, and it does so only if the row still shows the same item. Tapping the
 * cover or the print label parses the item's JSON data into a LabelDraft and opens LabelActivity
 * with it.
 */
package com.evredex.fxy.views.sticker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.model.MouldListBO;
import com.evredex.fxy.tools.GlideRoundTransform;
import com.evredex.fxy.tools.view.DensityUtils;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.List;

/**
 * The list passed to the constructor is handed to BaseQuickAdapter, so a caller that changes that
 * list and then calls notifyDataSetChanged updates the rows.
 */
public class LabelAdapter extends BaseQuickAdapter<MouldListBO,BaseViewHolder> {
  Activity context;
  List<MouldListBO>list_data;
  private  WindowManager wm1;
  int width;
  public LabelAdapter(Activity context,@Nullable List<MouldListBO> data) {
    super(R.layout.item_label_list, data);
    this.context = context;
    wm1 = context.getWindowManager();
        this.list_data = data;
        // Display width minus 60dp in pixels, for example 1080 - 60*3 = 900 on a density-3 screen.
        width = wm1.getDefaultDisplay().getWidth()- DensityUtils.dip2px(context,60);
  }

  @Override
  protected void convert(BaseViewHolder helper, final MouldListBO item) {
    final ImageView lable_img = helper.getView(R.id.lable_img);
    TextView tv_print  =  helper.getView(R.id.tv_print);
    TextView tv_title  =  helper.getView(R.id.title);
    TextView tv_size  =  helper.getView(R.id.size);
    tv_title.setText(item.getLable_name());
    // Joins the two size values with a star, for example 40 and 30 give "40*30".
    tv_size.setText(item.getLable_width()+"*"+item.getLable_height());
    // The cover loads as a Bitmap into a SimpleTarget so the image size can be set from the
    // template ratio before it is shown. SOURCE caches only the downloaded original, so the crop
    // and rounding run again on each load.
    // A cover that arrives after the row was bound to another template is not shown.
    lable_img.setTag(R.id.lable_img, item);
    Glide.with(mContext).load(item.getLable_cover()).asBitmap()
        .transform(new CenterCrop(mContext),new GlideRoundTransform(mContext, 6))
        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
        .placeholder(R.drawable.mrtx)
        .into(new SimpleTarget<Bitmap>() {
          @Override
          public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            if (lable_img.getTag(R.id.lable_img) != item) {
              return;
            }

            // Fit the cover to the screen width and keep the label's aspect ratio
            RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) lable_img.getLayoutParams(); linearParams.width= ScreenUtils.getScreenSize(mContext,true)[0]-DisplayUtil.dip2px(mContext, 120);
            Float bl = Float.valueOf(item.getLable_width())/Float.valueOf(item.getLable_height());
            linearParams.height=(int) (linearParams.width/bl);
            lable_img.setLayoutParams(linearParams);


            lable_img.setImageBitmap(resource);
            // White fills the view behind the bitmap, including the corners left clear by the
            // rounding transform.
            lable_img.setBackgroundColor(Color.parseColor("#ffffff"));
          }
        });

    lable_img.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {

        // The draft is parsed on each tap, not at bind time. Putting it in the intent requires
        // LabelDraft to be Serializable or Parcelable, and is_net true goes along with it.
        LabelDraft labelDraft = JSON.parseObject(item.getData(),LabelDraft.class);

        Intent intent = new Intent(context, LabelActivity.class);
        intent.putExtra("is_net", true);
        intent.putExtra("LabelDraft", labelDraft);
        intent.putExtra("lable_width", labelDraft.getLable_width());
        intent.putExtra("lable_height", labelDraft.getLable_height());
        intent.putExtra("name", labelDraft.getLable_name());
        context.startActivity(intent);
      }
    });
    // The print label opens LabelActivity with the same extras as a tap on the cover.
    tv_print.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {

        LabelDraft labelDraft = JSON.parseObject(item.getData(),LabelDraft.class);

        Intent intent = new Intent(context, LabelActivity.class);
        intent.putExtra("is_net", true);
        intent.putExtra("LabelDraft", labelDraft);
        intent.putExtra("lable_width", labelDraft.getLable_width());
        intent.putExtra("lable_height", labelDraft.getLable_height());
        intent.putExtra("name", labelDraft.getLable_name());
        context.startActivity(intent);
      }
    });

  }
}
