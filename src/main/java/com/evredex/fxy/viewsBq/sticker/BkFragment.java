/*
 * Shows a two-column grid of items handed in through fragment arguments, keeps at most one of them
 * selected, and broadcasts each selection change on the default EventBus. newInstance stores the
 * list in the Bundle, and onCreateView copies it into bk_list, which the adapter built in initView
 * shares by reference. A click posts CHANGE_BQBK with the chosen item's path, or an empty string
 * when the selected item is tapped again. A CANCLE_BQBK event clears every selection. The
 * subscription made in initView is removed again in onDestroyView.
 */
package com.evredex.fxy.viewsBq.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.BQBkListBO;
import com.evredex.fxy.utils.RecyclerViewUtil;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.viewsBq.sticker.adpter.BkListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BkFragment extends BaseSimpleFragment {
    @BindView(R.id.rv_common_group)
    RecyclerView mRvCommonGroup;
    Unbinder unbinder;
    RecyclerViewUtil mRecyclerViewUtil;
    /**
     * The adapter holds this same list object, so it is only ever cleared and refilled in place,
     * followed by a notify, and never reassigned.
     */
    private List<BQBkListBO> bk_list = new ArrayList<>();
    private BkListAdapter mAdapter;

    public static BkFragment newInstance(List<BQBkListBO> bqs, String course_id) {
        BkFragment fragment = new BkFragment();
        Bundle bundle = new Bundle();
        // The cast means the caller's list must be a Serializable implementation such as
        // ArrayList, or this line throws ClassCastException.
        bundle.putSerializable("list", (Serializable) bqs);
        bundle.putString("course_id",course_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public BkFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bq_bk;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mAdapter = new BkListAdapter(mActivity, bk_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected item deselects it and posts an empty path. Tapping any
                // other item first clears every flag: with A selected, tapping B leaves only B
                // selected and posts B's path.
                if (bk_list.get(position).isSelect()) {
                    bk_list.get(position).setSelect(false);
                    mAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK",""));
                } else {
                    for (int i = 0; i < bk_list.size(); i++) {
                        bk_list.get(i).setSelect(false);
                    }
                    bk_list.get(position).setSelect(true);
                    mAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK",bk_list.get(position).getPath()));
                }
            }
        });
        mRvCommonGroup.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvCommonGroup.setAdapter(mAdapter);
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice without an unregister in between.
        EventBus.getDefault().register(this);
    }


    /**
     * Delivered on the main thread because it notifies the adapter; event ids other than
     * CANCLE_BQBK are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity busEntity) {
        switch (busEntity.getId()) {
            case "CANCLE_BQBK":
                for (int i = 0; i < bk_list.size(); i++) {
                    bk_list.get(i).setSelect(false);
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Requires the arguments set by newInstance; a fragment built with the bare constructor
        // has no Bundle here, and a missing list makes addAll throw.
        List<BQBkListBO> list = (List<BQBkListBO>) getArguments().getSerializable("list");
        bk_list.clear();
        bk_list.addAll(list);
        // mAdapter is created in initView, so it can still be null here; the guard skips the
        // notify, and an adapter built later simply starts from the refilled list.
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        return view;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
