/*
 * Lists fonts for sticker text. Two entries whose names match localized strings are shown as plain
 * text tiles. Every other entry shows a preview image read from a folder by the font's id, plus a
 * download icon while no font file with that id exists in the font folder. Selection sets the tile
 * background, and the first special entry then replaces it.
 */
package com.evredex.fxy.viewsBq.sticker.adpter;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.Ttf;
import com.evredex.fxy.views.base.Contants;

import java.io.File;
import java.util.List;

public class TypefaceAdapter extends BaseQuickAdapter<Ttf, BaseViewHolder> {

    public TypefaceAdapter(@Nullable List<Ttf> data) {
        super(R.layout.item_typeface, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Ttf item) {

        RelativeLayout ll_content = helper.getView(R.id.ll_content);
        TextView textname = helper.getView(R.id.textname);

        ImageView iv_typeface = helper.getView(R.id.iv_typeface);
        ImageView img_download = helper.getView(R.id.img_download);

        // This background is set first so the special-case branch below can replace it.
        if (item.isSelect()) {
            ll_content.setBackgroundResource(R.drawable.bg_texttype2);
        } else {
            ll_content.setBackgroundResource(R.drawable.bg_texttype1);
        }

        Log.e("item.getName()", String.valueOf(item.getName()));

        // Names are compared with localized strings, so these entries match only if their names
        // come from the same resources in the current language.
        if (item.getName() != null && item.getName().equals(mContext.getString(R.string.bq_sticker19))) {
            iv_typeface.setVisibility(View.GONE);
            img_download.setVisibility(View.GONE);
            textname.setVisibility(View.VISIBLE);

            textname.setText(mContext.getString(R.string.bq_sticker19));
            // This replaces the selection background, so the tile looks the same whether or not it
            // is selected.
            ll_content.setBackgroundResource(R.drawable.bg_texttype3);
        } else if (item.getName() != null && item.getName().equals(mContext.getString(R.string.bq_sticker18))) {
            iv_typeface.setVisibility(View.GONE);
            img_download.setVisibility(View.GONE);
            textname.setVisibility(View.VISIBLE);

            textname.setText(mContext.getString(R.string.bq_sticker18));
        } else {
            iv_typeface.setVisibility(View.VISIBLE);
            textname.setVisibility(View.GONE);
            // decodeFile returns null when the preview file is missing or can't be decoded, which
            // leaves the image view empty.
            iv_typeface.setImageBitmap(BitmapFactory.decodeFile(Contants.PATH_STICKER_TTF_IMG + "/" + item.getId()));

            String path = Contants.PATH_STICKER_TTF_FILE + "/" + item.getId();
            File file = new File(path);
            // A file named by the id counts as a downloaded font. Because the check runs on every
            // bind, refreshing the list after a download hides the icon.
            if (file.exists()) {
                img_download.setVisibility(View.GONE);
            } else {
                img_download.setVisibility(View.VISIBLE);
            }
        }
    }
}
