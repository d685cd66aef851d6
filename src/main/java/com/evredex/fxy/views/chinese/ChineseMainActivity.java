/*
 * Shows the entry screen of the Chinese section: a two-column grid of categories with header
 * buttons that lead to other screens. onCreate binds the views, then initView fills the grid from
 * a cached JSON copy of the list, and getList asks the server for the poetry label list. A
 * non-empty reply replaces the grid's contents and is written back to the cache. book_list is
 * shared by the adapter, the item click handler and the network callback, so it must stay the same
 * list instance throughout. Tapping a category opens PoeticActivity with that category's name.
 */
package com.evredex.fxy.views.chinese;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.ChinaListBO;
import com.evredex.fxy.tools.view.DensityUtils;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChineseMainActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search_ly)
    LinearLayout searchLy;
    @BindView(R.id.idiom_ly)
    LinearLayout idiomLy;
    @BindView(R.id.poetic_ly)
    LinearLayout poeticLy;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.ly_bihua)
    LinearLayout lyBihua;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    private BookAdapter mAdapter;
    /**
     * Passed to BookAdapter by reference. Any change needs notifyDataSetChanged before the grid
     * shows it.
     */
    List<ChinaListBO> book_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_china);
        // Binding must follow setContentView, and initView must follow binding, because initView
        // uses recycleView and scrollView.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#0F71F2"));
        initView();
        // Runs after initView so that mAdapter exists by the time the reply callback calls
        // notifyDataSetChanged.
        getList();
    }

    private void getList() {
        // The request is sent with an empty parameter map.
        HashMap<String, Object> map =new HashMap<>();
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_poetry_label, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String content) {
                // On failure, or on a null or empty list, nothing changes and any cached
                // categories stay on screen.
                if(isSuccess){
                    List<ChinaListBO> list = JSON.parseArray(content, ChinaListBO.class);
                    if(list!=null && list.size()>=1){
                        // Clearing and refilling keeps the adapter's list instance while replacing
                        // the cached entries. With 6 cached and 8 fetched, the grid ends with 8,
                        // not 14.
                        book_list.clear();
                        book_list.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        // Stores the fresh list as JSON, so the next launch can show it before the
                        // server answers.
                        ACache.get(ChineseMainActivity.this).put(Contants.CHINA_MAIN_LIST,JSON.toJSONString(book_list));
                    }

                }
            }
        });

    }

    private void initView() {
        ACache aCache = ACache.get(this);
        // The cache is parsed only when it holds a non-empty string. On first launch book_list
        // starts empty and the grid waits for getList.
        if (!TextUtils.isEmpty(aCache.getAsString(Contants.CHINA_MAIN_LIST))) {
            Log.e("read_cache", Contants.CHINA_MAIN_LIST);
            book_list.addAll(JSON.parseArray(aCache.getAsString(Contants.CHINA_MAIN_LIST),ChinaListBO.class));
        }
        mAdapter = new BookAdapter(book_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent =new Intent(ChineseMainActivity.this,PoeticActivity.class);
                // position indexes book_list directly, which is valid because the adapter displays
                // that same list.
                intent.putExtra("type_name",book_list.get(position).getName());
                startActivity(intent);
            }
        });
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        recycleView.setAdapter(mAdapter);
        scrollView.smoothScrollTo(0,0);
    }

    /**
     * One handler serves five views. back closes this screen, and each other id opens its own
     * screen through jumpToOtherActivity.
     */
    @OnClick({R.id.back, R.id.search_ly, R.id.idiom_ly, R.id.ly_bihua, R.id.poetic_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_ly:
                jumpToOtherActivity(new Intent(ChineseMainActivity.this, SearchActivity.class), false);
                break;
            case R.id.idiom_ly:
                jumpToOtherActivity(new Intent(ChineseMainActivity.this, IdiomActivity.class), false);
                break;
            case R.id.ly_bihua:
                jumpToOtherActivity(new Intent(ChineseMainActivity.this, BihuaActivity.class), false);
                break;
            case R.id.poetic_ly:
                jumpToOtherActivity(new Intent(ChineseMainActivity.this, PoeticActivity.class), false);
                break;

        }
    }

    /**
     * Non-static inner class, so it can use the activity's window manager and context to size each
     * cell.
     */
    public class BookAdapter extends BaseQuickAdapter<ChinaListBO, BaseViewHolder> {

        /**
         * Read once, when initView constructs the adapter; by then the activity's window exists.
         */
        private WindowManager windowManager = getWindowManager();

        public BookAdapter(@Nullable List<ChinaListBO> data) {
            super(R.layout.item_china_list, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ChinaListBO item) {

            ImageView imgView = holder.getView(R.id.bg_img);
            // Each image takes half the screen width left after subtracting 40dp, at half that
            // height. On a 1080px-wide screen where dip2px gives 120 for 40dp, that is (1080 -
            // 120) / 2 = 480 wide and 240 tall.
            int width = (windowManager.getDefaultDisplay().getWidth() - DensityUtils.dip2px(ChineseMainActivity.this, 40)) / 2;
            Integer height = width / 2;
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(width, height);
            // These 10-unit top and bottom margins are raw pixels, not dp.
            llParams.setMargins(0, 10, 0, 10);
            imgView.setLayoutParams(llParams);

            // Loads the item's image as a bitmap, caches the source data on disk, shows mrtx while
            // loading, and skips the fade-in.
            Glide.with(mContext).load(item.getImage()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).dontAnimate().into(imgView);
        }
    }
}
