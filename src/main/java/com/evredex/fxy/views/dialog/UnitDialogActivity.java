/*
 * Dialog for choosing the A4 size unit, millimetres or inches, stored under the "a4_size_dw"
 * preference as "0" or "1". onCreate builds the two entries, marks the stored choice as selected
 * and shows them through the inner DeviceAdapter; tapping a row moves the selection and select_id.
 * Confirm writes select_id, cancel rewrites the stored value, and both close the dialog.
 */
package com.evredex.fxy.views.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.PagerTypeBO;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class UnitDialogActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.comfirm)
    TextView comfirm;
    /**
     * Held per instance, unlike the static list in ShowDeviceSelectpPop, so each opening starts
     * from the stored preference.
     */
    private List<PagerTypeBO> device_list = new ArrayList<>();
    /**
     * Id of the selected unit, "0" for mm and "1" for inch; it is what confirm stores.
     */
    String select_id = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unit);
        ButterKnife.bind(this);

        PagerTypeBO ty1 = new PagerTypeBO();
        ty1.setId("0");
        ty1.setName("mm");
        ty1.setSelect(false);
        device_list.add(ty1);
        PagerTypeBO ty2 = new PagerTypeBO();
        ty2.setId("1");
        ty2.setName("inch");
        ty2.setSelect(false);
        device_list.add(ty2);
        // A missing or empty value selects mm, "0" selects mm, and any other non-empty value
        // selects inch; so a stored "1" marks the second row and sets select_id to "1".
        if (!TextUtils.isEmpty(SPUtil.get(this, "a4_size_dw", "").toString())) {
            if ((SPUtil.get(this, "a4_size_dw", "").toString()).equals("0")) {
                select_id = "0";
                device_list.get(0).setSelect(true);
            } else {
                select_id = "1";
                device_list.get(1).setSelect(true);
            }
        } else {
            select_id = "0";
            device_list.get(0).setSelect(true);
        }

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        DeviceAdapter myAdapter = new DeviceAdapter(device_list);
        recycleView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Clearing all flags first keeps exactly one unit selected before the list is
                // redrawn.
                for (int a = 0; a < device_list.size(); a++) {
                    device_list.get(a).setSelect(false);
                }
                device_list.get(i).setSelect(true);
                select_id = device_list.get(i).getId();

                myAdapter.notifyDataSetChanged();

            }
        });


    }

    /**
     * Renders one row per PagerTypeBO, reading only the name and the select flag; BaseQuickAdapter
     * calls convert for each bound row.
     */
    public class DeviceAdapter extends BaseQuickAdapter<PagerTypeBO, BaseViewHolder> {


        private WindowManager windowManager = getWindowManager();


        public DeviceAdapter(@Nullable List<PagerTypeBO> data) {
            super(R.layout.item_poplist, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, PagerTypeBO item) {
            TextView size_name = helper.getView(R.id.size_name);
            RelativeLayout item_ly = helper.getView(R.id.item_ly);

            size_name.setText(item.getName());
            // The selected row gets the bg_theme2 background with white text, the others a gray
            // border with dark text, so the redraw after a tap moves the highlight.
            if (item.isSelect()){
                item_ly.setBackgroundResource(R.drawable.bg_theme2);
                size_name.setTextColor(Color.parseColor("#ffffff"));
            }else{
                item_ly.setBackgroundResource(R.drawable.bg_border_gray);
                size_name.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    @OnClick({R.id.cancle, R.id.comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle:
                // Cancel keeps the earlier choice; with none stored it writes "0", which is mm.
                SPUtil.put(this, "a4_size_dw", SPUtil.get(this, "a4_size_dw", "0"));
                finish();
                break;
            case R.id.comfirm:
                // Writes the row picked in this dialog, either "0" or "1", replacing any earlier
                // value.
                SPUtil.put(this, "a4_size_dw", select_id);
                finish();
                break;
        }
    }
}
