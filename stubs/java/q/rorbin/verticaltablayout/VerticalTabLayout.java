// Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout, not served by any reachable registry): only the members
// this app calls. The package's R.java in src/main/java is the library's own and stays as it is.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.widget.QTabView;
import q.rorbin.verticaltablayout.widget.TabView;

/** A vertical, scrolling column of tabs, one selected at a time, that can follow a ViewPager. */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {

        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Appends a tab; a click selects it. The first tab added is selected. */
    public void addTab(final TabView tab) {
        tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelected(tabStrip.indexOfChild(tab));
            }
        });
        if (selectedPosition < 0) {
            setTabSelected(0);
        }
    }

    /**
     * Replaces the tabs with one per page of the pager's adapter (titled with the page title) and keeps
     * the selected tab and the current page in step.
     */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        tabStrip.removeAllViews();
        selectedPosition = -1;
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            QTabView tab = new QTabView(getContext());
            tab.setTitle(adapter.getPageTitle(i));
            addTab(tab);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager == pager && position != selectedPosition) {
                    setTabSelected(position);
                }
            }
        });
        if (count > 0) {
            setTabSelected(pager.getCurrentItem());
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    private void setTabSelected(int position) {
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        final TabView tab = (TabView) tabStrip.getChildAt(position);
        if (position == selectedPosition) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        if (selectedPosition >= 0 && selectedPosition < tabStrip.getChildCount()) {
            ((TabView) tabStrip.getChildAt(selectedPosition)).setChecked(false);
        }
        selectedPosition = position;
        tab.setChecked(true);
        post(new Runnable() {
            @Override
            public void run() {
                // Brings the selected tab into view once it has been laid out.
                smoothScrollTo(0, Math.max(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2));
            }
        });
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(tab, position);
        }
    }
}
