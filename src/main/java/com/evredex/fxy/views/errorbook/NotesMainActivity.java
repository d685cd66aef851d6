/*
 * Shows the user's notebooks as a three-column grid and lets them open, add, rename and delete
 * notebooks, or start a camera flow to capture a question. The grid is filled first from a JSON
 * copy in ACache and then replaced by the server list on every onResume. The server list always
 * gets a trailing placeholder with id "-1", which acts as the add tile. The add and rename dialogs
 * share one icon grid fed by getimg and setImg, and add_url carries the chosen icon into the
 * request. Each successful add, rename or delete calls getList again so the grid and cache stay in
 * step with the server.
 */
package com.evredex.fxy.views.errorbook;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.ocr.CameraUtil;
import com.evredex.fxy.model.BookListBO;
import com.evredex.fxy.tools.NetWorkImageLoader;
import com.evredex.fxy.tools.view.DensityUtils;
import com.evredex.fxy.tools.view.FilterEmojiTextWatcher;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotesMainActivity extends BaseActivity {

    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.manage)
    ImageView manage;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.btn_add)
    ImageView btnAdd;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * Adapter for the main grid; it is built over book_list itself, so changing that list and
     * calling notifyDataSetChanged is how the grid is refreshed.
     */
    private BookAdapter mAdapter;
    /**
     * Server notebooks plus the trailing "-1" placeholder, which is appended last by getList; this
     * list is also what gets written to the cache.
     */
    List<BookListBO> book_list = new ArrayList<>();
    /**
     * Icons offered in the add and rename dialogs, filled from the cache or from getimg; setImg
     * and the icon clicks keep exactly the chosen entry flagged as selected.
     */
    List<BookListBO> img_list = new ArrayList<>();
    /**
     * A new builder is created each time a dialog opens; only the latest add and rename dialogs
     * are kept.
     */
    private AlertDialog.Builder addDialogBuild, editDialogBuild;
    /**
     * Kept so that the network callbacks and cancel buttons can dismiss whichever dialog is open.
     */
    private AlertDialog addDialog, editDialog;
    /**
     * add_url always holds the icon URL currently selected in the open dialog, and the confirm
     * handlers send it as icon_url.
     */
    String add_name, add_url;
    /**
     * Set to the id of the tapped icon in setImg's click handler.
     */
    String edit_id;
    private static final int CAMERA_REQUEST_CODE = 2;

    /**
     * Icon grid inside the dialog that is currently open; it is reassigned whenever a dialog is
     * built, so setImg, which runs later in a callback, fills that dialog's grid.
     */
    RecyclerView recyclerView;
    /**
     * Used by BookAdapter to read the display width when it sizes each tile.
     */
    private WindowManager wm1;

    /**
     * The window manager has to be stored before initView, because the adapter reads wm1 as soon
     * as rows are bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_errorbook);
        ButterKnife.bind(this);
        wm1 = this.getWindowManager();
        initView();
    }

    private void initView() {

        // Restores the last saved grid so that something shows before getList answers; the saved
        // JSON already includes the "-1" placeholder, so the add tile appears as well.
        ACache aCache = ACache.get(this);
        if (!TextUtils.isEmpty(aCache.getAsString(Contants.ERRORBOOK_MAIN))) {
            Log.e("read_cache", Contants.ERRORBOOK_MAIN);
            book_list.addAll(JSON.parseArray(aCache.getAsString(Contants.ERRORBOOK_MAIN), BookListBO.class));
        }
        // The listener works by position in book_list, so it relies on the adapter and the list
        // staying the same instance.
        mAdapter = new BookAdapter(book_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In manage mode, taps on tiles do nothing; only the per-tile edit and delete
                // icons respond.
                if (!mAdapter.isEdit()) {
                    // The "-1" placeholder opens the add dialog, and any other tile opens
                    // NotesListActivity with that notebook's id and name.
                    if (book_list.get(position).getId().equals("-1")) {
                        addPop();
                    } else {
                        //跳转二级界面
                        Intent mintent = new Intent(NotesMainActivity.this, NotesListActivity.class);
                        mintent.putExtra("id", book_list.get(position).getId());
                        mintent.putExtra("name", book_list.get(position).getName());
                        startActivity(mintent);
                    }
                }
            }
        });
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.setAdapter(mAdapter);
    }


    /**
     * Reloads the list each time the screen comes back, for example after returning from a
     * notebook or from the camera, so counts and names stay current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getList();
    }

    @OnClick({R.id.manage, R.id.cancle, R.id.iv_include_back,R.id.btn_add,R.id.btn_xpc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Switches into manage mode: edit and delete icons show on real notebooks, the add
            // tile is hidden, and the back button is hidden until cancel is pressed.
            case R.id.manage:
                //管理 显示
                manage.setVisibility(View.GONE);
                cancle.setVisibility(View.VISIBLE);
                mAdapter.setEdit(true);
                mAdapter.notifyDataSetChanged();
                // Back stays hidden while managing, so cancel is the only way out of this mode
                // from the title bar.
                ivIncludeBack.setVisibility(View.GONE);

                break;
            case R.id.cancle:
                //取消 显示
                manage.setVisibility(View.VISIBLE);
                cancle.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                mAdapter.notifyDataSetChanged();
                ivIncludeBack.setVisibility(View.VISIBLE);

                break;
            case R.id.iv_include_back:
                //返回
                finish();
                break;
            case R.id.btn_xpc: // photograph a page and clean it: the same permissions, then its own camera
            case R.id.btn_add:
                //添加拍照
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                {
                    // 判断是否有相机和相册权限
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_MEDIA_IMAGES)
                            == PackageManager.PERMISSION_GRANTED) {
                        //动态申请权限
                        new RxPermissions(this)
                                .request(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
                                .subscribe(granted -> {
                                            // Both buttons share this branch, so the captured
                                            // view's id decides the target: btn_xpc opens
                                            // XpcCameraActivity with the path from
                                            // FileUtil.getOtherFile(), and btn_add goes through
                                            // CameraUtil. RxPermissions emits true only when every
                                            // requested permission is granted.
                                            if (granted) {
                                                if (view.getId() == R.id.btn_xpc) XpcCameraActivity.turnToCameraActivity(this, FileUtil.getOtherFile().getPath());
                                                else CameraUtil.takeErrorBookActivity(this, true);
                                            } else {
                                                toast(getString(R.string.a4_fp_8));
                                            }
                                        }
                                );
                    } else {
                        // Android 13 and later use READ_MEDIA_IMAGES instead of the storage
                        // permissions, so the array passed here has to match the checks above.
                        showPowerDialog("错题拍照和录入使用到手机相册或摄像头功能" + ",需要授权手机的存储读写/相机权限",
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES});
                    }
                }
                else
                {
                    // 判断是否有相机和存储权限
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        //动态申请权限
                        new RxPermissions(this)
                                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(granted -> {
                                            // Same routing as the Android 13 branch, for older
                                            // releases where storage read and write permissions
                                            // are used.
                                            if (granted) {
                                                if (view.getId() == R.id.btn_xpc) XpcCameraActivity.turnToCameraActivity(this, FileUtil.getOtherFile().getPath());
                                                else CameraUtil.takeErrorBookActivity(this, true);
                                            } else {
                                                toast(getString(R.string.a4_fp_8));
                                            }
                                        }
                                );
                    } else {
                        // The permission list here has three entries, matching the three checks of
                        // this branch.
                        showPowerDialog("错题拍照和录入使用到手机相册或摄像头功能" + ",需要授权手机的存储读写/相机权限",
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                    }
                }
                break;
            default:
                break;
        }
    }

    //获取列表
    private void getList() {
        // order_type is sent as the string "1"; the reply is parsed as a JSON array of BookListBO.
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_type", "1");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_topic_subject_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String errorInfo, String jsonData) {
                if (success) {
                    List<BookListBO> bookBO = JSON.parseArray(jsonData, BookListBO.class);
                    // If the body does not parse to a list, the current grid and the cache are
                    // left unchanged.
                    if (bookBO == null) {
                        return;
                    }
                    // The list is cleared and refilled in place rather than replaced, because the
                    // adapter holds this same list object.
                    book_list.clear();
                    book_list.addAll(bookBO);

                    //添加笔记本位置
                    BookListBO bb = new BookListBO();
                    bb.setName("添加笔记本");
                    bb.setId("-1");
                    // The placeholder is always appended after the server entries, so the add tile
                    // is the last cell. Example: 2 server notebooks give 3 cells, with the add
                    // tile at position 2.
                    book_list.add(bb);

                    // Index 0 always exists at this point, because the placeholder was just added;
                    // with an empty server list, the placeholder itself is marked.
                    book_list.get(0).setSelect(true);

                    mAdapter.notifyDataSetChanged();

                    // Saves the merged list, placeholder included, so that initView can restore it
                    // on the next launch.
                    ACache aCache = ACache.get(NotesMainActivity.this);
                    aCache.put(Contants.ERRORBOOK_MAIN, JSON.toJSONString(book_list));


                } else {
                    // On failure, the list and cache are kept and the adapter's load-more footer
                    // is marked as ended.
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    //添加弹窗
    private void addPop() {
        // The icon grid must be assigned before getimg runs, because its callback calls setImg,
        // which fills recyclerView.
        addDialogBuild = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_errorbook_add, null);
        TextView comfirm = v.findViewById(R.id.comfirm);
        TextView cancle = v.findViewById(R.id.cancle);
        final EditText edit_name = v.findViewById(R.id.edit_name);
        recyclerView = v.findViewById(R.id.recycle_view);
        edit_name.addTextChangedListener(new FilterEmojiTextWatcher(this));
        // With null, setImg finds no match and preselects the first icon, so add_url is set even
        // if the user never taps an icon.
        getimg(null);
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edit_name.getText().toString())) {
                    toast("请输入笔记本名称");
                    return;
                }
                add_name = edit_name.getText().toString();
                // The dialog stays open until addErrorBook's request succeeds, so a failed request
                // leaves the typed name in place.
                addErrorBook(add_name, add_url);
            }
        });

        //取消按钮
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });

        addDialogBuild.setView(v);
        addDialogBuild.setCancelable(true);
        // show() returns the dialog, which is stored so that the cancel button and addErrorBook
        // can dismiss it.
        addDialog = addDialogBuild.show();
    }

    //编辑弹窗
    private void editPop(final String id, final String name, String icon_url) {
        // Reuses the add dialog's layout, with a changed title and the current name filled in.
        editDialogBuild = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_errorbook_add, null);
        TextView title = v.findViewById(R.id.title);
        TextView comfirm = v.findViewById(R.id.comfirm);
        TextView cancle = v.findViewById(R.id.cancle);
        final EditText edit_name = v.findViewById(R.id.edit_name);
        recyclerView = v.findViewById(R.id.recycle_view);
        //编辑
        title.setText("修改笔记本");
        edit_name.setText(name);
        // Puts the cursor after the current name, using the length of the unedited text.
        edit_name.setSelection(name.length());
        edit_name.addTextChangedListener(new FilterEmojiTextWatcher(this));

        ACache aCache = ACache.get(this);
        // Icons cached by an earlier getimg are shown at once with the notebook's current icon
        // selected; getimg below then refreshes them from the server and selects it again.
        if (!TextUtils.isEmpty(aCache.getAsString(Contants.ERRORBOOK_LOGO))) {
            Log.e("read_cache", Contants.ERRORBOOK_LOGO);
            img_list.clear();
            img_list.addAll(JSON.parseArray(aCache.getAsString(Contants.ERRORBOOK_LOGO), BookListBO.class));
            setImg(icon_url);
        }
        getimg(icon_url);

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edit_name.getText().toString())) {
                    toast("请输入笔记本名称");
                    return;
                }
                add_name = edit_name.getText().toString();
                // Sends the notebook id captured when the dialog opened, together with the typed
                // name and the selected icon URL.
                editErrorBook(id, add_name, add_url);
            }
        });

        //取消按钮
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        editDialogBuild.setView(v);
        editDialogBuild.setCancelable(true);
        editDialog = editDialogBuild.show();
    }

    //添加笔记本
    private void addErrorBook(String name, String icon_url) {
        // The loading indicator is cleared in the callback before success is checked, so it goes
        // away on failure too.
        showLoading("添加中");
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("icon_url", icon_url);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.add_member_subject, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String errorInfo, String jsonData) {
                dismissLoading();
                if (success) {
                    toast("笔记本创建成功");
                    getList();
                    // The list reload is started before the dialog is dismissed; both use the
                    // activity, which is still alive.
                    addDialog.dismiss();
                }
            }
        });
    }

    //删除笔记本
    private void deleteErrorBook(String id) {
        // Called only from showDeleteDialog's confirm button, with the id of the tile whose delete
        // icon was tapped.
        showLoading("删除中");
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.delete_member_subject, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String errorInfo, String jsonData) {
                dismissLoading();
                // On failure there is no message; the loading indicator is simply dismissed and
                // the grid keeps the notebook.
                if (success) {
                    toast("笔记本删除成功");
                    getList();
                }
            }
        });
    }

    //修改笔记本
    private void editErrorBook(String id, String name, String icon_url) {
        // Sends id, name and icon_url to change_member_subject; on success the grid is reloaded
        // and the rename dialog is closed.
        showLoading("修改中");
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("name", name);
        map.put("icon_url", icon_url);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.change_member_subject, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String errorInfo, String jsonData) {
                dismissLoading();
                if (success) {
                    toast("修改成功");
                    getList();
                    editDialog.dismiss();
                }
            }
        });
    }

    //图片列表
    public void getimg(String img_selected) {
        // The request body is built from an empty map, because the icon list takes no parameters.
        // img_selected is passed on to setImg so the right icon is marked once the list arrives.
        HashMap<String, Object> map = new HashMap<>();
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_subject_icon_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String errorInfo, String jsonData) {
                if (success) {
                    List<BookListBO> icons = JSON.parseArray(jsonData, BookListBO.class);
                    // If the body does not parse, img_list and the dialog grid are left as they
                    // were.
                    if (icons == null) {
                        return;
                    }
                    img_list.clear();
                    img_list.addAll(icons);
                    ACache aCache = ACache.get(NotesMainActivity.this);
                    // Caches the icon list under ERRORBOOK_LOGO so that editPop can show icons
                    // before this request returns.
                    aCache.put(Contants.ERRORBOOK_LOGO, JSON.toJSONString(img_list));
                    setImg(img_selected);
                }
            }
        });
    }

    /**
     * Marks one icon as selected and sets add_url to match, then binds img_list to the current
     * dialog's grid as two horizontal rows.
     */
    private void setImg(String img_selected) {
        boolean isSelect = false;
        // The matching loop runs only when both the list and img_selected are non-empty; otherwise
        // the fallback below picks the first icon.
        if (img_list != null && img_list.size() > 0 && !TextUtils.isEmpty(img_selected)) {
            //判断是否有选中的
            for (int i = 0; i < img_list.size(); i++) {
                BookListBO b = img_list.get(i);
                // Compares by getIcon_url. Example: icons [a, b, c] and img_selected "b" mark b
                // and set add_url to "b", while "z" matches nothing and falls back to a.
                if (b.getIcon_url().equals(img_selected)) {
                    isSelect = true;
                    b.setSelect(true);
                    add_url = img_selected;
                } else {
                    b.setSelect(false);
                }
            }
        }
        // The fallback reads index 0, so it needs img_list to hold at least one icon.
        if (!isSelect) {
            img_list.get(0).setSelect(true);
            add_url = img_list.get(0).getIcon_url();
        }

        // A new adapter is built on each call and holds the same img_list, so the click handler's
        // changes show up after notifyDataSetChanged.
        ImgAdapter adapter = new ImgAdapter(img_list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                for (int i = 0; i < img_list.size(); i++) {
                    BookListBO b = img_list.get(i);
                    b.setSelect(false);
                }
                // A tap clears every flag, then selects the tapped icon and copies its URL into
                // add_url, so confirm sends that icon.
                add_url = img_list.get(position).getIcon_url();
                edit_id = img_list.get(position).getId();
                BookListBO bb = img_list.get(position);
                bb.setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });

        // Two rows with horizontal scrolling: the icons fill columns from left to right.
        GridLayoutManager m = new GridLayoutManager(this, 2);
        m.setOrientation(GridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(m);
        recyclerView.setAdapter(adapter);
    }


    //书本列表适配器
    public class BookAdapter extends BaseQuickAdapter<BookListBO, BaseViewHolder> {
        /**
         * Manage mode; when true, tiles show edit and delete icons, the "-1" tile is hidden, and
         * item clicks are ignored in initView.
         */
        private boolean edit = false;  //编辑状态

        /**
         * Every row uses item_errorbook and is drawn by convert.
         */
        public BookAdapter(@Nullable List<BookListBO> data) {
            super(R.layout.item_errorbook, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final BookListBO item) {
            RelativeLayout ly_book = helper.getView(R.id.ly_book);
            ImageView icon = helper.getView(R.id.icon);
            ImageView delete = helper.getView(R.id.delete);
            ImageView edit_name = helper.getView(R.id.edit_name);
            TextView name = helper.getView(R.id.name);
            TextView number = helper.getView(R.id.number);

            name.setText(item.getName());
            // The tile width is a third of the screen width after taking off 80dp. Example: 1080px
            // wide with 80dp equal to 240px gives (1080 - 240) / 3 = 280px wide.
            int width = NotesMainActivity.this.wm1.getDefaultDisplay().getWidth();
            int iconWidth = (width - DensityUtils.dip2px(NotesMainActivity.this, 80)) / 3;
            // The height keeps a 90:120 ratio through integer math: 280 * 120 / 90 = 373px.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconWidth, iconWidth * 120 / 90);
            // These margins are raw pixels, not dp, so the gap they leave changes with screen
            // density.
            params.setMargins(40, 20, 40, 20);
            ly_book.setLayoutParams(params);

            // The placeholder gets the built-in add drawable and no question count; real notebooks
            // show their total and load their cover through Glide, with mrtx as the placeholder
            // image.
            if (item.getId().equals("-1")) {
                //添加笔记本
                icon.setImageResource(R.drawable.ic_errorbook_add);
                number.setVisibility(View.GONE);
            } else {
                number.setVisibility(View.VISIBLE);
                number.setText("共" + item.getTotal_count() + "题");
                Glide.with(mContext).load(item.getIcon_urls()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).centerCrop().dontAnimate().skipMemoryCache(false).into(icon);

            }
            // The edit and delete icons appear only on real notebooks, and only in manage mode.
            if (edit && !item.getId().equals("-1")) {
                edit_name.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
            } else {
                edit_name.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }
            // Hiding the add tile's layout in manage mode leaves its grid cell empty instead of
            // removing it.
            if (edit && item.getId().equals("-1")) {
                ly_book.setVisibility(View.GONE);
            } else {
                ly_book.setVisibility(View.VISIBLE);
            }

            //编辑
            edit_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners are set again on every bind, so a recycled row always acts on the
                    // item it shows now.
                    editPop(item.getId(), item.getName(), item.getIcon_url());
                }
            });
            //删除
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(item.getId());
                }
            });
        }

        public boolean isEdit() {
            return edit;
        }

        /**
         * This already triggers a full rebind, so every tile picks up the new mode.
         */
        public void setEdit(boolean edit) {
            this.edit = edit;

            notifyDataSetChanged();
        }
    }

    //图标列表适配器
    public class ImgAdapter extends BaseQuickAdapter<BookListBO, BaseViewHolder> {

        /**
         * Draws each icon in item_errorbook_img, with the border showing the isSelect flag.
         */
        public ImgAdapter(@Nullable List<BookListBO> data) {
            super(R.layout.item_errorbook_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookListBO item) {
            RelativeLayout ly_img = helper.getView(R.id.ly_img);
            ImageView img = helper.getView(R.id.img);

            // Loads getIcon_urls for display, while selection and add_url use getIcon_url.
            NetWorkImageLoader.loadNetworkImage(null, item.getIcon_urls(), img);
            // The theme border marks the selected icon and the gray border marks the others;
            // setImg and the click handler keep these flags current.
            if (item.isSelect()) {
                ly_img.setBackgroundResource(R.drawable.bg_border_theme_p);
            } else {
                ly_img.setBackgroundResource(R.drawable.bg_border_gray);
            }
        }
    }

    //删除弹窗
    public void showDeleteDialog(final String id) {
        // Asks for confirmation first; only the positive button calls deleteErrorBook with the
        // captured id, and the negative callback does nothing.
        new MaterialDialog.Builder(this)
                .content("删除错题本")
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteErrorBook(id);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                }).show();
    }

}
