/*
 * Shows each CompositionBO as a row with its title, a line of details, its HTML content, and a
 * selection icon that appears only in edit mode.
 */
package com.evredex.fxy.views.chinese;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.CompositionBO;

import java.util.List;

public class CompositionAdapter extends BaseQuickAdapter<CompositionBO, BaseViewHolder> {
    /**
     * Set through setEdit. It affects only rows bound later, so the caller must refresh the
     * adapter for visible rows to change.
     */
    boolean isEdit;

    public CompositionAdapter( @Nullable List<CompositionBO> data) {
        super(R.layout.item_composition, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompositionBO item) {
        TextView title = (TextView) helper.getView(R.id.title);
        TextView auth = (TextView) helper.getView(R.id.auth);
        TextView content = (TextView) helper.getView(R.id.content);
        ImageView select = (ImageView) helper.getView(R.id.btn_select);
        title.setText(item.getTitle());
        // When grade_name and type_name are both null, the details show only word and print
        // counts, for example "600字    12打印". If grade is set, it is put in front. Otherwise
        // grade_name and type_name are shown before the counts.
        if(item.getGrade_name()==null && item.getType_name()==null){
            auth.setText(item.getWord_count()+"字"+"    "+item.getPrint_count()+"打印");
            if(item.getGrade()!=null){
                auth.setText(item.getGrade()+"   "+item.getWord_count()+"字"+"    "+item.getPrint_count()+"打印");
            }
        }else {
            auth.setText(item.getGrade_name()+"   "+item.getType_name()+ "   "+item.getWord_count()+"字"+"    "+item.getPrint_count()+"打印");
        }
        // Parsed as HTML so that markup in the content is shown as formatting, not as text.
        content.setText(Html.fromHtml(item.getContent()));
        if (isEdit) {
            select.setVisibility(View.VISIBLE);
        } else {
            select.setVisibility(View.GONE);
        }
        // The check icon follows isSelect even while it is hidden, so it is already correct when
        // edit mode turns on.
        if (item.isSelect()) {
            select.setImageResource(R.drawable.ic_check_c);
        } else {
            select.setImageResource(R.drawable.ic_uncheck_c);
        }
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
