/*
 * Renders each draft as a cell showing its image count, its time text and a thumbnail of its first
 * image. A check mark's visibility follows the adapter-wide edit flag, and its icon follows the
 * draft's own selection state.
 */
package com.evredex.fxy.viewA4.record;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.A4DraftBO;
import com.evredex.fxy.views.MyApplication;

import java.text.SimpleDateFormat;
import java.util.List;

public class A4DraftAdapter extends BaseQuickAdapter<A4DraftBO,BaseViewHolder> {
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private boolean edit = false;
    public A4DraftAdapter(@Nullable List<A4DraftBO> data) {
        super(R.layout.item_a4_draft,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, A4DraftBO item) {
        // The count is turned into a string so it is displayed as text, e.g. three images show
        // "3".
        helper.setText(R.id.tv_num,item.getImg_list().size()+"");
        helper.setText(R.id.tv_time, item.getTime());

        // Requires a non-empty image list, since the first entry supplies the thumbnail; the
        // application context keeps the load independent of any activity.
        Glide.with(MyApplication.context).load(item.getImg_list().get(0).getImage_url())
                .into((ImageView) helper.getView(R.id.iv_draft));
        helper.setVisible(R.id.iv_select,edit);
        helper.setImageResource(R.id.iv_select,item.isSelect()?R.drawable.ic_check_c:R.drawable.ic_uncheck_c);
    }

    public boolean isEdit() {
        return edit;
    }

    /**
     * Redraws every row so each check mark is shown or hidden together with the new mode.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }
}
