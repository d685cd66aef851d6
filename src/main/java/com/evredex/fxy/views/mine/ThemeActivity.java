/*
 * Lets the user swipe between two theme previews and store the chosen theme's id when the confirm
 * text in the title bar is tapped. iniView builds the fixed theme list and hands it to the pager
 * through MyAdapter; a page listener then copies the selected theme's id into theme_id. Confirming
 * writes theme_id to ACache under the key theme_id, and the toast says it takes effect after a
 * restart; nothing here applies the theme.
 */
package com.evredex.fxy.views.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.R;
import com.evredex.fxy.model.AppTheme;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.utils.ZoomOutPageTransformer;
import com.evredex.fxy.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

//主题设置
public class ThemeActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    /**
     * Fixed list built in iniView; a page's position in the pager equals the entry's index here,
     * and the entry's id is the value that gets stored.
     */
    private List<AppTheme> themesList = new ArrayList<>();
    /**
     * Starts at 0, the default theme's id, because the listener is attached after
     * setCurrentItem(0) and so never reports the first page.
     */
    int theme_id;//最终选择的主题id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("主题");
        tvIncludeRight.setVisibility(View.VISIBLE);
        tvIncludeRight.setText("确定");
        iniView();
    }


    private void iniView() {
        //默认主题
        AppTheme defaultTheme = new AppTheme();
        // Ids 0 and 1 are the only values this screen can store; each entry carries a preview
        // image and a name image.
        defaultTheme.setId(0);
        defaultTheme.setIv_theme(R.drawable.theme_default);
        defaultTheme.setIv_name(R.drawable.thme_name_default);
        themesList.add(defaultTheme);
        AppTheme hlykTheme = new AppTheme();
        hlykTheme.setId(1);
        hlykTheme.setIv_theme(R.drawable.theme_hlyk);
        hlykTheme.setIv_name(R.drawable.thme_name_hlyk);
        themesList.add(hlykTheme);

        // Pages sit 20 pixels apart, and the offscreen limit that follows equals the list size, 2
        // here, so both pages stay created while the user swipes.
        mViewPager.setPageMargin(20);//页与页之间的间距
        //设置Adapter
        mViewPager.setOffscreenPageLimit(themesList.size());
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        mViewPager.setAdapter(new MyAdapter(this, themesList));
        mViewPager.setCurrentItem(0);

        // 设置监听事件，记录当前页对应的主题id
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Example: swiping to the second page gives i = 1, so theme_id becomes 1, the hlyk
                // theme's id.
                theme_id = themesList.get(i).getId();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Touches on the surrounding layout are forwarded to the pager, so swipes outside the
        // pager's own bounds still turn pages; the pager's return value tells the layout whether
        // it consumed the event.
        llLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mViewPager.dispatchTouchEvent(motionEvent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_include_back, R.id.tv_include_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            // Stores the id last selected; tapping confirm without swiping stores 0.
            case R.id.tv_include_right:
                //存储所选id
                ACache.get(ThemeActivity.this).put("theme_id", theme_id);
                toast("主题设置成功，APP重启后生效");
                break;
        }
    }


    /**
     * Inflates one page per theme from item_theme_change and fills its two images from the list
     * entry at that position.
     */
    public class MyAdapter extends PagerAdapter {
        private Context mContext;
        private List<AppTheme> mData;

        public MyAdapter(Context mContext,  List<AppTheme> mData) {
            super();
            this.mContext = mContext;
            this.mData = mData;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // pairs them.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View v = View.inflate(container.getContext(), R.layout.item_theme_change, null);
            ImageView ivTheme = v.findViewById(R.id.iv_theme);
            ImageView ivName = v.findViewById(R.id.iv_name);
            ivTheme.setImageResource(mData.get(position).getIv_theme());
            ivName.setImageResource(mData.get(position).getIv_name());
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the view added in instantiateItem, so casting it back and removing it
            // undoes that add.
            container.removeView((View) object);
        }

    }

}
