/*
 * Lists the member's vocabulary books in a three-column grid with a trailing add tile, and lets
 * the user open a book, add the passed-in word to one, or create, rename and delete books.
 * onResume calls getList, which refills book_list from the server and appends a sentinel entry
 * with id "-1"; both the click handler and BookAdapter treat that entry as the add tile. The add
 * and edit dialogs share one layout, and getimg fills the icon grid of whichever dialog last set
 * recyclerView. The chosen icon URL travels through the shared add_url field to addWordBook or
 * editWordBook, and each successful change reloads the list through getList.
 */
package com.evredex.fxy.views.english;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.evredex.fxy.model.EnglishNewWordBO;
import com.evredex.fxy.model.WordBO;
import com.evredex.fxy.tools.NetWorkImageLoader;
import com.evredex.fxy.tools.view.DensityUtils;
import com.evredex.fxy.tools.view.FilterEmojiTextWatcher;
import com.evredex.fxy.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 英语单词本列表页
 */
public class NewWordBookActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.manage)
    ImageView manage;
    @BindView(R.id.right)
    TextView right;

    /**
     * Wraps book_list itself, so the grid updates by mutating book_list and then calling
     * notifyDataSetChanged.
     */
    private BookAdapter mAdapter;
    /**
     * Server books followed, after a successful getList, by one sentinel entry with id "-1" that
     * renders as the add tile.
     */
    List<EnglishNewWordBO> book_list = new ArrayList<>();
    private AlertDialog.Builder addDialogBuild;
    private AlertDialog.Builder editDialogBuild;
    /**
     * Kept so the cancel buttons and the success callbacks of addWordBook and editWordBook can
     * dismiss the open dialog.
     */
    private AlertDialog addDialog;
    private AlertDialog editDialog;

    /**
     * add_url is the selected icon URL; getimg's preselection and icon taps write it, and both
     * dialogs read it on confirm.
     */
    String add_name, add_url;
    /**
     * The icon grid inside the most recently built dialog, separate from the bound recycleView;
     * getimg attaches its adapter here when the response arrives.
     */
    RecyclerView recyclerView;
    /**
     * Icon choices from the server, shared by both dialogs and replaced on every successful getimg
     * response.
     */
    List<EnglishNewWordBO> img_list = new ArrayList<EnglishNewWordBO>();
    /**
     * When the extra is "add", the screen works as a picker: manage is hidden and tapping a book
     * adds word to it instead of opening it.
     */
    String type;
    /**
     * The word to add in picker mode; addWord refuses to post when it or its text is null.
     */
    WordBO word;
    String edit_id;
    /**
     * Read by BookAdapter.convert to size each tile from the display width.
     */
    private WindowManager wm1 = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_newordbook);
        ButterKnife.bind(this);
        wm1 = this.getWindowManager();
        type = getIntent().getStringExtra("type");
        word = (WordBO) getIntent().getSerializableExtra("word");
        // Hiding manage in picker mode means edit mode can never be entered, so books can't be
        // renamed or deleted while one is being chosen.
        if (!TextUtils.isEmpty(type)&&type.equals("add")){
            manage.setVisibility(View.GONE);
        }
        initView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading here, not only in onCreate, refreshes the books each time the screen comes
        // back to the front, for example after WordListActivity closes.
        getList();
    }

    private void initView() {

        mAdapter = new BookAdapter( book_list);
        mAdapter.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on a tile are ignored in edit mode; only the pencil and delete icons act
                // then.
                if (!mAdapter.isEdit()) {
                    // The sentinel added by getList opens the create dialog instead of a book.
                    if (book_list.get(position).getId().equals("-1")) {
                        addPop();
                    } else {
                        if(!TextUtils.isEmpty(type)&&type.equals("add")){
                            addWord(book_list.get(position));
                        }else {
                            Intent intent = new Intent(NewWordBookActivity.this, WordListActivity.class);
                            // WordListActivity receives the book's id as study_id and its name for
                            // display.
                            intent.putExtra("study_id", book_list.get(position).getId());
                            intent.putExtra("name", book_list.get(position).getName());
                            startActivity(intent);
                        }

                    }
                }

            }
        });

        // Three columns, matching the divide-by-three width computed in BookAdapter.convert.
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.setAdapter(mAdapter);

    }

    /**
     * Posts the word's text, both pronunciations, translation and examples with the chosen book's
     * id as study_id. On success it returns RESULT_OK and finishes; on failure it sets
     * RESULT_CANCELED but stays open so another book can be tried.
     */
    private void addWord(EnglishNewWordBO bo) {
        if (word==null||word.getWord()==null){
            toast("单词不存在");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("study_id", bo.getId());
        map.put("word", word.getWord());
        map.put("y_pronunciation", word.getY_pronunciation());
        map.put("m_pronunciation", word.getM_pronunciation());
        map.put("translate", word.getTranslate());
        map.put("en_example", word.getEn_example());
        map.put("ch_example", word.getCh_example());
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.add_word_to_book,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean success, String error, String json) {
                        if (success) {
                            toast("添加成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            setResult(RESULT_CANCELED);
                        }
                    }
                });
    }

    /**
     * manage enters edit mode and right leaves it; the two views swap visibility so only one of
     * them is shown at a time.
     */
    @OnClick({R.id.back, R.id.manage, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.manage:
                manage.setVisibility(View.GONE);
                right.setVisibility(View.VISIBLE);
                mAdapter.setEdit(true);
                break;
            case R.id.right:
                manage.setVisibility(View.VISIBLE);
                right.setVisibility(View.GONE);
                mAdapter.setEdit(false);

                break;
        }
    }

    /**
     * Sends an empty request body; on success the whole list is replaced and redrawn.
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_member_word_book,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean success, String error, String json) {
                        if (success){
                            List<EnglishNewWordBO> list= JSON.parseArray(json,EnglishNewWordBO.class);
                            // A null parse leaves the previously shown books untouched.
                            if(list!=null){
                                book_list.clear();
                                book_list.addAll(list);
                                // Appending the sentinel last keeps the add tile at the end of the
                                // grid after every reload.
                                EnglishNewWordBO bo=new EnglishNewWordBO();
                                bo.setName("添加生词本");
                                bo.setId("-1");
                                book_list.add(bo);
                                // Index 0 always exists because the sentinel was just added; with
                                // no books from the server, the sentinel itself is the one marked.
                                book_list.get(0).setSelect(true);
                                mAdapter.notifyDataSetChanged();
                            }
                        }else {
                            // On failure the current list stays as it is.
                            mAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * Builds and shows the create dialog; confirm requires a name and an icon, and the dialog
     * closes only when addWordBook succeeds.
     */
    private void addPop() {
        addDialogBuild = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_errorbook_add, null);
        TextView comfire = v.findViewById(R.id.comfirm);
        TextView cancle = v.findViewById(R.id.cancle);
        TextView title = v.findViewById(R.id.title);
        TextView tv2 = v.findViewById(R.id.tv2);
        title.setText("添加生词本");
        tv2.setText("选择生词本图标");
        EditText editName = v.findViewById(R.id.edit_name);
        editName.setHint("请输入生词本名称");
        editName.addTextChangedListener(new FilterEmojiTextWatcher(this));
        recyclerView = v.findViewById(R.id.recycle_view);
        // Passing null means no URL can match, so once the response arrives getimg preselects the
        // first icon and sets add_url.
        getimg(null);
        comfire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editName.getText().toString())) {
                    toast("请输入生词本名称");
                    return;
                }
                // Blocks confirm while no icon URL has been set, for instance before getimg's
                // response has arrived.
                if (TextUtils.isEmpty(add_url)) {
                    toast("请选择生词本图标");
                    return;
                }
                add_name = editName.getText().toString();
                addWordBook(add_name, add_url);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });
        addDialogBuild.setView(v);
        addDialogBuild.setCancelable(true);
        // show() returns the dialog, which is stored for the cancel button and for addWordBook's
        // success callback.
        addDialog = addDialogBuild.show();
    }

    /**
     * Renders book tiles; its edit flag shows pencil and delete icons on real books and hides the
     * add tile.
     */
    public class BookAdapter extends BaseQuickAdapter<EnglishNewWordBO, BaseViewHolder> {

        /**
         * Toggled only through setEdit, which also redraws every tile.
         */
        private boolean edit = false;


        public BookAdapter(List<EnglishNewWordBO> data) {
            super(R.layout.item_errorbook, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final EnglishNewWordBO item) {
            RelativeLayout book = helper.getView(R.id.ly_book);
            ImageView iv_book = helper.getView(R.id.icon);
            ImageView delete = helper.getView(R.id.delete);
            ImageView edit_name = helper.getView(R.id.edit_name);
            TextView name = helper.getView(R.id.name);
            TextView number = helper.getView(R.id.number);
            name.setText(item.getName());
            // Tile width is the display width minus 80dp, split three ways: on a 1080px display at
            // density 3, (1080 - 240) / 3 = 280px, and height 280 * 120 / 90 = 373px after integer
            // division. The margins below are raw pixels, not dp.
            int width=(wm1.getDefaultDisplay().getWidth() - DensityUtils.dip2px(NewWordBookActivity.this,80))/3;
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(width,width*120/90);
            params.setMargins(40,20,40,20);
            book.setLayoutParams(params);
            // The sentinel shows a local add drawable and no word count.
            if (item.getId().equals("-1")) {
                iv_book.setImageResource(R.drawable.ic_errorbook_add);
                number.setVisibility(View.GONE);
            } else {

                number.setVisibility(View.VISIBLE);
                number.setText(item.getWord_count() + "个");
                // Book icons load from icon_id with a placeholder, centre-cropped, without
                // animation, and with the source image cached on disk.
                Glide.with(mContext)
                        .load(item.getIcon_id())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.mrtx)
                        .centerCrop().dontAnimate()
                        .into(iv_book);

            }
            // Listeners are set again on every bind because views are recycled; each binding
            // captures the item being bound.
            if (edit&&!item.getId().equals("-1")) {
                edit_name.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                edit_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name, id and current icon_url go to editPop so the dialog opens
                        // prefilled.
                        editPop(item.getId(),item.getName(),item.getIcon_url());
                    }
                });

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showDeleteDialog(item.getId());
                    }
                });
            } else {
                edit_name.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }


            // In edit mode the add tile's layout is hidden, so no book can be created while books
            // are being edited.
            if (edit&&item.getId().equals("-1")){
                book.setVisibility(View.GONE);
            }else {
                book.setVisibility(View.VISIBLE);
            }

        }


        public boolean isEdit() {
            return edit;
        }

        /**
         * Every tile's icons depend on the flag, so all items are redrawn.
         */
        public void setEdit(boolean bEdit) {
            edit = bEdit;
            notifyDataSetChanged();
        }
    }

    /**
     * Same layout as the add dialog, prefilled with the book's name and the cursor at its end.
     * title must be non-null here. getimg(url) preselects the icon whose URL matches. Only the
     * name is checked on confirm; the icon check happens in editWordBook.
     */
    private void editPop(String id,String title,String url) {
        editDialogBuild = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_errorbook_add, null);
        TextView mtitle = v.findViewById(R.id.title);
        TextView comfire = v.findViewById(R.id.comfirm);
        TextView cancle = v.findViewById(R.id.cancle);
        EditText editName = v.findViewById(R.id.edit_name);
        recyclerView = v.findViewById(R.id.recycle_view);
        editName.addTextChangedListener(new FilterEmojiTextWatcher(this));
        mtitle.setText("修改生词本");
        editName.setText(title);
        editName.setSelection(title.length());
        getimg(url);
        comfire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editName.getText().toString())) {
                    toast("请输入生词本名称");
                    return;
                }
                add_name = editName.getText().toString();
                // add_url here holds whatever getimg preselected or the user last tapped.
                editWordBook(id,add_name, add_url);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        editDialogBuild.setView(v);
        editDialogBuild.setCancelable(true);
        // Stored so the cancel button and editWordBook's success callback can dismiss it.
        editDialog = editDialogBuild.show();
    }

    /**
     * Posts the name with the icon URL under icon_id. On success it reloads the books and closes
     * the create dialog; on failure the dialog stays open with the entered values.
     */
    private void addWordBook(String name,String url) {
        if (TextUtils.isEmpty(url)) {
            toast("请选择图标");
            return;
        }
        // The loading indicator is dismissed in the callback whatever the outcome.
        showLoading("添加中");
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("icon_id", url);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.add_member_word_study,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean success, String error, String json) {
                        dismissLoading();
                        if (success) {
                            toast("添加成功");
                            getList();
                            addDialog.dismiss();

                        }
                    }
                });
    }


    /**
     * Sends a single id under book_ids. On success it reloads and leaves edit mode, restoring
     * manage and right exactly as tapping right does.
     */
    private void deleteWordBook(String id) {
        showLoading("删除中");
        Map<String, Object> map = new HashMap<>();

        map.put("book_ids", id);

        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.del_member_word_book,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean success, String error, String json) {
                        dismissLoading();
                        if (success) {
                            toast("删除成功");
                            getList();
                            manage.setVisibility(View.VISIBLE);
                            right.setVisibility(View.GONE);
                            mAdapter.setEdit(false);
                        }
                    }
                });
    }

    /**
     * Posts to the same endpoint as addWordBook; this request differs only by the extra study_id
     * field. The dialog closes only on success.
     */
    private void editWordBook(String id,String name,String url) {
        if (TextUtils.isEmpty(url)) {
            toast("请选择图标");
            return;
        }
        showLoading("修改中");
        Map<String, Object> map = new HashMap<>();
        // study_id identifies the book being renamed.
        map.put("study_id", id);
        map.put("name", name);
        map.put("icon_id", url);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.add_member_word_study,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean success, String error, String json) {
                        dismissLoading();
                        if (success) {
                            toast("修改成功");
                            getList();
                            editDialog.dismiss();
                        }
                    }
                });
    }


    /**
     * Renders the icon choices; the selected one gets the theme border and every other one a gray
     * border.
     */
    public class ImgAdapter extends BaseQuickAdapter<EnglishNewWordBO, BaseViewHolder> {

        public ImgAdapter(@Nullable List<EnglishNewWordBO> data) {
            super(R.layout.item_errorbook_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnglishNewWordBO item) {
            RelativeLayout ly_img = helper.getView(R.id.ly_img);
            ImageView img = helper.getView(R.id.img);
            // Icon images come from the item's icon_urls field.
            NetWorkImageLoader.loadNetworkImage(null, item.getIcon_urls(), img);
            if (item.isSelect()) {
                ly_img.setBackgroundResource(R.drawable.bg_border_theme_p);
            } else {
                ly_img.setBackgroundResource(R.drawable.bg_border_gray);
            }
        }
    }

    /**
     * Requests the icon list and, on success, replaces img_list and picks one icon. The icon whose
     * icon_url equals url is selected; if none matches or url is empty, the first icon is
     * selected. Either way add_url is set to the selected icon's URL. For example, with url equal
     * to icon 2's URL, only index 2 is selected; with no match, the loop clears every flag and
     * index 0 is selected.
     */
    public void getimg(String url) {
        Map<String, Object> map = new HashMap<>();
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_word_icon_list,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean success, String error, String json) {
                        if (success) {
                            List<EnglishNewWordBO> list = JSON.parseArray(json, EnglishNewWordBO.class);
                            if (list != null) {
                                img_list.clear();
                                img_list.addAll(list);
                                // Becomes true once an icon matching url is found, which stops the
                                // first-icon fallback.
                                boolean edit = false;
                                if (img_list != null && img_list.size() > 0 && !TextUtils.isEmpty(url)) {
                                    for (int i = 0; i < img_list.size(); i++) {
                                        if (img_list.get(i).getIcon_url().equals(url)) {
                                            img_list.get(i).setSelect(true);
                                            add_url = img_list.get(i).getIcon_url();
                                            edit = true;
                                        } else {
                                            img_list.get(i).setSelect(false);
                                        }
                                    }
                                }
                                // without a matching icon, preselect the first one
                                if (!edit && !img_list.isEmpty()) {
                                    img_list.get(0).setSelect(true);
                                    add_url = img_list.get(0).getIcon_url();
                                }
                                // A new adapter is made on each response and attached to
                                // recyclerView, the grid of the dialog that called getimg most
                                // recently.
                                ImgAdapter mimgAdapter = new ImgAdapter(img_list);
                                mimgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                        // All flags are cleared first so exactly one icon stays
                                        // selected.
                                        for (int i = 0; i < img_list.size(); i++) {
                                            img_list.get(i).setSelect(false);
                                        }
                                        add_url = img_list.get(position).getIcon_url();
                                        edit_id = img_list.get(position).getId();
                                        img_list.get(position).setSelect(true);
                                        adapter.notifyDataSetChanged();

                                    }
                                });
                                // Two rows that scroll horizontally.
                                GridLayoutManager manager = new GridLayoutManager(NewWordBookActivity.this, 2);
                                manager.setOrientation(GridLayoutManager.HORIZONTAL);
                                recyclerView.setLayoutManager(manager);
                                recyclerView.setAdapter(mimgAdapter);
                            }
                        }
                    }
                });
    }

    /**
     * Asks for confirmation before deleting; only the positive button calls deleteWordBook, and
     * the negative callback does nothing.
     */
    public void showDeleteDialog(String id) {

        new MaterialDialog.Builder(this)
                .content("删除英语单词本")
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteWordBook(id);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

}
