/*
 * Dialog screen whose only action sends the user to the system location settings; the button is
 * bound by ButterKnife through the generated LocationDialogActivity_ViewBinding.
 */
package com.evredex.fxy.views.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.R;
import com.evredex.fxy.views.base.BaseActivity;

public class LocationDialogActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_next)
    TextView btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_location);
        ButterKnife.bind(this);
    }
    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
        // The dialog closes right after starting settings, so leaving settings does not bring it
        // back.
        finish();

    }

}
