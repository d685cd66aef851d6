/*
 * Renders each FansBO as a row with its name, concern and fan counts, an optional badge, a rounded
 * avatar and a toggle icon, and lets that icon change the relation on the server. convert binds a
 * row and attaches a click handler that calls concernFriend with a request type derived from
 * is_concern. When the reply succeeds, concernFriend flips the item's is_concern in memory and
 * refreshes every row, so the icon redraws from the updated item.
 */
package com.evredex.fxy.views.mine;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.FansBO;
import com.evredex.fxy.tools.GlideRoundTransform;

import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

public class FansAdapter extends BaseQuickAdapter<FansBO, BaseViewHolder> {

  Activity context;
  /**
   * Same list object the caller passed as data, which FansActivity changes in place.
   */
  List<FansBO> list;

  public FansAdapter(Activity context, @Nullable List<FansBO> data) {
    super(R.layout.item_fans, data);
    this.context = context;
    list=data;
  }

  @Override
  protected void convert(BaseViewHolder helper, final FansBO item) {
    TextView name = helper.getView(R.id.name);
    TextView remark = helper.getView(R.id.remark);
    ImageView btn_att = helper.getView(R.id.btn_att);
    ImageView logo_bg_dr=helper.getView(R.id.logo_bg_dr);
    ImageView logo_text_dr=helper.getView(R.id.logo_text_dr);
    name.setText(item.getScreen_name());
    // For counts 12 and 5 this reads 12, the my_att text, four spaces, 5, then the my_fans text.
    remark.setText(item.getConcern_count() + context.getString(R.string.my_att) + "    " + item.getFans_count() + context.getString(R.string.my_fans));
    // A null or any value other than "1" hides both badge images, so recycled rows don't keep a
    // stale badge.
    if(item.getIs_daren()!=null&&item.getIs_daren().equals("1")){
      logo_bg_dr.setVisibility(View.VISIBLE);
      logo_text_dr.setVisibility(View.VISIBLE);
    }else {
      logo_bg_dr.setVisibility(View.GONE);
      logo_text_dr.setVisibility(View.GONE);
    }
    // "0" and "1" choose the two icons, and any other value hides the button.
    if (item.getIs_concern().equals("0")) {
      btn_att.setVisibility(View.VISIBLE);
      btn_att.setImageResource(R.drawable.btn_un_sc);
    } else if (item.getIs_concern().equals("1")) {
      btn_att.setVisibility(View.VISIBLE);
      btn_att.setImageResource(R.drawable.btn_sc);
    } else btn_att.setVisibility(View.GONE);

    ImageView logo = helper.getView(R.id.iv_avatar);
    // Center-crop runs before the rounding transform, so the corners are cut from the already
    // cropped image.
    Glide.with(mContext).load(item.getProfile_image_url())
        .asBitmap()
        .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 60)})
        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
        .placeholder(R.drawable.ic_logo_defalut)
        .dontAnimate()
        .into(logo);
    btn_att.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String type;
        // Not-concerned ("0") sends type "1", and any other value sends type "2".
        if (item.getIs_concern().equals("0")) type = "1";
        else type = "2";
        concernFriend(item.getId(), type, item);
      }
    });

  }

  public void concernFriend(final String target_id, final String type, final FansBO item) {
    Log.e("target_id", target_id);
    Log.e("type", type);

    HashMap<String, Object> map = new HashMap<>();
    map.put("target_id", target_id);
    map.put("type", type);
    FormBody.Builder builder = ParamUtil.requestBody(map);
    FeioouService.postOkhttp(context, builder, ServiceInterface.add_member_concern, new FeioouService.Listener() {
      @Override
      public void onFinish(boolean success, String msg, String rsp) {
        // On failure the item keeps its old state and no row is redrawn.
        if (!success) return;
        if (type.equals("1")) {
          item.setIs_concern("1");
        } else {
          item.setIs_concern("0");
        }
        notifyDataSetChanged();
      }
    });
  }

}
