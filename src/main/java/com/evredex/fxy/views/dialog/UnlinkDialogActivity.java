package com.evredex.fxy.views.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evredex.fxy.R;
import com.evredex.fxy.views.base.BaseActivity;

/**
 * Notice that the printer link dropped (started by JrpPrintUtil when the FX42 disconnects); its
 * single button closes it.
 */
public class UnlinkDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unlink);
        TextView title = findViewById(R.id.title);
        title.setText(R.string.my_device_dk);
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }
}
