/*
 * Supplies only the layout fragment_text_tool2 to BaseSimpleFragment; its data, view and listener
 * hooks do nothing.
 */
package com.evredex.fxy.views.sticker;

import android.os.Bundle;
import android.view.View;

import com.evredex.fxy.R;
import com.evredex.fxy.views.base.BaseSimpleFragment;

public class demoFragment extends BaseSimpleFragment{
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_tool2;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }
}
