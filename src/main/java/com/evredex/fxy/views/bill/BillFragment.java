/*
 * Shows a list of Bill records fetched from the server in a three-column grid, where
 * pull-to-refresh reloads the list and a tap opens EditBillActivity for that record. initView
 * builds the list, the adapter and the listeners, then starts the first load. getMoreBills posts a
 * request and, on success, refills the one list shared with the adapter. onDestroyView unbinds the
 * views, and the network callback checks for this before touching them.
 */
package com.evredex.fxy.views.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.Bill;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BillFragment extends BaseSimpleFragment {
    @BindView(R.id.rv_more)
    RecyclerView mRvMore;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout mSrMore;
    private BillAdapter mMoreAdapter;
    private List<Bill> mMores;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the inflated view; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets mRvMore and mSrMore to null, which the null check in getMoreBills's
        // callback relies on when a reply arrives after the view is gone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View layoutView, Bundle savedInstanceState) {
        mMores = new ArrayList<>();

        mMoreAdapter = new BillAdapter(mMores);
        mMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The editor opens only when ClickUtils.isFastClick returns true, and the tapped
                // Bill is passed under the key "data".
                if (ClickUtils.isFastClick()) {
                    Intent intent = new Intent(mActivity, EditBillActivity.class);
                    intent.putExtra("data", mMores.get(position));
                    startActivity(intent);
                }
            }
        });
        mRvMore.setAdapter(mMoreAdapter);
        // Three columns: with 7 bills the grid shows rows of 3, 3 and 1.
        mRvMore.setLayoutManager(new GridLayoutManager(mActivity, 3));

        mSrMore.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMoreBills();
            }
        });
        // Posted so it runs after the layout is attached. It shows the spinner by hand, because
        // setRefreshing does not call onRefresh, and then loads.
        mSrMore.post(new Runnable() {
            @Override
            public void run() {
                mSrMore.setRefreshing(true);
                getMoreBills();
            }
        });
    }
    @Override
    protected void setListener() {
    }

    public void getMoreBills() {
        RequestParams requestParams = ParamUtil.requestParams(new HashMap<>());
        FeioouService.post(mActivity, requestParams,
                ServiceInterface.sticky,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean success, String errmsg, String result) {

                        // Skips all UI work if the hosting activity was destroyed or the views
                        // were unbound before the reply came.
                        if (mActivity.isDestroyed() || mSrMore == null) {
                            return;
                        }
                        // The spinner stops on both success and failure; on failure the current
                        // list stays as it is.
                        mSrMore.setRefreshing(false);
                        if (success) {
                            List<Bill> bills = JSON.parseArray(result, Bill.class);

                            if (null != bills && bills.size() >= 0) {
                                // The list object given to the adapter is emptied and refilled
                                // rather than reassigned, so an empty array from the server clears
                                // the grid.
                                mMores.clear();
                                mMores.addAll(bills);
                                mMoreAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

    }
}
