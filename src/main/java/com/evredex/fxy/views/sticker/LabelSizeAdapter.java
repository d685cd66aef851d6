/*
 * Binds LabelSize items to item_label_size rows. Each row shows the item's name and a checked or
 * unchecked icon taken from is_select(), so callers change selection on the model and then refresh
 * the adapter.
 */
package com.evredex.fxy.views.sticker;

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
        TextView name = helper.getView(R.id.tv_name);
        ImageView btn_select = helper.getView(R.id.btn_select);

        name.setText(item.getName());

        // Both branches set the icon, so a reused row never keeps the previous item's state.
        if(item.is_select()){
            btn_select.setImageResource(R.drawable.ic_check_c);
        }else{
            btn_select.setImageResource(R.drawable.ic_uncheck_c);
        }

    }

}
