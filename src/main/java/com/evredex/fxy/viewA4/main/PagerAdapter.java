/*
 * Adapter for a list of pager type choices. Each item is drawn from item_poplist with its name and
 * a look that depends on its select flag.
 */
package com.evredex.fxy.viewA4.main;

import android.graphics.Color;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.PagerTypeBO;

import java.util.List;

public class PagerAdapter extends BaseQuickAdapter<PagerTypeBO, BaseViewHolder> {
    private WindowManager wm1;

    public PagerAdapter(@Nullable List<PagerTypeBO> data) {
        super(R.layout.item_poplist, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PagerTypeBO item) {
        TextView sizeName = (TextView) helper.getView(R.id.size_name);
        RelativeLayout itemLy = (RelativeLayout) helper.getView(R.id.item_ly);
        sizeName.setText(item.getName());
        // Only the flag is read here, so a caller that changes the selection must notify the
        // adapter. Selected items get the theme background and white text; others get a gray
        // border and dark text.
        if (item.isSelect()) {
            itemLy.setBackgroundResource(R.drawable.bg_theme2);
            sizeName.setTextColor(Color.parseColor("#ffffff"));
        } else {
            itemLy.setBackgroundResource(R.drawable.bg_border_gray);
            sizeName.setTextColor(Color.parseColor("#333333"));
        }
    }
}
