/*
 * Fills each card from one Bill: its title and the whole items text, shown as a single block
 * without splitting it into lines.
 */
package com.evredex.fxy.views.bill;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.Bill;

import java.util.List;

/**
 * Bill template cards: the template's title and its checklist lines.
 */
public class BillAdapter extends BaseQuickAdapter<Bill, BaseViewHolder> {

    public BillAdapter(@Nullable List<Bill> data) {
        super(R.layout.item_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bill item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_items, item.getItems());
    }
}
