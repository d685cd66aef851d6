/*
 * Binds each MaterialGroup to a list row: formatted counters, the creation time, an optional
 * remark, a nested three-column picture grid capped at nine pictures, and a nested one-column
 * comment list shown only when child comments exist. A tap on a picture or on the comment area
 * starts MaterialDetailActivity with the whole group under the "info" extra. Every bind builds
 * fresh nested adapters and layout managers, so recycled rows never keep a previous group's
 * pictures. The edit flag is only stored, and setting it rebinds every row.
 */
package com.evredex.fxy.views.material;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.CommentBO;
import com.evredex.fxy.model.Material;
import com.evredex.fxy.model.MaterialGroup;
import com.evredex.fxy.tools.StringValidator;

import java.util.ArrayList;
import java.util.List;

public class MaterialMemberAdapter extends BaseQuickAdapter<MaterialGroup, BaseViewHolder> {
    /**
     * Handed on to both nested adapters; MaterialPicAdapter reads the window size from it.
     */
    Activity context;
    public MaterialMemberAdapter(Activity context, @Nullable List<MaterialGroup> data) {
        super(R.layout.item_materia_member_group, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialGroup item) {
        TextView tv_desp = helper.getView(R.id.remark);
        TextView tv_more = helper.getView(R.id.comemnt_more_ly);
        ImageView iv_daren = helper.getView(R.id.iv_daren);
        LinearLayout llComment = helper.getView(R.id.comment_ly);
        // Concatenating with "" turns whatever getCreate_time returns into its string form, so a
        // null object would show as the text "null".
        helper.setText(R.id.tv_collect, StringValidator.numberToK(item.getCollection_f()))
                .setText(R.id.tv_print, StringValidator.numberToK(item.getPrint_num_f()))
                .setText(R.id.tv_view, StringValidator.numberToK(item.getRead_count_f()))
                .setText(R.id.tv_zan, StringValidator.numberToK(item.getDz_f()))
                .setText(R.id.tv_time, item.getCreate_time() + "");
        // TextUtils.isEmpty covers both null and "", and GONE also frees the remark's space in the
        // row.
        if (TextUtils.isEmpty(item.getRemark())) {
            tv_desp.setVisibility(View.GONE);
        } else {
            tv_desp.setVisibility(View.VISIBLE);
            tv_desp.setText(item.getRemark());
        }

        RecyclerView recyclerView = helper.getView(R.id.rv_pic);
        // at most nine pictures are shown in the grid
        List<Material> list = new ArrayList<>();
        // subList returns a view, but addAll copies it into the new list, e.g. 12 materials give a
        // list of 9.
        if (item.getMaterial().size() >= 9) {
            list.addAll(item.getMaterial().subList(0, 9));
        } else {
            list.addAll(item.getMaterial());
        }
        List<String> sumlist = new ArrayList<>();
        for (int i = 0; i < item.getMaterial().size(); i++) {
            sumlist.add(item.getMaterial().get(i).getImage_url());
        }

        // Passes the full material count as well as the capped list, so the picture adapter can
        // shade the ninth cell when more than nine exist (12 here, not 9).
        final MaterialPicAdapter mSubPictureAdapter = new MaterialPicAdapter(context, list, 3, item.getMaterial().size());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mSubPictureAdapter);
        // Any picture, whatever its position, opens the detail screen for the whole group rather
        // than the tapped picture; putExtra needs item to be Serializable or Parcelable.
        mSubPictureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, MaterialDetailActivity.class);
                intent.putExtra("info", item);
                mContext.startActivity(intent);
            }
        });

        // A null or empty comment list hides both the "more" label and the comment block, so a
        // recycled row does not keep the previous group's comments visible.
        if (item.getChild_comment() != null && item.getChild_comment().size() > 0) {
            RecyclerView rvComment = helper.getView(R.id.comment_recycleview);
            CommentAdpter commentAdpter = new CommentAdpter(context, item.getChild_comment());
            // One column makes the grid behave as a plain vertical list.
            GridLayoutManager commentLayoutManager = new GridLayoutManager(recyclerView.getContext(), 1);
            rvComment.setLayoutManager(commentLayoutManager);
            rvComment.setAdapter(commentAdpter);
            tv_more.setVisibility(View.VISIBLE);
            llComment.setVisibility(View.VISIBLE);
            llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MaterialDetailActivity.class);
                    intent.putExtra("info", item);
                    mContext.startActivity(intent);
                }
            });
        } else {
            tv_more.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
        }
    }

    public boolean isEdit() {
        return edit;
    }

    /**
     * notifyDataSetChanged rebinds every visible row.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    private boolean edit = false;

    /**
     * A non-static inner class, so each instance keeps a reference to the outer adapter; its
     * context parameter is not used.
     */
    public class CommentAdpter extends BaseQuickAdapter<CommentBO, BaseViewHolder> {
        public CommentAdpter(Activity context, @Nullable List<CommentBO> data) {
            super(R.layout.item_comment_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentBO item) {
            TextView tvname = helper.getView(R.id.name);
            TextView tvData = helper.getView(R.id.data);
            // Appends a full-width colon; a null screen name would print as "null：".
            tvname.setText(item.getScreen_name() + "：");
            tvData.setText(item.getContent());
        }
    }

}
