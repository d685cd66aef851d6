/*
 * Shows the frames returned by the server in a four-column grid and reports the user's choice
 * through EventBus. Each tap toggles the tapped frame and clears every other selection, so at most
 * one frame is marked. The event carries the frame when it becomes selected and null when it is
 * deselected. The list is replaced in full when the server answers.
 */
package com.evredex.fxy.views.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.Theme;
import com.evredex.fxy.views.base.BaseSimpleFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The sticker editor's frame tool page: the frames from Robot/theme. Tapping the selected frame
 * again removes it; tapping another posts "CHANGE_THEME" with it (null removes the frame).
 */
public class ThemeToolFragment extends BaseSimpleFragment {
    LinearLayout mLlContent;
    RecyclerView mRvTheme;

    private Unbinder unbinder;
    /**
     * Shared with the adapter, so changes here show after notifyDataSetChanged.
     */
    private List<Theme> themes = new ArrayList<>();
    private ThemeAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme_tool;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mAdapter = new ThemeAdapter(themes);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Theme theme = themes.get(position);
                // The new state is read before the loop clears all flags. Otherwise a tap on the
                // selected frame would select it again instead of deselecting it.
                boolean select = !theme.isSelect();
                for (Theme t : themes) {
                    t.setSelect(false);
                }
                theme.setSelect(select);
                mAdapter.notifyDataSetChanged();
                // For example, tapping frame A sends A, tapping A again sends null, and tapping B
                // while A is selected sends B.
                EventBus.getDefault().post(new EventBusEntity("CHANGE_THEME", select ? theme : null));
            }
        });
        mRvTheme.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRvTheme.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        FeioouService.postOkhttp(mActivity, ParamUtil.requestBody(new HashMap<String, String>()), ServiceInterface.theme, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean status, String msg, String data) {
                // The null check skips the update if the adapter was never created.
                if (status && mAdapter != null) {
                    List<Theme> list = JSON.parseArray(data, Theme.class);
                    // Cleared before adding, so a repeated load does not duplicate frames; a null
                    // parse leaves an empty grid.
                    themes.clear();
                    if (list != null) {
                        themes.addAll(list);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void setListener() {
    }
}
