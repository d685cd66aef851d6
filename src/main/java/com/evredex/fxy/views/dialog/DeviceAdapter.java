/*
 * Binds each PagerTypeBO to a row of item_pop_devicet. The row shows the name as its title, a logo
 * chosen by id, and a border and tick image that show whether the item is selected. The adapter
 * holds no selection state of its own; callers change isSelect on the items and then refresh the
 * list.
 */
package com.evredex.fxy.views.dialog;

import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.PagerTypeBO;

import java.util.List;

public class DeviceAdapter extends BaseQuickAdapter<PagerTypeBO, BaseViewHolder> {
    private WindowManager wm1;

    public DeviceAdapter(@Nullable List<PagerTypeBO> data) {
        super(R.layout.item_pop_devicet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PagerTypeBO item) {
        TextView title = helper.getView(R.id.title);
        TextView content = helper.getView(R.id.content);
        ImageView seleced = helper.getView(R.id.seleced);
        ImageView logo = helper.getView(R.id.logo);
        RelativeLayout item_ly = helper.getView(R.id.item_ly);

        title.setText(item.getName());

        // Only the id string "1" gets img_selcet_bq; any other id, such as "2", gets
        // img_selcet_a4. A null id throws here.
        if (item.getId().equals("1")) {
            logo.setImageResource(R.drawable.img_selcet_bq);
        } else {
            logo.setImageResource(R.drawable.img_selcet_a4);
        }

        // The background and the tick change together, so a row always shows one consistent
        // selected or unselected look.
        if (item.isSelect()) {
            item_ly.setBackgroundResource(R.drawable.bg_border_theme2);
            seleced.setImageResource(R.drawable.ic_print_select);
        } else {
            item_ly.setBackgroundResource(R.drawable.bg_border_theme);
            seleced.setImageResource(R.drawable.ic_print_unselect);
        }
    }
}
