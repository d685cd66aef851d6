/*
 * Shows one saved wrong-question entry, passed in the "info" intent extra: its subject, an
 * editable remark, and the question image drawn as a sticker on a board scaled to a 210 by 290
 * page ratio. A worker thread turns the entry's image reference into a local path with
 * NetWorkImageLoader and posts it as a SHOW_IMG event. onEvent then decodes that file into the
 * shared bitmap field and adds it to the board after a short delay. The bitmap and img_path fields
 * feed the later actions: saving the remark, deleting after confirmation, searching for the
 * question, editing, inserting stickers and opening a print page. Returning from request 400 swaps
 * in a new image the same way SHOW_IMG does.
 */
package com.evredex.fxy.views.errorbook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evredex.fxy.Http.Base64Encoder;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.BookDetailBO;
import com.evredex.fxy.model.LabelSize;
import com.evredex.fxy.tools.NetWorkImageLoader;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.Upload.UploadImgUtil;
import com.evredex.fxy.views.Web.WebPreActivity;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.sticker.StickerActivity;
import com.xiaopo.flying.exsticker.XybExNoScrollSticker;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.RotateIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ErrorBookDetialActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.kemu)
    TextView kemu;
    @BindView(R.id.iv_remarkedit)
    ImageView ivRemarkedit;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.remark_ly)
    LinearLayout remarkLy;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.ly_ocr)
    LinearLayout lyOcr;
    @BindView(R.id.ly_edit)
    LinearLayout lyEdit;
    @BindView(R.id.ly_delete)
    LinearLayout lyDelete;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.ly_search)
    LinearLayout lySearch;
    @BindView(R.id.insert)
    ImageView insert;
    @BindView(R.id.ic_print)
    ImageView icPrint;
    @BindView(R.id.exsticker)
    XybExNoScrollSticker mExSticker;
    /**
     * Last decoded question image, set by SHOW_IMG and by request 400; it stays null until then,
     * and getORC and searchQuestion return early on null.
     */
    Bitmap bitmap;
    BookDetailBO mBookDetail;
    /**
     * Measured pixel width of the sticker board; 0 means not yet measured, which makes
     * setLabelSize wait for a layout pass.
     */
    private double width = 0;
    private int lable_height;
    private int lable_width;
    /**
     * Pixels per label unit, width divided by lable_width, used to derive the board height.
     */
    double rate;
    /**
     * Remark edit mode; it starts false, and each tap on iv_remarkedit flips it.
     */
    boolean is_edit;
    /**
     * Local image file path, written on the worker thread in initView; until it is set, the edit
     * and insert buttons return without acting.
     */
    String img_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_errorbook_detial);
        // Keeps the keyboard closed on entry even though the remark field is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButterKnife.bind(this);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The board follows a 210 by 290 page shape; this runs after ButterKnife.bind because
        // setLabelSize reads mExSticker.
        LabelSize labelSize = new LabelSize(210, 290, "a4");
        setLabelSize(labelSize);
        initView();

    }

    private void initView() {
        // The search entry is shown only when Contants.IS_PS is exactly "1"; otherwise it keeps
        // its layout visibility.
        if ("1".equals(Contants.IS_PS)){
            lySearch.setVisibility(View.VISIBLE);
        }
        Intent intent = getIntent();
        // The caller must put a BookDetailBO under "info"; every later action reads mBookDetail.
        mBookDetail = (BookDetailBO) intent.getSerializableExtra("info");
        kemu.setText(mBookDetail.getSubject_name());
        editRemark.setText(mBookDetail.getRemark());
        // The path lookup runs off the main thread, and the result goes back through EventBus, so
        // no view is touched here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                img_path = NetWorkImageLoader.getPath(ErrorBookDetialActivity.this, mBookDetail.getWrong_images());

                EventBus.getDefault().post(new EventBusEntity("SHOW_IMG", img_path));
            }
        }).start();


        editRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the remark at 100 characters, e.g. pasting 120 leaves the first 100. The
                // setText call fires this watcher again, but the new length of 100 passes the
                // check, so it does not loop.
                if (editRemark.getText().toString().length() >=101){
                    toast("备注不能超过100个字");
                    editRemark.setText(editRemark.getText().toString().substring(0,100));

                }
            }
        });
    }

    /**
     * With width still 0 the board has not been measured, so a global layout listener defers the
     * work to the first layout and removes itself to run only once.
     */
    public void setLabelSize(LabelSize labelSize) {

        //防止获取不到宽度
        if (width == 0) {
            mExSticker.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mExSticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            width = mExSticker.getWidth();
                            notifyLabelView(labelSize);
                        }
                    });
        } else {
            notifyLabelView(labelSize);
        }
    }

    /**
     * Fixes the board width to the measured width and derives its height from the label ratio,
     * e.g. width 1080 with a 210 by 290 label gives rate ≈ 5.143 and height (int)(1080*290/210) =
     * 1491 pixels.
     */
    public void notifyLabelView(LabelSize labelSize) {
        lable_width = labelSize.getWidth();
        lable_height = labelSize.getHeight();


        rate = width / Double.valueOf(lable_width);
        Log.e("rate", rate + "");
        Log.e("width", width + "");
        Log.e("height", (int) (rate * lable_height) + "");
        // Assumes the board's parent is a LinearLayout; with any other parent this cast fails.
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) mExSticker.getLayoutParams();


        layoutParam.width = (int) width;
        layoutParam.height = (int) (rate * lable_height);

        mExSticker.setLayoutParams(layoutParam);
        // Passes the derived height to the sticker view as well as to its layout params.
        mExSticker.setViewHeight(layoutParam.height);
        mExSticker.setPadding(0,0,0,0);
        setRadius();

    }

    /**
     * Installs three corner handles on the board: delete at top left, zoom at bottom right and
     * rotate at top right.
     */
    public void setRadius() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete), BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom), BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate), BitmapStickerIcon.RIGHT_TOP);
        rotateIcon.setIconEvent(new RotateIconEvent());


        mExSticker.setIcons(Arrays.asList(deleteIcon, zoomIcon, rotateIcon));
    }

    /**
     * Dispatches on the event id string; ids other than SHOW_IMG and PUSH_IMG fall through and are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String eventId = event.getId();
        switch (eventId) {
            case "SHOW_IMG":
                // String.valueOf turns null data into the text "null"; BitmapFactory.decodeFile
                // returns null for a file it cannot read, leaving bitmap null.
                String path = String.valueOf(event.getData());
                bitmap = BitmapFactory.decodeFile(path);
                BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete), BitmapStickerIcon.LEFT_TOP);
                deleteIcon.setIconEvent(new DeleteIconEvent());

                BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom), BitmapStickerIcon.RIGHT_BOTOM);
                zoomIcon.setIconEvent(new ZoomIconEvent());
                BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate), BitmapStickerIcon.RIGHT_TOP);
                rotateIcon.setIconEvent(new RotateIconEvent());


                // Only zoom and rotate handles are set here, replacing the three from setRadius,
                // so the question image carries no delete handle.
                mExSticker.setIcons(Arrays.asList(zoomIcon, rotateIcon));
                mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // The board's embedded text field is made inert so only the image sticker is
                // interactive.
                mExSticker.getEdittext().setEnabled(false);
                mExSticker.getEdittext().setClickable(false);
                //防止拿不到view的size
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The sticker is 30 pixels narrower than the board, e.g. 1050 on a 1080
                        // board.
                        mExSticker.addSticker(new DrawableSticker(path, mExSticker.getStickerView().getWidth() - 30, Sticker.ELE_IMG));
                    }
                }, 300);

                break;
            case "PUSH_IMG":
                // The event data must be a String, the image URL handed to searchQuestionNew; any
                // other type fails this cast.
                searchQuestionNew((String) event.getData());

                break;
        }
    }

    /**
     * One handler serves all eight bound views and branches on the clicked view id.
     */
    @OnClick({R.id.iv_include_back, R.id.iv_remarkedit, R.id.ly_ocr, R.id.ly_edit, R.id.ly_delete, R.id.ly_search, R.id.insert,R.id.ic_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.iv_remarkedit:
                // Leaving edit mode locks the field. An empty remark skips the server call, so
                // clearing the remark is never saved.
                if (is_edit) {
                    is_edit = false;
                    ivRemarkedit.setImageResource(R.drawable.ic_name_edit);
                    editRemark.setEnabled(false);
                    if (TextUtils.isEmpty(editRemark.getText().toString()))return;
                    editBook(mBookDetail.getId());

                } else {
                    // Entering edit mode unlocks the field and puts the cursor after the last
                    // character.
                    is_edit = true;
                    ivRemarkedit.setImageResource(R.drawable.ic_name_right);
                    editRemark.setEnabled(true);
                    editRemark.setSelection(editRemark.getText().length());
                }

                break;
            case R.id.ly_ocr:
                if (ClickUtils.isFastClick()) {
                    getORC();
                }
                break;
            case R.id.ly_edit:
                if (TextUtils.isEmpty(img_path))return;
                // The picture editor opens only when is_black is set, with both numeric arguments
                // fixed at 0.
                if (mBookDetail.getIs_black()!=null)
                ErrorPicEditActivity.turnToShowPicActivity2(this, 0, 0, img_path, mBookDetail.getIs_black(),mBookDetail.getId());
                break;
            case R.id.ly_delete:
                showDeleteDialog(mBookDetail.getId());
                break;
            case R.id.ly_search:
                // With PS_TYPE "1" the decoded bitmap is encoded and posted directly; with any
                // other value the image file at img_path is uploaded instead. These catches only
                // see exceptions thrown before the asynchronous work starts.
                if ("1".equals(Contants.PS_TYPE)){
                    try {
                        if (ClickUtils.isFastClickToast()){
                            searchQuestion(bitmap);
                        }
                    } catch (Exception e) {
                        toast("搜不到题目");
                    }
                }else {
                    try {
                        if (ClickUtils.isFastClickToast()){
                            new UploadImgUtil(ErrorBookDetialActivity.this,img_path).upload();
                        }
                    } catch (Exception e) {
                        toast("搜不到题目");
                    }
                }


                break;
            case R.id.insert:
                if (TextUtils.isEmpty(img_path))return;
                // Hands the local image path to StickerActivity; nothing is awaited back from it
                // here.
                jumpToOtherActivity(new Intent(this, StickerActivity.class).putExtra("img_path", img_path), false);
                break;
            case R.id.ic_print:
                getPrintUrl();

                break;
        }
    }

    /** Asks for the H5 print sheet of this question (type 3: error-book questions) and opens it. */
    private void getPrintUrl() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", mBookDetail.getId());
        map.put("type", "3");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.getPrintH5Url, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String content) {
                if (success) {
                    // The response content of a successful call is used as the URL for the web
                    // preview.
                    jumpToOtherActivity(new Intent(ErrorBookDetialActivity.this, WebPreActivity.class).putExtra("url", content), false);
                }
            }
        });
    }

    /**
     * Rejects a missing image, and any image with a side of 4096 pixels or more, e.g. 3000 by 4096
     * stops here; otherwise it only shows the loading indicator.
     */
    private void getORC() {
        if (null == bitmap) {
            return;
        }
        //最大是4096
        if (bitmap.getHeight() > 4095 || bitmap.getWidth() > 4095) {
            toast("图片长度不能超过4096像素");
            return;
        }

        showLoading("加载中...");
    }

    /**
     * Encodes the image as Base64 JPEG on a background thread, lowering quality until it fits,
     * then posts it for a question search on the main thread.
     */
    private void searchQuestion(final Bitmap bitmap) {
        if (null == bitmap) {
            return;
        }

        new AsyncTask<Integer, Integer, String>() {

            @Override
            protected void onPreExecute() {
                // The loading indicator shown here is dismissed in the request callback, whether
                // the request succeeds or fails.
                showLoading("");
            }

            @Override
            protected String doInBackground(Integer... integers) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                String s = Base64Encoder.encode(baos.toByteArray());
                int length = s.length();
                int quality = 100;
                // The limit is on Base64 characters, 524288. Base64 spends 4 characters per 3
                // bytes, so the JPEG must shrink to about 384 KB.
                double max = 1024 * 512;

                // Quality steps down by 10 per pass, e.g. 100, 90, 80 and so on, until the encoded
                // length is no more than max.
                while (length > max) {
                    //压缩每次10
                    quality = quality - 10;
                    //缓存清空
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    s = Base64Encoder.encode(baos.toByteArray());
                    length=s.length();
                }
                return s;
            }

            @Override
            protected void onPostExecute(String s) {
                if (!TextUtils.isEmpty(s)) {
                    Log.e("result", s);

                    HashMap<String, Object> map = new HashMap<>();
                    map.put("ct_image", s);
                    FormBody.Builder builder = ParamUtil.requestBody(map);

                    // The Base64 image goes to the server under the ct_image field.
                    FeioouService.postOkhttp(ErrorBookDetialActivity.this, builder, ServiceInterface.hwlct, new FeioouService.Listener() {
                        @Override
                        public void onFinish(boolean success, String message, String responses) {

                            // Dismissed before the success check, so a failed request also clears
                            // the loading indicator.
                            dismissLoading();
                            if (!success)return;
                            if (!TextUtils.isEmpty(responses)){
                                // The full response is stored in ACache under
                                // errorbook_search_result, and the intent carries only the image
                                // path and two flags.
                                ACache.get(ErrorBookDetialActivity.this).put("errorbook_search_result", responses);
                                Intent intent = new Intent(ErrorBookDetialActivity.this, QuestionResultActivity.class);
                                intent.putExtra("path",img_path);
                                intent.putExtra("is_black","1");
                                intent.putExtra("fast_search",false);
                                startActivity(intent);
                            }
                        }
                    });


                }

            }
        }.execute();

    }
    /**
     * Same result handling as searchQuestion, but the server receives an image URL instead of
     * encoded pixels.
     */
    private void searchQuestionNew(String url){
            Log.e("url_error",url);
            HashMap<String, Object> map = new HashMap<>();
            map.put("imgurl", url);
            FormBody.Builder builder = ParamUtil.requestBody(map);
            FeioouService.postOkhttp(this, builder, ServiceInterface.searchQuestions, new FeioouService.Listener() {
                @Override
                public void onFinish(boolean success, String message, String responses) {
                    dismissLoading();
                    if (!success)return;
                    if (!TextUtils.isEmpty(responses)){
                        ACache.get(ErrorBookDetialActivity.this).put("errorbook_search_result", responses);
                        Intent intent = new Intent(ErrorBookDetialActivity.this, QuestionResultActivity.class);
                        intent.putExtra("path",img_path);
                        intent.putExtra("is_black","1");
                        intent.putExtra("fast_search",false);
                        startActivity(intent);
                    }

                }

            });
    }

    /**
     * Sends the entry ids with its subject id. The screen closes only on success, so a failure
     * leaves it open without a message.
     */
    private void deleteBook(String ids) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        map.put("subject_id", mBookDetail.getSubject_id());
        FormBody.Builder builder = ParamUtil.requestBody(map);
        FeioouService.postOkhttp(ErrorBookDetialActivity.this, builder, ServiceInterface.delete_member_wrong, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String responses) {
                if (!success) return;
                toast("删除成功");
                finish();
            }
        });
    }

    /**
     * Sends the whole current remark text for this entry id; only success shows a confirmation.
     */
    private void editBook(String id) {
        Log.e("id", id);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("remark", editRemark.getText().toString());
        FormBody.Builder builder = ParamUtil.requestBody(map);
        FeioouService.postOkhttp(ErrorBookDetialActivity.this, builder, ServiceInterface.change_wrong_subject, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String responses) {
                if (!success) return;
                toast("修改成功");
            }
        });
    }

    /**
     * The delete request is sent only from the positive button; the negative callback does
     * nothing.
     */
    public void showDeleteDialog(final String ids) {
        new MaterialDialog.Builder(this)
                .content("删除错题本")
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)

                .onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteBook(ids);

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
     * Request 400 with RESULT_OK delivers a local file path in img_url, decoded into bitmap and
     * shown with the same board setup as SHOW_IMG. img_path is not updated, so edit, insert and
     * upload keep using the earlier file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 400:
                if (resultCode == RESULT_OK) {
                    if (null == data) return;
                    // Declared final so the delayed Runnable below can capture it.
                    final String result = data.getStringExtra("img_url");
                    bitmap = BitmapFactory.decodeFile(result);
                    BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete), BitmapStickerIcon.LEFT_TOP);
                    deleteIcon.setIconEvent(new DeleteIconEvent());

                    BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom), BitmapStickerIcon.RIGHT_BOTOM);
                    zoomIcon.setIconEvent(new ZoomIconEvent());
                    BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate), BitmapStickerIcon.RIGHT_TOP);
                    rotateIcon.setIconEvent(new RotateIconEvent());


                    mExSticker.setIcons(Arrays.asList(zoomIcon, rotateIcon));
                    mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    mExSticker.getEdittext().setEnabled(false);
                    mExSticker.getEdittext().setClickable(false);
                    //防止拿不到view的size
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Same delayed add as in onEvent, sized 30 pixels narrower than the
                            // board.
                            mExSticker.addSticker(new DrawableSticker(result, mExSticker.getStickerView().getWidth() - 30, Sticker.ELE_IMG));
                        }
                    }, 300);
                }
                break;
        }
    }
}
