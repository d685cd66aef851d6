/*
 * Shows paper size options as text. The first entry of an item's size list gives height*width,
 * converted to inches when the stored unit setting is set and not "0". An item whose list is empty
 * shows its name instead. The selected option is drawn orange and the others dark grey.
 */
package com.evredex.fxy.viewsBq.sticker.adpter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.PagerBO;
import com.evredex.fxy.tools.shareprefrence.SPUtil;

import java.text.DecimalFormat;
import java.util.List;

public class PagerSizeAdapter extends BaseQuickAdapter<PagerBO, BaseViewHolder> {

    Activity context;
    private WindowManager wm1;

    public PagerSizeAdapter(Activity context, @Nullable List<PagerBO> data) {
        super(R.layout.item_pagersize, data);
        wm1 = context.getWindowManager();
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PagerBO item) {
        TextView size_name = helper.getView(R.id.size_name);

        String heigh = null;
        String width = null;

        // Only the first entry in the size list is shown, however many the list holds.
        if(item.getList().size() >0){
            width =  item.getList().get(0).getWidth();
            heigh =  item.getList().get(0).getHeigh();
        }
        // A null width means the list was empty, so no conversion happens. When width is set,
        // heigh is assumed to be a number too.
        if(width != null && !TextUtils.isEmpty(SPUtil.get(context,"a4_size_dw","").toString())){
            if(!SPUtil.get(context,"a4_size_dw","").toString().equals("0")){
                // With 50 and 30 as the stored sizes, 50 × 0.0394 = 1.97 and 30 × 0.0394 = 1.18,
                // shown as "1.97*1.18".
                Double big = Double.valueOf(heigh) * 0.0394;
                DecimalFormat df = new DecimalFormat("0.00");

                Double low = Double.valueOf(width) * 0.0394;
                heigh = df.format(big);
                width = df.format(low);

            }
        }

        if(width != null){
            // No unit is appended in either mode.
            size_name.setText(heigh + "*" + width);

        }else{
            size_name.setText(item.getName());
        }

        if(item.isSelect()){
            size_name.setTextColor(Color.parseColor("#FF8E00"));
        }else{
            size_name.setTextColor(Color.parseColor("#333333"));
        }
    }
}
