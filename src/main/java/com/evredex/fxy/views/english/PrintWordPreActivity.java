/*
 * Shows the words passed in through the launching intent, lets the user select or clear each one
 * or all of them, and keeps the selected count in the preview button label. Tapping preview copies
 * the selected words, in list order, into print_list and shows them in a two-column second list.
 * It then posts their comma-joined ids to the print URL service and, on success, opens the
 * returned data string in WebPreActivity. The selection flags on words_list are shared state: they
 * drive the row display, the select-all toggle and the count. A static helper draws every item of
 * a WordPrintAdapter-backed list into one tall bitmap.
 */
package com.evredex.fxy.views.english;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.WordBO;
import com.evredex.fxy.views.Web.WebPreActivity;
import com.evredex.fxy.views.base.BaseActivity;
import com.xiaopo.flying.util.BitmapUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PrintWordPreActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.print_pre)
    TextView printPre;
    @BindView(R.id.print_ly)
    RelativeLayout printLy;
    @BindView(R.id.recyclerView_print)
    RecyclerView recyclerViewPrint;
    /**
     * Replaced in onCreate by the intent's "list" extra, which must be present, since initView and
     * every handler iterate it directly.
     */
    ArrayList<WordBO> words_list = new ArrayList<>();
    /**
     * Rebuilt on each preview tap and read afterwards by getPrintUrl, so the rebuild must come
     * before that call.
     */
    ArrayList<WordBO> print_list = new ArrayList<>();

    private WordPreAdapter mAdapter;
    private WordPrintAdapter mPrintAdapter;
    /**
     * Tracks whether every word is selected; the select-all button decides which way to flip from
     * this value alone.
     */
    boolean is_selectall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wordprint);
        ButterKnife.bind(this);
        // The cast holds only if the caller put an ArrayList of WordBO under "list".
        words_list = (ArrayList<WordBO>) getIntent().getSerializableExtra("list");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        // Every word starts selected, so the flag, the checked icon and a count equal to the full
        // list size agree from the start.
        is_selectall = true;
        btnAll.setImageResource(R.drawable.ic_check_c);
        for (WordBO word : words_list) {
            word.setSelect(true);
        }
        printPre.setText("打印预览("+words_list.size()+")");

        mAdapter = new WordPreAdapter(this, words_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // After the toggle, a full pass recounts both the selected total and whether all
                // are selected. For example, with three words all selected, tapping the second
                // gives selectnum 2 and allselect 0, so the icon turns unchecked and the label
                // shows 2.
                words_list.get(position).setSelect(!words_list.get(position).isSelect());
                mAdapter.notifyDataSetChanged();
                int allselect = 1;
                int selectnum = 0;
                for (int i = 0; i < words_list.size(); i++) {
                    if (words_list.get(i).isSelect()) {
                        selectnum++;
                    }else {
                        allselect = 0;
                    }
                }
                if(allselect == 1) {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                }else {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                }
                printPre.setText("打印预览("+selectnum+")");
            }
        });


        // A span count of 1 lays the words out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(mAdapter);


    }

    @OnClick({R.id.back, R.id.btn_all, R.id.print_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_all:
                // The label is set straight to 0 or the full size because every flag ends up the
                // same, so no recount is needed.
                if(is_selectall) {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (WordBO word : words_list) {
                        word.setSelect(false);
                    }
                    printPre.setText("打印预览(0)");
                }else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (WordBO word : words_list) {
                        word.setSelect(true);
                    }
                    printPre.setText("打印预览("+words_list.size()+")");
                }
                // Only the word list is refreshed here; the print list stays as it was until the
                // next preview tap.
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.print_pre:
                // Clearing first stops repeated preview taps from piling up duplicate entries.
                print_list.clear();
                for (int i = 0; i < words_list.size(); i++) {
                    if (words_list.get(i).isSelect()) {
                        print_list.add(words_list.get(i));
                    }
                }
                // With nothing selected, a toast is shown and no request or loading indicator
                // starts.
                if(print_list.size() < 1) {
                    toast("请选择打印内容");
                    return;
                }
                mPrintAdapter = new WordPrintAdapter(this, print_list);

                recyclerViewPrint.setLayoutManager(new GridLayoutManager(PrintWordPreActivity.this, 2));
                recyclerViewPrint.setAdapter(mPrintAdapter);

                ///打印预览
                showLoading("请稍后");
                // The loading indicator shown above is dismissed in the request callback, whether
                // the request succeeds or fails.
                getPrintUrl();

                break;
        }
    }

    public void getPrintUrl() {
        // Joins the ids with commas and no trailing separator; for example, ids 7, 9 and 12 become
        // "7,9,12".
        String ids = "";
        for (int i = 0; i < print_list.size(); i++) {
            if(TextUtils.isEmpty(ids)) {
                ids = print_list.get(i).getId();
            }else {
                ids += ","+print_list.get(i).getId();
            }
        }
        Log.e("ids", ids);

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ids", ids);
        map.put("type", "4");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.getPrintH5Url, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isok, String message, String dataJson) {
                dismissLoading();
                // On failure the user sees only the indicator closing; on success the whole data
                // string is passed as the "url" extra.
                if(isok) {
                    Intent h5 = new Intent(PrintWordPreActivity.this, WebPreActivity.class);
                    h5.putExtra("url", dataJson);
                    startActivity(h5);
                }
            }
        });
    }


    /**
     * Draws every adapter item off screen and stacks the results vertically into one bitmap, which
     * is then compressed. The adapter must be a WordPrintAdapter; with no adapter set, bitmap
     * stays null and null is passed to compressQuality.
     */
    public static Bitmap shotRecyclerView(RecyclerView recyclerView) {
        Bitmap bitmap = null;
        WordPrintAdapter adapter = (WordPrintAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            Paint paint = new Paint();
            //计算缓存大小，通常为进程可用容量的1/8
            final int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // LruCache here does not override sizeOf, so each bitmap counts as 1 and cacheSize
            // caps the entry count. For example, a 256 MB maxMemory gives 262144, so the cap is
            // 32768 entries.
            final int cacheSize = maxSize / 8;
            LruCache<String, Bitmap> mCaches = new LruCache<String, Bitmap>(cacheSize);

            int height = 0;
            int[] itemHeights = new int[itemCount];
            for (int i = 0; i < itemCount; i++) {
                // Each item gets a fresh holder filled by startConvert. It is measured at the
                // list's exact width with unbounded height, so it takes its natural height, and is
                // laid out so a drawing cache can be built.
                BaseViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.startConvert(holder, adapter.getData().get(i));

                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(),
                        View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                                .UNSPECIFIED));

                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder
                        .itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    mCaches.put(String.valueOf(i),drawingCache);
                }
                // These heights give the row offsets for the drawing pass below.
                itemHeights[i] = holder.itemView.getMeasuredHeight();
                height += itemHeights[i];
            }

            bitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), height, Bitmap
                    .Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable bgDrawable = recyclerView.getBackground();
            // Only a plain color background is painted; any other background leaves the bitmap
            // transparent under the rows.
            if (bgDrawable instanceof ColorDrawable) {
                ColorDrawable lBackground = (ColorDrawable) bgDrawable;
                int color = lBackground.getColor();
                canvas.drawColor(color);
            }
            height = 0;
            // Rows are drawn at running offsets. With heights 100, 80 and 120 they land at y 0,
            // 100 and 180 in a 300-pixel bitmap. The offset advances even when a cached bitmap is
            // missing, so the later rows keep their places.
            for (int i = 0; i < itemCount; i++) {
                try {
                    Bitmap drawingCache = mCaches.get(String.valueOf(i));
                    if (drawingCache != null) {
                        canvas.drawBitmap(drawingCache, 0f, height, paint);
                        drawingCache.recycle();
                    }
                    height += itemHeights[i];
                } catch(Exception e) {}
            }
        }
        return BitmapUtil.compressQuality(bitmap);
    }
}
