/*
 * Draws each MaterialClass as one item_material_class row showing its class name. The row
 * background marks whether the item is selected, and that state lives on the items themselves.
 */
package com.evredex.fxy.views.material;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.MaterialClass;

import java.util.List;

public class MaterialClassAdapter extends BaseQuickAdapter<MaterialClass, BaseViewHolder>{
    public MaterialClassAdapter(@Nullable List<MaterialClass> data) {
        super(R.layout.item_material_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialClass item) {
        helper.setText(R.id.tv_title, item.getClass_name());

        // convert runs each time a row is bound, so a changed isSelect appears only after the
        // adapter is notified.
        if (item.isSelect()){
            helper.setBackgroundRes(R.id.tv_title, R.drawable.bg_border_theme_p);
        }else {
            helper.setBackgroundRes(R.id.tv_title, R.drawable.bg_border_theme);
        }
    }
}
