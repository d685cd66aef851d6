/*
 * Shows three card types and opens the matching copy screen when one is tapped. Back is handled
 * first and always finishes. The other taps navigate only when ClickUtils.isFastClick() returns
 * true.
 */
package com.evredex.fxy.viewA4.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evredex.fxy.R;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.views.base.BaseActivity;

/**
 * Card-copy hub of the A4 home: ID card, bank card or passport page, each copied onto one A4
 * page by its own screen.
 */
public class CardMainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_main);
        ((TextView) findViewById(R.id.tv_include_title)).setText(getString(R.string.a4_card_copy));
        ((TextView) findViewById(R.id.tv_card_sfz)).setText(getString(R.string.a4_12));
        ((TextView) findViewById(R.id.tv_card_yhk)).setText(getString(R.string.a4_14));
        ((TextView) findViewById(R.id.tv_card_hz)).setText(getString(R.string.a4_16));
        findViewById(R.id.iv_include_back).setOnClickListener(this);
        findViewById(R.id.ly_card_sfz).setOnClickListener(this);
        findViewById(R.id.ly_card_yhk).setOnClickListener(this);
        findViewById(R.id.ly_card_hz).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checked before the click guard, so back is never held back by it.
        if (v.getId() == R.id.iv_include_back) {
            finish();
            return;
        }
        // Navigation goes on only when ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.ly_card_sfz) {
            jumpToOtherActivity(new Intent(this, CardSfzActivity.class), false);
        } else if (v.getId() == R.id.ly_card_yhk) {
            jumpToOtherActivity(new Intent(this, CardYhkActivity.class), false);
        } else if (v.getId() == R.id.ly_card_hz) {
            jumpToOtherActivity(new Intent(this, CardhzActivity.class), false);
        }
    }
}
