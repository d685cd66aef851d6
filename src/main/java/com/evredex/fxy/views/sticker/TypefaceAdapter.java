/*
 * Draws each Ttf in the font list. Id -2 and id -1 show a text label. Any other id shows a preview
 * bitmap read from the sticker font image folder, plus a download marker while the font file is
 * not on disk. Both the preview and the font file are looked up with the item's id as the file
 * name.
 */
package com.evredex.fxy.views.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
    public TypefaceAdapter(@Nullable List<Ttf> ttfs) {
        super(R.layout.item_typeface, ttfs);
    }

    @Override
    protected void convert(BaseViewHolder holder, Ttf ttf) {
        RelativeLayout ll_content = (RelativeLayout) holder.getView(R.id.ll_content);
        TextView textView = (TextView) holder.getView(R.id.textname);
        ImageView iv_typeface = (ImageView) holder.getView(R.id.iv_typeface);
        ImageView img_download = (ImageView) holder.getView(R.id.img_download);

        // The background comes first from the selection flag; the -2 branch below overrides it
        // with its own background, so that entry never shows as selected.
        if (ttf.isSelect()) {
            ll_content.setBackgroundResource(R.drawable.bg_texttype2);
        } else {
            ll_content.setBackgroundResource(R.drawable.bg_texttype1);
        }

        // id -2: font library entry, id -1: default font
        if (ttf.getId() == -2) {
            // Both reserved ids hide the image and the download marker, which a reused row may
            // still show.
            iv_typeface.setVisibility(View.GONE);
            img_download.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(mContext.getString(R.string.texttool_ztk));
            ll_content.setBackgroundResource(R.drawable.bg_texttype3);
        } else if (ttf.getId() == -1) {
            iv_typeface.setVisibility(View.GONE);
            img_download.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(mContext.getString(R.string.texttool_default));
        } else {
            iv_typeface.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            // decodeFile returns null when the preview is missing, which leaves the image empty.
            // For example, id 7 reads PATH_STICKER_TTF_IMG + "/7".
            Bitmap bitmap = BitmapFactory.decodeFile(Contants.PATH_STICKER_TTF_IMG + "/" + ttf.getId());
            iv_typeface.setImageBitmap(bitmap);

            String filePath = Contants.PATH_STICKER_TTF_FILE + "/" + ttf.getId();
            File file = new File(filePath);
            // The marker stays visible until a file named by this id exists in the font folder.
            if (file.exists()) {
                img_download.setVisibility(View.GONE);
            } else {
                img_download.setVisibility(View.VISIBLE);
            }

        }
    }
}
