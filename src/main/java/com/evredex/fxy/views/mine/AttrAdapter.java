/*
 * Draws each FansBO row of item_fans: the name, the follow and fan counts, a badge pair shown only
 * when is_daren is "1", a follow button whose icon follows is_concern, and a rounded avatar loaded
 * by Glide. Tapping the button calls concernFriend, which posts to add_member_concern. On success
 * it flips the row's is_concern and redraws the list. Row state lives in the FansBO objects of the
 * list shared with the activity, so a change made here shows after the next redraw.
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

public class AttrAdapter extends BaseQuickAdapter<FansBO, BaseViewHolder> {

    Activity context;
    List<FansBO> list;

    public AttrAdapter(Activity context, @Nullable List<FansBO> data) {
        super(R.layout.item_fans, data);
        this.context = context;
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FansBO item) {

        TextView name = helper.getView(R.id.name);
        TextView remark = helper.getView(R.id.remark);
        ImageView button = helper.getView(R.id.btn_att);
        ImageView logo_bg = helper.getView(R.id.logo_bg_dr);
        ImageView logo_text = helper.getView(R.id.logo_text_dr);

        name.setText(item.getScreen_name());
        // Example: concern count 12 and fan count 30 give "12", my_att, four spaces, "30", then
        // my_fans.
        remark.setText(item.getConcern_count() + context.getString(R.string.my_att) + "    " + item.getFans_count() + context.getString(R.string.my_fans));

        // Rows are recycled, so every branch sets both badge views explicitly; null or any value
        // other than "1" hides them, which stops a reused row from keeping the previous row's
        // badge.
        if (item.getIs_daren() != null) {
            if (item.getIs_daren().equals("1")) {
                logo_bg.setVisibility(View.VISIBLE);
                logo_text.setVisibility(View.VISIBLE);
            } else {
                logo_bg.setVisibility(View.GONE);
                logo_text.setVisibility(View.GONE);
            }
        } else {
            logo_bg.setVisibility(View.GONE);
            logo_text.setVisibility(View.GONE);
        }

        // "0" shows btn_un_sc, "1" shows btn_sc, and any other value hides the button.
        if (item.getIs_concern().equals("0")) {
            button.setVisibility(View.VISIBLE);
            button.setImageResource(R.drawable.btn_un_sc);
        } else {
            if (item.getIs_concern().equals("1")) {
                button.setVisibility(View.VISIBLE);
                button.setImageResource(R.drawable.btn_sc);
            } else {
                button.setVisibility(View.GONE);
            }
        }

        ImageView imageView = helper.getView(R.id.iv_avatar);
        // The image is center-cropped before GlideRoundTransform with 60 is applied. The SOURCE
        // strategy caches the downloaded original, and ic_logo_defalut shows until the load
        // finishes.
        Glide.with(mContext)
                .load(item.getProfile_image_url()).asBitmap()
                .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 60)})
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_logo_defalut)
                .dontAnimate()
                .into(imageView);

        // The listener is replaced on every bind so it captures this row's item. Is_concern "0"
        // sends type "1", "1" sends type "2", and any other value sends nothing.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getIs_concern().equals("0")) {
                    concernFriend(item.getId(), "1", item);
                } else if (item.getIs_concern().equals("1")) {
                    concernFriend(item.getId(), "2", item);
                }
            }
        });
    }

    /**
     * The success callback maps the type that was sent back onto the item: "1" becomes is_concern
     * "1", and anything else becomes "0". A failed request leaves the item unchanged.
     */
    public void concernFriend(final String id, final String type, final FansBO item) {
        // Logs the outgoing target id and type at error level before the request is built.
        Log.e("target_id", id);
        Log.e("type", type);
        HashMap<String, Object> map = new HashMap<>();
        map.put("target_id", id);
        map.put("type", type);
        FormBody.Builder params = ParamUtil.requestBody(map);
        FeioouService.postOkhttp(context, params, ServiceInterface.add_member_concern, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                // On success the local flag follows the type that was sent, then every row is
                // redrawn so this one shows the new icon.
                if (!success) {
                    return;
                }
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
