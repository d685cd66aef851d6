/*
 * Shows a list of search results as numbered tabs over a ViewPager, one QuestionReusltFragment
 * page per result. The list is parsed from JSON cached under "errorbook_search_result". Intent
 * extras go into static fields that the fragments read directly, and the fragments also write
 * check_true there. The right icon posts an EROORBOOK_PRINT event carrying the selected tab index,
 * which fragments compare with their own position.
 */
package com.evredex.fxy.views.errorbook;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.AFTQuestionBO;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.views.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionResultActivity extends BaseActivity {

  @BindView(R.id.iv_include_back)
  ImageView ivIncludeBack;
  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.iv_include_right)
  ImageView ivIncludeRight;
  @BindView(R.id.viewpager)
  ViewPager viewpager;

  /**
   * These statics are shared with QuestionReusltFragment and replaced on each onCreate. The
   * exception is check_true, which this class only reads through the fragments and never resets.
   */
  public static String is_black;
  public static String path;
  public static boolean check_true;
  public static boolean fast_search;

  List<AFTQuestionBO> question_list = new ArrayList<>();
  private List<Fragment> fragments = new ArrayList<>();
  /**
   * Set only by the tab listener and starts at 0. It is the index sent with the print event.
   */
  int now_position;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_question_result);
    ButterKnife.bind(this);

    is_black = getIntent().getStringExtra("is_black");
    path = getIntent().getStringExtra("path");
    // Missing extras give null strings and a false fast_search.
    fast_search = getIntent().getBooleanExtra("fast_search",false);

    initView();
  }

  private void initView() {

    String question_list_String = ACache.get(this).getAsString("errorbook_search_result");
    question_list = JSON.parseArray(question_list_String, AFTQuestionBO.class);

    // On a null or empty list the method returns before any pager, adapter or delayed selection is
    // set up, so the screen stays empty.
    if (question_list == null || question_list.size() == 0) {
      toast("搜索失败");
      return;
    }

    Log.e("size", "" + question_list.size());

    for (int i = 0; i < question_list.size(); i++)
      tabLayout.addTab(tabLayout.newTab());

    for (int i = 0; i < question_list.size(); i++) {
      // The index passed here matches the tab position, which the fragment later compares against
      // now_position from print events.
      QuestionReusltFragment fragment = QuestionReusltFragment.newInstance(question_list.get(i), i);
      fragments.add(fragment);
    }

    MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager());
    viewpager.setAdapter(mAdapter);
    // Keeps up to five pages on each side of the current one alive, so those fragments keep their
    // views and WebViews.
    viewpager.setOffscreenPageLimit(5);
    //为TabLayout设置ViewPager
    tabLayout.setupWithViewPager(viewpager);

    // Recolours the number inside each tab's custom view: white for the selected tab and #333333
    // for the others. Tab 0 is already selected when this listener is attached, so it gets no
    // callback at that point.
    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        Log.e("select", "" + tab.getPosition());
        now_position = tab.getPosition();
        TextView name = (TextView) tab.getCustomView().findViewById(R.id.number);
        name.setTextColor(Color.parseColor("#ffffff"));
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        TextView name = (TextView) tab.getCustomView().findViewById(R.id.number);
        name.setTextColor(Color.parseColor("#333333"));
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
        now_position = tab.getPosition();
        TextView name = (TextView) tab.getCustomView().findViewById(R.id.number);
        name.setTextColor(Color.parseColor("#ffffff"));
      }
    });

    //自定义tab
    for (int i = 0; i < tabLayout.getTabCount(); i++)
      tabLayout.getTabAt(i).setCustomView(mAdapter.getView(i));

    // After 100 ms, selecting tab 1 and then tab 0 makes the listener turn tab 0 white and tab 1
    // back to dark. With a single tab, only the second select runs, and it lands in
    // onTabReselected, which also colours it white.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (tabLayout.getTabCount() > 1) {
          tabLayout.getTabAt(1).select();
        }
        // At least one tab exists here, because empty lists returned before this runnable was
        // posted.
        tabLayout.getTabAt(0).select();
      }
    }, 100);
  }

  @OnClick({R.id.iv_include_back, R.id.iv_include_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_include_back:
        doBack();
        break;
      case R.id.iv_include_right:
        // The event is posted only when ClickUtils.isFastClick() returns true.
        if (ClickUtils.isFastClick())
          EventBus.getDefault().post(new EventBusEntity("EROORBOOK_PRINT",now_position));
        break;
    }
  }

  private class MyPagerAdapter extends FragmentStatePagerAdapter {

    public MyPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // The title is the zero-based index. The visible number comes from the custom view instead.
      return "" + position;
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    /**
     * 自定义一个tab
     */
    public View getView(int position) {
      // Inflated without a parent. The tab supplies the layout parameters when setCustomView
      // attaches the view.
      View v = LayoutInflater.from(QuestionResultActivity.this).inflate(R.layout.view_tab_number, null);
      TextView name = (TextView) v.findViewById(R.id.number);
      name.setText("" + (position + 1));
      return v;
    }
  }
}
