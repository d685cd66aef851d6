/*
 * Runs lazyLoad once per view, at the first moment both the view exists and the user-visible hint
 * is true, whichever of the two becomes true last. Clearing both flags in onDestroyView lets a
 * recreated view load again.
 */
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
 * A fragment that loads its data only once it is shown to the user (lazyLoad), not when a pager
 * creates it in advance.
 */
public abstract class LazyLoadFragment extends Fragment {
    protected BaseActivity mActivity;
    private boolean isViewCreated;
    private boolean isLoaded;

    protected abstract int setContentView();

    protected abstract void lazyLoad();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(setContentView(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // The hint may already be true here, as when a fragment is shown without a pager.
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can set the hint before the view exists; the check then waits for onViewCreated.
        loadIfVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isLoaded = false;
    }

    private void loadIfVisible() {
        if (isViewCreated && !isLoaded && getUserVisibleHint()) {
            // Set before the call, so a hint change made inside lazyLoad does not start a second
            // load.
            isLoaded = true;
            lazyLoad();
        }
    }
}
