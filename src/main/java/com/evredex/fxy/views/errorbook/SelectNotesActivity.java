/*
 * Lets the user pick the error book that the chosen questions move into. initView reads the book
 * list from the ACache entry, drops its last element and shows the rest in a three-column grid.
 * Tapping a book opens a confirm dialog. Confirming sends ids, origin_id and the book's id to the
 * transfer endpoint. On success the screen shows a toast, posts a RERESH_NOTE_LIST event and
 * closes. ids and origin_id come from the intent, and initView must run after ButterKnife.bind
 * because it uses recycleView.
 */
package com.evredex.fxy.views.errorbook;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.BookListBO;
import com.evredex.fxy.tools.view.DensityUtils;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectNotesActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.manage)
    ImageView manage;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.cancle)
    TextView cancle;

    /**
     * The adapter and the item click listener share this list, so a tapped position reads the same
     * BookListBO that the grid shows.
     */
    List<BookListBO> book_list = new ArrayList<>();
    /**
     * Set in onCreate before initView builds the adapter, because convert reads the screen width
     * from it.
     */
    private WindowManager wm1;
    private BookAdapter mAdapter;
    private String ids;
    private String origin_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_errorbook);
        // Binding has to come before the manage and recycleView calls below, which need the bound
        // fields.
        ButterKnife.bind(this);
        wm1 = this.getWindowManager();
        // The manage button stays hidden because this screen only picks a target.
        manage.setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        ids = getIntent().getStringExtra("ids");
        origin_id = getIntent().getStringExtra("origin_id");
        ACache cache = ACache.get(this);
        // TextUtils.isEmpty covers both a missing entry (null) and an empty string. In either case
        // the grid starts empty.
        if (!TextUtils.isEmpty(cache.getAsString(Contants.ERRORBOOK_MAIN))) {
            Log.e("read_cache", Contants.ERRORBOOK_MAIN);
            book_list.addAll(JSON.parseArray(cache.getAsString(Contants.ERRORBOOK_MAIN), BookListBO.class));
            // The last parsed entry is removed, so it is never offered as a move target.
            book_list.remove(book_list.size() - 1);
        }
        mAdapter = new BookAdapter(book_list);
        // position indexes book_list directly, which works because the adapter was built over that
        // same list.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showMoveDialog(ids, book_list.get(position));
            }
        });
        // Three columns here match the division by 3 in convert's width calculation.
        recycleView.setLayoutManager(new GridLayoutManager(SelectNotesActivity.this, 3));
        recycleView.setAdapter(mAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_include_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds one cell per book. The edit flag decides whether the rename and delete icons show and
     * whether the book with id "-1" stays visible.
     */
    public class BookAdapter extends BaseQuickAdapter<BookListBO, BaseViewHolder> {

        private boolean edit = false;

        public BookAdapter(@Nullable List<BookListBO> data) {
            super(R.layout.item_errorbook, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookListBO item) {
            RelativeLayout ly_book = helper.getView(R.id.ly_book);
            ImageView iv_icon = helper.getView(R.id.icon);
            ImageView delete = helper.getView(R.id.delete);
            ImageView edit_name = helper.getView(R.id.edit_name);
            TextView name = helper.getView(R.id.name);
            TextView number = helper.getView(R.id.number);
            name.setText(item.getName());
            // Cell width is the screen width minus 80dp, split three ways, and height keeps a
            // 120:90 ratio. For example, a 1080px screen where dip2px gives 240 yields
            // (1080-240)/3 = 280 wide and 280*120/90 = 373 high, with integer division.
            int viewWidth = (wm1.getDefaultDisplay().getWidth() - DensityUtils.dip2px(SelectNotesActivity.this, 80)) / 3;
            int viewHeight = viewWidth * 120 / 90;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
            // These margins are raw pixels, not dp, so their visible size changes with screen
            // density.
            params.setMargins(40, 20, 40, 20);
            ly_book.setLayoutParams(params);
            // A book with id "-1" shows the add icon and no question count instead of a cover
            // image.
            if (item.getId().equals("-1")) {
                iv_icon.setImageResource(R.drawable.ic_errorbook_add);
                number.setVisibility(View.GONE);
            } else {
                number.setVisibility(View.VISIBLE);
                number.setText("共" + item.getTotal_count() + "题");
                // Loads the cover as a bitmap with a placeholder. dontAnimate stops a fade from
                // replaying when recycled cells are rebound.
                Glide.with(mContext).load(item.getIcon_urls())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.mrtx)
                        .centerCrop()
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .into(iv_icon);
            }
            // Rename and delete icons appear only in edit mode and never on the "-1" cell.
            if (edit && !item.getId().equals("-1")) {
                edit_name.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
            } else {
                edit_name.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }
            // In edit mode the "-1" cell is hidden completely, not just stripped of its icons.
            if (edit && item.getId().equals("-1")) {
                ly_book.setVisibility(View.GONE);
            } else {
                ly_book.setVisibility(View.VISIBLE);
            }
        }


        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
            // The flag changes every cell, so the whole list is redrawn.
            notifyDataSetChanged();
        }
    }

    /**
     * Confirming calls movoeBook. The negative callback does nothing beyond closing the dialog.
     */
    public void showMoveDialog(String ids, BookListBO item) {
        new MaterialDialog.Builder(this)
                .content("确定将所选的题目移动到'" + item.getName() + "'中?")
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        movoeBook(ids, item);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    /**
     * The request sends the chosen question ids, the source book from the intent and the tapped
     * book's id as the target.
     */
    private void movoeBook(String ids, BookListBO item) {
        Log.e("ids", ids);
        HashMap<String, Object> params_map = new HashMap<>();
        params_map.put("ids", ids);
        params_map.put("origin_id", origin_id);
        params_map.put("target_id", item.getId());
        okhttp3.FormBody.Builder body = ParamUtil.requestBody(params_map);
        FeioouService.postOkhttp(this, body,
                ServiceInterface.transfer_ct,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean ok, String msg, String data) {
                        // On failure nothing happens here, so the screen stays open for another
                        // try.
                        if (ok) {
                            toast("转移成功");
                            // The event tells subscribers the note list has changed before this
                            // screen finishes.
                            EventBus.getDefault().post(new EventBusEntity("RERESH_NOTE_LIST", ""));
                            finish();
                        }
                    }
                });
    }
}
