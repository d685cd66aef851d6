package com.evredex.fxy.views.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: inflates getLayoutId() in onCreateView (subclasses bind their views
 * with ButterKnife on the returned view), then calls initView, initData and setListener. The
 * loading overlay is the activity's.
 */
public abstract class BaseSimpleFragment extends Fragment {
    protected BaseActivity mActivity;
    protected View rootView;

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void setListener();

    public void showLoading(String content) {
        mActivity.showLoading(content);
    }

    public void dismissLoading() {
        mActivity.dismissLoading();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        initData();
        setListener();
    }
}
