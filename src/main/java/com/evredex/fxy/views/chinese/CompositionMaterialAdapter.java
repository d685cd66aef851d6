/*
 * Binds each CompositionBO to an item_composition row, showing its title, its type and print count
 * on one line, and its content rendered from HTML. The select icon is drawn checked or unchecked
 * from the item's own flag in every mode, but it is shown only while isEdit is on.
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

public class CompositionMaterialAdapter extends BaseQuickAdapter<CompositionBO, BaseViewHolder> {
    /**
     * One flag for the whole list; changing it through setEdit redraws nothing until the adapter
     * is notified.
     */
    boolean isEdit;

    public CompositionMaterialAdapter(@Nullable List<CompositionBO> data) {
        super(R.layout.item_composition, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompositionBO item) {
        TextView title = helper.getView(R.id.title);
        TextView auth = helper.getView(R.id.auth);
        TextView content = helper.getView(R.id.content);
        ImageView cb = helper.getView(R.id.btn_select);

        title.setText(item.getTitle());
        auth.setText(item.getType() + "   " + item.getPrint_count() + "打印");
        content.setText(Html.fromHtml(item.getContent()));

        if (isEdit) {
            cb.setVisibility(View.VISIBLE);
        } else {
            cb.setVisibility(View.GONE);
        }
        if (item.isSelect()) {
            cb.setImageResource(R.drawable.ic_check_c);
        } else {
            cb.setImageResource(R.drawable.ic_uncheck_c);
        }

    }


    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
