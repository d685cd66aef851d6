/*
 * Shows each LabelSize as a row with its name and a check icon chosen by its is_select flag.
 * Selection state lives in the items, so callers change the flags and notify the adapter.
 */
package com.evredex.fxy.views.addequitment;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.LabelSize;

import java.util.List;

public class LabelSizeAdapter extends BaseQuickAdapter<LabelSize, BaseViewHolder> {
    public LabelSizeAdapter(@Nullable List<LabelSize> data) {
        super(R.layout.item_label_size, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelSize item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView btnSelect = helper.getView(R.id.btn_select);
        tvName.setText(item.getName());
        if (item.is_select()) {
            btnSelect.setImageResource(R.drawable.ic_check_c);
        } else {
            btnSelect.setImageResource(R.drawable.ic_uncheck_c);
        }
    }
}
