/*
 * Shows a one-column list of two fixed entries with ids "1" and "2", each drawn as a
 * language-specific image, and opens ReturnCardEditActivity with the tapped entry's id.
 * onCreateView binds mRvMore onto the view produced by the base class, and onDestroyView releases
 * that binding. initView attaches the adapter to mMores and then fills the list, so the adapter
 * shows whatever that shared list holds.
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
import com.evredex.fxy.model.VisiteBO;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseSimpleFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReturnCardFragment extends BaseSimpleFragment {

    @BindView(R.id.rv_more)
    RecyclerView mRvMore;

    private ListAdapter mMoreAdapter;
    /**
     * This is the same list object handed to the adapter, so entries added to it are the rows the
     * adapter renders.
     */
    private List<VisiteBO> mMores;
    /**
     * Assigned in onCreateView; onDestroyView calls unbind on it without a null check.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, because only the view inflated there contains
        // rv_more.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        mMores = new ArrayList<>();
        mMoreAdapter = new ListAdapter(mMores);
        mMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The edit screen is opened only when ClickUtils.isFastClick returns true.
                if (ClickUtils.isFastClick()) {
                    Intent intent = new Intent(mActivity, ReturnCardEditActivity.class);
                    // The id is passed as a String extra under key "id"; for example, the first
                    // entry sends "1".
                    intent.putExtra("id",ReturnCardFragment.this.mMores.get(position).getId()+"");
                    startActivity(intent);
                }

            }
        });

        mRvMore.setAdapter(mMoreAdapter);
        // A span count of 1 makes the grid a single column, laid out like a vertical list.
        mRvMore.setLayoutManager(new GridLayoutManager(mActivity, 1));
        // These two ids are the only ones convert maps to images.
        VisiteBO visiteBO = new VisiteBO();
        visiteBO.setId("1");
        mMores.add(visiteBO);
        VisiteBO visiteBO2 = new VisiteBO();
        visiteBO2.setId("2");
        mMores.add(visiteBO2);

    }

    @Override
    protected int getLayoutId() {
        // The fragment_course layout is reused here, so it must contain rv_more for the binding to
        // succeed.
        return R.layout.fragment_course;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void setListener() {

    }

    /**
     * Renders each VisiteBO into an item_bill_course row, choosing the image from the entry id and
     * MyApplication.LANG_NAME.
     */
    public class ListAdapter extends BaseQuickAdapter<VisiteBO, BaseViewHolder> {

        public ListAdapter(@Nullable List<VisiteBO> data) {
            super(R.layout.item_bill_course, data);
        }

        /**
         * convert never reads manage; setManage only stores it and redraws all rows.
         */
        private boolean manage = false;

        @Override
        protected void convert(BaseViewHolder helper, VisiteBO item) {
            // Example: id "2" with LANG_NAME "thai" shows returncard_2_th, and any language other
            // than the four named falls through to the _en image. An id other than "1" or "2"
            // leaves iv_show untouched, and every id must be non-null because equals is called on
            // it.
            ImageView iv_show = helper.getView(R.id.iv_show);
            if(item.getId().equals("1")){
                if(MyApplication.LANG_NAME.equals("zh-cn")){
                    iv_show.setImageResource(R.drawable.returncard_1);
                }else if(MyApplication.LANG_NAME.equals("jap")){
                    iv_show.setImageResource(R.drawable.returncard_1_jp);
                }else if(MyApplication.LANG_NAME.equals("korean")){
                    iv_show.setImageResource(R.drawable.returncard_1_ko);
                }else if(MyApplication.LANG_NAME.equals("thai")){
                    iv_show.setImageResource(R.drawable.returncard_1_th);
                }else {
                    iv_show.setImageResource(R.drawable.returncard_1_en);
                }
            }
            if(item.getId().equals("2")){
                if(MyApplication.LANG_NAME.equals("zh-cn")){
                    iv_show.setImageResource(R.drawable.returncard_2);
                }else if(MyApplication.LANG_NAME.equals("jap")){
                    iv_show.setImageResource(R.drawable.returncard_2_jp);
                }else if(MyApplication.LANG_NAME.equals("korean")){
                    iv_show.setImageResource(R.drawable.returncard_2_ko);
                }else if(MyApplication.LANG_NAME.equals("thai")){
                    iv_show.setImageResource(R.drawable.returncard_2_th);
                }else {
                    iv_show.setImageResource(R.drawable.returncard_2_en);
                }
            }

        }

        public boolean isManage() {
            return manage;
        }

        public void setManage(boolean manage) {
            this.manage = manage;
            notifyDataSetChanged();
        }
    }
}
