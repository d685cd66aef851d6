/*
 * Lists five fixed bill templates in a one-column grid and opens the matching editor activity when
 * one is tapped. initView builds the items with ids 0 to 4, and only id 0 is set as defind.
 * ListAdapter picks each preview image from the item's id and the app-wide language name. The ids
 * match the ones CourseDraftFragment maps to the same activities, so adding a template needs a
 * case in both the click handler and convert.
 */
package com.evredex.fxy.views.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.Bill;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseSimpleFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseFragment extends BaseSimpleFragment {

    private ListAdapter mMoreAdapter;
    /**
     * Filled once in initView and never changed afterwards.
     */
    private List<Bill> mMores;
    @BindView(R.id.rv_more)
    RecyclerView mRvMore;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mMores = new ArrayList<>();
        mMoreAdapter = new ListAdapter(mMores);
        mMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A template opens only when ClickUtils.isFastClick() returns true; otherwise the
                // tap is ignored.
                if(ClickUtils.isFastClick()) {
                    // Same id-to-activity mapping as the draft list, but no data extra is passed.
                    if(mMores.get(position).getId() == 0) {
                        Intent intent = new Intent(mActivity , TableDefindActivity.class);
                        startActivity(intent);
                    }else if(mMores.get(position).getId() == 1) {
                        Intent intent = new Intent(mActivity , Table1Activity.class);
                        startActivity(intent);
                    }else if(mMores.get(position).getId() == 2) {
                        Intent intent = new Intent(mActivity , Table2Activity.class);
                        startActivity(intent);
                    }else if(mMores.get(position).getId() == 3) {
                        Intent intent = new Intent(mActivity , Table3Activity.class);
                        startActivity(intent);
                    }else if(mMores.get(position).getId() == 4) {
                        Intent intent = new Intent(mActivity , Table4Activity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        mRvMore.setAdapter(mMoreAdapter);
        mRvMore.setLayoutManager(new GridLayoutManager(mActivity ,1 ));

        // The items are added after setAdapter, so the notify at the end is what makes them
        // appear.
        Bill bill0 = new Bill();bill0.setId(0);bill0.setDefind(true);
        mMores.add(bill0);
        Bill bill1 = new Bill(); bill1.setId(1);
        mMores.add(bill1);
        Bill bill2 = new Bill(); bill2.setId(2);
        mMores.add(bill2);
        Bill bill3 = new Bill(); bill3.setId(3);
        mMores.add(bill3);
        Bill bill4 = new Bill(); bill4.setId(4);
        mMores.add(bill4);


        mMoreAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {

    }

    /**
     * Left empty because all content is built in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds mRvMore, and onDestroyView releases it through this unbinder.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    public class ListAdapter extends BaseQuickAdapter<Bill, BaseViewHolder> {
        private boolean manage = false;

        public ListAdapter(@Nullable List<Bill> data) {
            super(R.layout.item_bill_course, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Bill item) {
            ImageView showView = helper.getView(R.id.iv_show);
            ImageView devindView = helper.getView(R.id.iv_devind);
            // The image is chosen by id, then by LANG_NAME: "zh-cn", "jap", "korean" and "thai"
            // have their own variants, and any other name gets the _en one. For example, id 2 with
            // "korean" gives table_2_ko, and with "fr" gives table_2_en. Ids outside 0 to 4 leave
            // the image unchanged.
            if(item.getId() == 0) {
                if(MyApplication.LANG_NAME.equals("zh-cn")) {
                    showView.setImageResource(R.drawable.table_defind);
                }else if (MyApplication.LANG_NAME.equals("jap")){
                    showView.setImageResource(R.drawable.table_defind_jp);
                }else if (MyApplication.LANG_NAME.equals("korean")){
                    showView.setImageResource(R.drawable.table_defind_ko);
                }else if (MyApplication.LANG_NAME.equals("thai")){
                    showView.setImageResource(R.drawable.table_defind_th);
                }else {
                    showView.setImageResource(R.drawable.table_defind_en);
                }

            }else if(item.getId() == 1) {
                if(MyApplication.LANG_NAME.equals("zh-cn")) {
                    showView.setImageResource(R.drawable.table_1);
                }else if (MyApplication.LANG_NAME.equals("jap")){
                    showView.setImageResource(R.drawable.table_1_jp);
                }else if (MyApplication.LANG_NAME.equals("korean")){
                    showView.setImageResource(R.drawable.table_1_ko);
                }else if (MyApplication.LANG_NAME.equals("thai")){
                    showView.setImageResource(R.drawable.table_1_th);
                }else {
                    showView.setImageResource(R.drawable.table_1_en);
                }

            }else if(item.getId() == 2) {
                if(MyApplication.LANG_NAME.equals("zh-cn")) {
                    showView.setImageResource(R.drawable.table_2);
                }else if (MyApplication.LANG_NAME.equals("jap")){
                    showView.setImageResource(R.drawable.table_2_jp);
                }else if (MyApplication.LANG_NAME.equals("korean")){
                    showView.setImageResource(R.drawable.table_2_ko);
                }else if (MyApplication.LANG_NAME.equals("thai")){
                    showView.setImageResource(R.drawable.table_2_th);
                }else {
                    showView.setImageResource(R.drawable.table_2_en);
                }

            }else if(item.getId() == 3) {
                if(MyApplication.LANG_NAME.equals("zh-cn")) {
                    showView.setImageResource(R.drawable.table_3);
                }else if (MyApplication.LANG_NAME.equals("jap")){
                    showView.setImageResource(R.drawable.table_3_jp);
                }else if (MyApplication.LANG_NAME.equals("korean")){
                    showView.setImageResource(R.drawable.table_3_ko);
                }else if (MyApplication.LANG_NAME.equals("thai")){
                    showView.setImageResource(R.drawable.table_3_th);
                }else {
                    showView.setImageResource(R.drawable.table_3_en);
                }

            }else if(item.getId() == 4) {
                if(MyApplication.LANG_NAME.equals("zh-cn")) {
                    showView.setImageResource(R.drawable.table_4);
                }else if (MyApplication.LANG_NAME.equals("jap")){
                    showView.setImageResource(R.drawable.table_4_jp);
                }else if (MyApplication.LANG_NAME.equals("korean")){
                    showView.setImageResource(R.drawable.table_4_ko);
                }else if (MyApplication.LANG_NAME.equals("thai")){
                    showView.setImageResource(R.drawable.table_4_th);
                }else {
                    showView.setImageResource(R.drawable.table_4_en);
                }

            }

            // Visibility is set both ways because recycled views may still carry a previous item's
            // state.
            if(item.isDefind()) {
                devindView.setVisibility(View.VISIBLE);
            }else {
                devindView.setVisibility(View.GONE);
            }
        }

        public boolean isManage() {
            return manage;
        }

        /**
         * Redraws every item after changing the flag.
         */
        public void setManage(boolean manage) {
            this.manage = manage;
            notifyDataSetChanged();
        }
    }
}
