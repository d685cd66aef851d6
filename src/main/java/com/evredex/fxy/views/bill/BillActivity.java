/*
 * Builds a four-tab pager over fixed fragment instances and opens on the page given by the "type"
 * extra. The back and draft buttons both go through one click handler.
 */
package com.evredex.fxy.views.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evredex.fxy.R;
import com.evredex.fxy.views.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Templates hub of the main-mode home: bill, timetable, business-card and return-card tabs. The
 * "type" extra picks the first tab; the draft button opens the drafts and history of all four.
 */
public class BillActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        TextView tvIncludeTitle = findViewById(R.id.tv_include_title);
        tvIncludeTitle.setText(getString(R.string.device_dbqd));
        findViewById(R.id.iv_include_back).setOnClickListener(this);
        findViewById(R.id.btn_draft).setOnClickListener(this);

        // The adapter hands back these same instances. pages and titles must stay in the same
        // order and length, since getCount reads only pages.
        final Fragment[] pages = {new BillFragment(), new CourseFragment(), new VisiteCardFragment(), new ReturnCardFragment()};
        final String[] titles = {getString(R.string.device_dbqd), getString(R.string.device_kcb),
                getString(R.string.device_mp), getString(R.string.device_thhk)};
        ViewPager viewpager = findViewById(R.id.viewpager);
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
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // With three off-screen pages all four fragments stay alive, so switching tabs never
        // rebuilds one.
        viewpager.setOffscreenPageLimit(3);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewpager);
        // 0 opens bills and 3 return cards; a missing extra gives 0, and ViewPager clamps any
        // other value to the nearest valid page.
        viewpager.setCurrentItem(getIntent().getIntExtra("type", 0));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_draft) {
            startActivity(new Intent(this, BilldraftActivity.class));
        } else {
            finish();
        }
    }
}
