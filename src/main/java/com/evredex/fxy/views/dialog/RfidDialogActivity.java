/*
 * Notice dialog with one button that closes it with a fade; the button is bound by the generated
 * RfidDialogActivity_ViewBinding.
 */
package com.evredex.fxy.views.dialog;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.R;
import com.evredex.fxy.views.base.BaseActivity;

public class RfidDialogActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_next)
    TextView btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rfid);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        finish();
        // Called right after finish() so the fade_in/fade_out pair replaces the default exit
        // animation.
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }
}
