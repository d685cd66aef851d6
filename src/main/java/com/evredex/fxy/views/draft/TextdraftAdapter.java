/*
 * Fills one item_scrap_textr row per TextBo with the formatted time, the text, a device label
 * chosen by the item's type and a select icon. For type 3 it also shows a paper size, either A4,
 * A5 or a length in centimetres. The select icon is visible only in edit mode, and setEdit toggles
 * that mode and redraws every row.
 */
package com.evredex.fxy.views.draft;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.TextBo;
import com.evredex.fxy.tools.view.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class TextdraftAdapter extends BaseQuickAdapter<TextBo, BaseViewHolder> {
    private boolean edit = false;
    /**
     * One formatter serves every row; it formats in the device's default time zone and locale.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    Context context;

    public TextdraftAdapter(@Nullable Context context, List<TextBo> data) {
        super(R.layout.item_scrap_textr, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TextBo item) {
        // The time is boxed to a Long so DateFormat.format(Object) treats it as milliseconds since
        // the epoch.
        helper.setText(R.id.tv_time, sdf.format(Long.valueOf(item.getTime())));
        helper.setText(R.id.text_content, item.getText());
        // Only type 3 fills horizontal_type. For other types it is cleared so a recycled
        // holder shows no paper size.
        TextView type_view = helper.getView(R.id.horizontal_type);
        type_view.setText("");
        if (item.getType() == 0) {
            helper.setText(R.id.type, context.getString(R.string.device_cg));
        } else if (item.getType() == 1) {
            helper.setText(R.id.type, context.getString(R.string.device_dhf));
        } else if (item.getType() == 2) {
            helper.setText(R.id.type, context.getString(R.string.device_dxz));
        } else if (item.getType() == 3) {
            helper.setText(R.id.type, context.getString(R.string.device_hxgd));
            // A4 is an exact match against 190dp in pixels, integer-divided by 48 and then
            // multiplied by 297. For example, 570px gives 570/48 = 11, and 11*297 = 3267.
            int width = DensityUtils.dip2px(context, 190);
            if (item.getPage_length() == width / 48 * 297) {
                type_view.setText("A4");
            } else if (item.getPage_length() == DensityUtils.dip2px(context, 180)
                    / 48 * 148) {
                type_view.setText("A5");
            } else {
                // Any other length is shown in whole centimetres, truncated. For example, with
                // 180dp = 540px the divisor is 11*10 = 110, so a length of 550 shows "5cm".
                type_view.setText(
                        item.getPage_length()
                                / (DensityUtils.dip2px(context, 180) / 48 * 10)
                                + "cm");
            }
        }
        // Both visibility and icon are set on every bind, so recycled rows never keep a previous
        // item's check state.
        helper.setVisible(R.id.iv_select, edit);
        helper.setImageResource(
                R.id.iv_select, item.isSelect() ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        // Rebinding all rows makes every select icon appear or disappear together.
        notifyDataSetChanged();
    }
}
