/*
 * Renders a feed of material groups. Each row shows the poster's avatar and name, a tag and remark
 * with the search key highlighted when one is given, formatted counters, a follow button, a grid
 * of up to nine pictures and, when present, the group's comments in a nested list. Tapping the
 * follow button posts a follow or unfollow request; on success it flips the item's is_concern
 * flag, broadcasts the fan change over EventBus and rebinds the list. Picture taps either open
 * MaterialDetailActivity for the group or, once setClass_id has supplied an id, post a
 * MATERIAL_DEDTIAL event with the row position.
 */
package com.evredex.fxy.views.material;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.CommentBO;
import com.evredex.fxy.model.Material;
import com.evredex.fxy.model.MaterialGroup;
import com.evredex.fxy.tools.NetWorkImageLoader;
import com.evredex.fxy.tools.StringValidator;
import com.evredex.fxy.tools.TextHighLight;
import com.evredex.fxy.utils.LoginUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.mine.FriendDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

public class MaterialGroupAdapter extends BaseQuickAdapter<MaterialGroup, BaseViewHolder> {
    /**
     * Used to start activities and as the context for login checks and the network call.
     */
    Activity context;
    /**
     * Null until setClass_id is called. A non-null value switches picture taps from opening the
     * detail screen to posting an event.
     */
    String class_id;
    private int ivSize;
    /**
     * Highlight term for the tag and remark; when it is empty or null they are shown unchanged.
     */
    String search_key;

    public MaterialGroupAdapter(Activity context, @Nullable List<MaterialGroup> list, String search_key) {
        super(R.layout.item_material_group, list);
        this.context = context;
        this.search_key = search_key;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MaterialGroup item) {
        helper.setText(R.id.nick_name, item.getScreen_name());
        TextView typeView = helper.getView(R.id.sort_name);
        TextView title = helper.getView(R.id.tv_title);
        TextView comemntMoreLy = helper.getView(R.id.comemnt_more_ly);
        LinearLayout commentLy = helper.getView(R.id.comment_ly);
        // The highlighter takes an array of keys, but only the single search key is passed.
        String[] keys = new String[]{search_key};
        if (TextUtils.isEmpty(search_key)) {
            typeView.setText(item.getTag_name());
            title.setText(item.getRemark());
        } else {
            typeView.setText(TextHighLight.matcherSearchContent(item.getTag_name(),keys));
            title.setText(TextHighLight.matcherSearchContent(item.getRemark(),keys));
        }
        // Visibility is decided from the raw remark, so a row with an empty remark hides the title
        // even in search mode.
        if (TextUtils.isEmpty(item.getRemark())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_collect, StringValidator.numberToK(item.getCollection_f()));
        helper.setText(R.id.tv_print, StringValidator.numberToK(item.getPrint_num_f()));
        helper.setText(R.id.tv_view, StringValidator.numberToK(item.getRead_count_f()));
        helper.setText(R.id.tv_zan, StringValidator.numberToK(item.getDz_f()));
        helper.setText(R.id.tv_comment, StringValidator.numberToK(item.getComment_count()));
        // Appending an empty string turns the create time into text whatever its type, and it is
        // shown as stored.
        helper.setText(R.id.tv_time, item.getCreate_time() + "");
        ImageView attView = helper.getView(R.id.btn_att);
        ImageView avatarView = helper.getView(R.id.iv_avatar);
        NetWorkImageLoader.loadCircularImage(null, item.getProfile_image_url(), avatarView, R.drawable.ic_logo_defalut, R.drawable.ic_logo_defalut);

        //添加关注
        if (MyApplication.mUser != null && !TextUtils.isEmpty(MyApplication.mUser.getSessid())) {
            if (MyApplication.mUser.getId().equals(item.getMember_id())) {
                attView.setVisibility(View.GONE);
            } else {
                attView.setVisibility(View.VISIBLE);
                if (item.getIs_concern().equals("0")) {
                    attView.setImageResource(R.drawable.btn_un_sc);
                } else {
                    attView.setImageResource(R.drawable.btn_sc);
                }
            }
        } else {
            attView.setVisibility(View.VISIBLE);
            attView.setImageResource(R.drawable.btn_un_sc);
        }

        attView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isNoLogin returns true the tap ends here, so no request is sent for a
                // signed-out user.
                if (LoginUtils.isNoLogin(context)) {
                    return;
                }

                // Picks type "1" to follow or "2" to unfollow from the item's current is_concern;
                // concernFriend's callback relies on the same mapping.
                String type = "";
                if (item.getIs_concern().equals("0")) {
                    type = "1";
                } else {
                    type = "2";
                }
                concernFriend(item.getMember_id(), type, item);
            }
        });

        // An avatar tap opens the poster's profile screen, passing the member id under the
        // "memberid" extra.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FriendDetailActivity.class);
                intent.putExtra("memberid", item.getMember_id());
                context.startActivity(intent);
            }
        });

        RecyclerView rvPic = helper.getView(R.id.rv_pic);
        List<Material> havePic = new ArrayList<>();
        // Only the first nine pictures are shown. For example, a group with 12 materials gets a
        // grid of 9, while the adapter is still told the full count of 12.
        if (item.getMaterial().size() >= 9) {
            havePic.addAll(item.getMaterial().subList(0, 9));//只取9张图片
        } else {
            havePic.addAll(item.getMaterial());
        }
        ArrayList urls = new ArrayList<String>();
        for (int i=0;i<item.getMaterial().size();i++){
            urls.add(item.getMaterial().get(i).getImage_url());
        }
        MaterialPicAdapter adapter = new MaterialPicAdapter(context, havePic, 3, item.getMaterial().size());
        // A fresh adapter and a three-column layout manager are set on each bind because the row
        // view is recycled across groups.
        rvPic.setLayoutManager(new GridLayoutManager(rvPic.getContext(), 3));
        rvPic.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("getAdapterPosition", helper.getAdapterPosition() + "");
                Log.e("class_id", class_id + "");
                // class_id is read when the tap happens, not at bind time, so a later setClass_id
                // changes the behaviour of rows already on screen.
                if (class_id == null) {
                    Intent intent = new Intent(mContext, MaterialDetailActivity.class);
                    intent.putExtra("info", item);
                    mContext.startActivity(intent);
                } else {
                    // getAdapterPosition is also read at tap time, giving the row's current
                    // position in this list.
                    EventBus.getDefault().post(new EventBusEntity("MATERIAL_DEDTIAL", helper.getAdapterPosition(), class_id, ""));
                }
            }
        });

        //评论列表
        if (item.getChild_comment() != null && item.getChild_comment().size() > 0) {
            RecyclerView commentRecycleView = helper.getView(R.id.comment_recycleview);
            CommentAdpter commentAdapter = new CommentAdpter(context, item.getChild_comment());
            commentRecycleView.setLayoutManager(new GridLayoutManager(rvPic.getContext(), 1));
            commentRecycleView.setAdapter(commentAdapter);
            comemntMoreLy.setVisibility(View.VISIBLE);
            commentLy.setVisibility(View.VISIBLE);
        } else {
            comemntMoreLy.setVisibility(View.GONE);
            commentLy.setVisibility(View.GONE);
        }


    }

    /**
     * INVISIBLE hides the view but keeps its space in the layout, unlike the GONE used elsewhere
     * in this adapter.
     */
    public void hideView(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebinds every row; the name argument is not read.
     */
    public void setGroupName(String name) {
        notifyDataSetChanged();
    }

    /**
     * Sends target_id and type as form fields to add_member_concern. The item and list change only
     * on success; on failure the button keeps its old icon.
     */
    public void concernFriend(String targetId, String type, MaterialGroup item) {
        Log.e("target_id", targetId);
        Log.e("type", type);
        HashMap<String, Object> map = new HashMap<>();
        map.put("target_id", targetId);
        map.put("type", type);
        FormBody.Builder builder = ParamUtil.requestBody(map);
        FeioouService.postOkhttp(context, builder, ServiceInterface.add_member_concern, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String error, String data) {
                if (success) {
                    // The type string picks both the new flag and the event: a follow sets
                    // is_concern to "1" and posts ADD_FANS with the member id, and an unfollow
                    // sets "0" and posts REDUSE_FANS.
                    if (type.equals("1")) {
                        item.setIs_concern("1");
                        EventBus.getDefault().post(new EventBusEntity("ADD_FANS", item.getMember_id()));
                    } else {
                        item.setIs_concern("0");
                        EventBus.getDefault().post(new EventBusEntity("REDUSE_FANS", item.getMember_id()));
                    }
                    // Rebinds all rows so that the changed item's follow icon is redrawn from its
                    // new flag.
                    notifyDataSetChanged();
                }
            }
        });
    }



    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    /**
     * Inner adapter for a group's comments. Each row shows the commenter's name followed by a
     * full-width colon, then the comment text.
     */
    public class CommentAdpter extends BaseQuickAdapter<CommentBO, BaseViewHolder> {
        public CommentAdpter(Activity context, @Nullable List<CommentBO> list) {
            super(R.layout.item_comment_list, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentBO item) {
            TextView name = helper.getView(R.id.name);
            TextView data = helper.getView(R.id.data);
            name.setText(item.getScreen_name() + "：");
            data.setText(item.getContent());
        }
    }
}
