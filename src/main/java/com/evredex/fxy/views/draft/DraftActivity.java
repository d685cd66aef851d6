/*
 * Shows a text page and a sticker page in a ViewPager under a TabLayout. When the draft/history
 * toggle changes, every page is swapped by building a fresh adapter with the chosen type string.
 * The edit and cancel buttons swap visibility with each other and post EDIT_BILL or
 * EDIT_BILL_CANCLE on the default EventBus for whatever subscribers listen.
 */
package com.evredex.fxy.views.draft;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.views.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Drafts hub of the main-mode home: text and sticker pages, each showing drafts ("1") or print
 * history ("2"). Shares the bill drafts hub's layout.
 */
public class DraftActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewpager;
    private TabLayout tabLayout;
    private TextView draftTv;
    private TextView historyTv;
    private View btnEdit;
    private View btnCancle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_draft);
        viewpager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout);
        draftTv = findViewById(R.id.draft_tv);
        historyTv = findViewById(R.id.history_tv);
        btnEdit = findViewById(R.id.btn_edit);
        btnCancle = findViewById(R.id.btn_cancle);
        // Back, the two toggle texts, edit and cancel all route to onClick(View), which switches
        // on the view id.
        for (View v : new View[]{findViewById(R.id.iv_back), draftTv, historyTv, btnEdit, btnCancle}) {
            v.setOnClickListener(this);
        }
        // Starts on drafts, type "1", without touching the toggle's backgrounds or text colours.
        showPages("1");
    }

    /**
     * A new adapter whose item ids carry the type, so the pager never reuses the other type's pages.
     */
    private void showPages(final String type) {
        // Each call makes new fragment instances: the text page at index 0 and the sticker page at
        // index 1, matching the titles array.
        final Fragment[] pages = {TextDraftFragment.newInstance(type), StickerDraftFragment.newInstance(type)};
        final String[] titles = {getString(R.string.printpre_txt), getString(R.string.sticker)};
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public long getItemId(int position) {
                // FragmentPagerAdapter finds fragments it has already added by item id, so a fixed
                // id would bring back the other type's fragments. Here draft pages get ids 10 and
                // 11, and history pages get 20 and 21.
                return Integer.parseInt(type) * 10 + position;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Re-linking the tabs after each adapter swap keeps the tab titles tied to the new
        // adapter.
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_edit:
                // Edit and cancel replace each other: each hides itself and shows the other.
                btnEdit.setVisibility(View.GONE);
                btnCancle.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new EventBusEntity("EDIT_BILL"));
                break;
            case R.id.btn_cancle:
                btnEdit.setVisibility(View.VISIBLE);
                btnCancle.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusEntity("EDIT_BILL_CANCLE"));
                break;
            case R.id.draft_tv:
            case R.id.history_tv:
                // One branch styles both buttons. The tapped one gets the theme background and
                // white text, the other gets gray with #999999 text, and then the pages reload for
                // that type.
                boolean draft = view.getId() == R.id.draft_tv;
                draftTv.setBackgroundResource(draft ? R.drawable.btn_material_theme : R.drawable.btn_material_gray2);
                historyTv.setBackgroundResource(draft ? R.drawable.btn_material_gray : R.drawable.btn_material_theme2);
                draftTv.setTextColor(Color.parseColor(draft ? "#ffffff" : "#999999"));
                historyTv.setTextColor(Color.parseColor(draft ? "#999999" : "#ffffff"));
                showPages(draft ? "1" : "2");
                break;
        }
    }
}
