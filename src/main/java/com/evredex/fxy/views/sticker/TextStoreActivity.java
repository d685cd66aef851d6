/*
 * Lists the fonts the server returns and lets the user add one. A tap on a font that is not yet in
 * the saved font list downloads it and checks that it loads as a Typeface. It then renders a
 * preview bitmap of the font's name and appends the font to the saved list. That saved list,
 * reread from shared preferences on each check, is the only record of what has been added; both
 * the click guard and each row's "added" label consult it. After a save the list redraws and an
 * event tells any open text tool to reload its fonts.
 */
package com.evredex.fxy.views.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.Ttf;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.xiaopo.flying.sticker.StickerUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The font store: the fonts of Robot/ttf. Tapping one downloads its file into
 * PATH_STICKER_TTF_FILE (named by its id), draws its name in that font as the preview image in
 * PATH_STICKER_TTF_IMG, and adds it to the font list that the text tools show (SP_LIST_TEXTTYPE),
 * then posts "REFRESH_TEXTSTORE".
 */
public class TextStoreActivity extends BaseActivity {
    /**
     * Rows shown by the adapter. They are filled from the server response and are not cleared
     * anywhere in this class.
     */
    private final List<Ttf> ttfs = new ArrayList<>();
    private StoreAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_store);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvStore = findViewById(R.id.rv_store);
        mAdapter = new StoreAdapter(ttfs);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A font already in the saved list is ignored, so the tap does nothing for it.
                Ttf ttf = ttfs.get(position);
                if (!isAdded(ttf)) {
                    download(ttf);
                }
            }
        });
        rvStore.setLayoutManager(new LinearLayoutManager(this));
        rvStore.setAdapter(mAdapter);
        // Sends an empty parameter map. When status is false this callback leaves the list empty.
        FeioouService.postOkhttp(this, ParamUtil.requestBody(new HashMap<String, String>()), ServiceInterface.ttf, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean status, String msg, String data) {
                if (status) {
                    List<Ttf> list = JSON.parseArray(data, Ttf.class);
                    if (list != null) {
                        // A null parse result leaves the list unchanged, but the adapter is still
                        // told to redraw.
                        ttfs.addAll(list);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private static List<Ttf> myFonts() {
        // Unchecked cast: whatever is saved under this key is taken to be a list of Ttf. A missing
        // entry yields a fresh empty list, which download fills and saves back.
        List<Ttf> list = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
        return list == null ? new ArrayList<Ttf>() : list;
    }

    private static boolean isAdded(Ttf ttf) {
        for (Ttf t : myFonts()) {
            // Fonts are matched by id only, so a font whose name has changed but whose id is the
            // same still counts as added.
            if (t.getId() == ttf.getId()) {
                return true;
            }
        }
        return false;
    }

    private void download(Ttf ttf) {
        showLoading("");
        // The file is written into the font directory under the font's id, the same name
        // savePreview uses for the preview image.
        OkGo.<File>get(ttf.getFile_ttf()).tag(this).execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttf.getId() + "") {
            @Override
            public void onSuccess(Response<File> response) {
                dismissLoading();
                Typeface typeface;
                // Typeface.createFromFile throws a RuntimeException when the file is not a usable
                // font. In that case the file is deleted and the font is not added, so a later tap
                // downloads it again.
                try {
                    typeface = Typeface.createFromFile(response.body());
                } catch (RuntimeException e) {
                    response.body().delete();
                    toast(getString(R.string.download_fail));
                    return;
                }
                // The preview is written before the list is saved and redrawn, so the image file
                // exists when convert binds this row.
                savePreview(ttf, typeface);
                List<Ttf> list = myFonts();
                // The text tools find these two rows by id, the label editors by these names.
                if (list.isEmpty()) {
                    // On the first download the list starts with the default entry, marked
                    // selected, and the store entry; downloaded fonts always follow these two.
                    Ttf def = new Ttf();
                    def.setId(-1);
                    def.setName(getString(R.string.bq_sticker18));
                    def.setSelect(true);
                    list.add(def);
                    Ttf store = new Ttf();
                    store.setId(-2);
                    store.setName(getString(R.string.bq_sticker19));
                    list.add(store);
                }
                // The new font is stored unselected, which leaves the selection in the saved list
                // as it was.
                ttf.setSelect(false);
                list.add(ttf);
                SPUtil.saveObject(Contants.SP_LIST_TEXTTYPE, list);
                mAdapter.notifyDataSetChanged();
                // A subscriber handling REFRESH_TEXTSTORE, such as the text tool page, reloads its
                // fonts from the saved list.
                EventBus.getDefault().post(new EventBusEntity("REFRESH_TEXTSTORE"));
            }

            @Override
            public void onError(Response<File> response) {
                dismissLoading();
                toast(getString(R.string.download_fail));
            }
        });
    }

    /** The preview the font lists show: the font's name drawn in the font itself. */
    private void savePreview(Ttf ttf, Typeface typeface) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        // A font without a name is previewed with its id written as text.
        String name = ttf.getName() == null ? "" + ttf.getId() : ttf.getName();
        // At text size 40, a name measuring 87.3 px gives ceil 88 plus 20, a 108 px wide bitmap
        // with 10 px on each side. The 60 px height with a baseline at 45 leaves 15 px below for
        // descenders.
        int width = Math.max(1, (int) Math.ceil(paint.measureText(name)) + 20);
        Bitmap bitmap = Bitmap.createBitmap(width, 60, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(name, 10, 45, paint);
        // The preview directory is created first because the save writes straight into it.
        new File(Contants.PATH_STICKER_TTF_IMG).mkdirs();
        StickerUtils.saveImageToGallery(new File(Contants.PATH_STICKER_TTF_IMG, "" + ttf.getId()), bitmap);
    }

    private static class StoreAdapter extends BaseQuickAdapter<Ttf, BaseViewHolder> {
        StoreAdapter(List<Ttf> data) {
            super(R.layout.item_text_store, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Ttf item) {
            // isAdded rereads the saved list for every bound row, so each label reflects downloads
            // made since the last redraw.
            helper.setText(R.id.tv_name, item.getName());
            ((TextView) helper.getView(R.id.tv_state)).setText(isAdded(item) ? R.string.text_store_added : R.string.text_store_add);
            // The preview is found by id. A missing file sets a null bitmap, so a recycled row
            // does not keep another font's image.
            File preview = new File(Contants.PATH_STICKER_TTF_IMG, "" + item.getId());
            ((ImageView) helper.getView(R.id.iv_preview)).setImageBitmap(preview.exists() ? android.graphics.BitmapFactory.decodeFile(preview.getPath()) : null);
        }
    }
}
