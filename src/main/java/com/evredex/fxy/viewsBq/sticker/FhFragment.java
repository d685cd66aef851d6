/*
 * Shows one list of BQBkListBO items as a four-column grid. newInstance puts the list and a
 * course_id into the fragment arguments. onCreateView binds the views through ButterKnife and
 * copies the argument list into fh_list. initView then builds FhListAdapter over that same list
 * instance.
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

import com.evredex.fxy.R;
import com.evredex.fxy.model.BQBkListBO;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.viewsBq.sticker.adpter.FhListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One symbol ("fh") category of the label editor: the list passed to newInstance as a grid. A tap
 * on a symbol is handled by FhListAdapter, which downloads it and posts SELECTED_FH.
 */
public class FhFragment extends BaseSimpleFragment {
    @BindView(R.id.rv_common_group)
    RecyclerView mRvCommonGroup;
    Unbinder unbinder;
    /**
     * The adapter keeps this exact list object, so it is refilled in place (clear, then addAll)
     * and never reassigned.
     */
    private List<BQBkListBO> fh_list = new ArrayList<>();
    private FhListAdapter mAdapter;

    public static FhFragment newInstance(List<BQBkListBO> bqs, String course_id) {
        FhFragment fragment = new FhFragment();
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException if the caller's List implementation is not
        // Serializable.
        bundle.putSerializable("list", (Serializable) bqs);
        bundle.putString("course_id", course_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public FhFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bq_bk;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mAdapter = new FhListAdapter(mActivity, fh_list);
        // Four symbols per row.
        mRvCommonGroup.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRvCommonGroup.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Requires the fragment to have been created through newInstance. Otherwise getArguments()
        // is null here, and a null list makes addAll throw.
        List<BQBkListBO> list = (List<BQBkListBO>) getArguments().getSerializable("list");
        // initView runs after this (from onViewCreated) and builds the adapter on this list.
        fh_list.clear();
        fh_list.addAll(list);
        return view;
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, which always runs before this, so it is never null
        // here.
        unbinder.unbind();
    }
}
