/*
 * Binds each FileBO to an item_file row: it picks a type icon from the file's suffix, fills in
 * name, creation time and size text, and sets a check image reflecting the item's selection.
 * Whether that check image is visible depends on one adapter-wide edit flag, which setEdit changes
 * before rebinding every row.
 */
package com.evredex.fxy.viewA4.fileprint;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.FileBO;

import java.util.List;

public class FileAdapter extends BaseQuickAdapter<FileBO, BaseViewHolder> {

    /**
     * Applies to all rows at once. It starts off, so rows bind without the check image until
     * setEdit(true).
     */
    private boolean edit = false;

    public FileAdapter(@Nullable List<FileBO> data) {
        super(R.layout.item_file, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FileBO fileBO) {
        ImageView logo = baseViewHolder.getView(R.id.logo);
        ImageView iv_select = baseViewHolder.getView(R.id.iv_select);
        // getSuffix() must be non-null. txt, doc and docx match case-sensitively, and pdf also
        // accepts "PDF". The xlsx and pptx checks use endsWith, so any suffix ending in those
        // letters also matches. A suffix matching no branch clears the logo.
        if (fileBO.getSuffix().equals("txt")) {
            logo.setImageResource(R.drawable.ic_file_txt);
        } else if (fileBO.getSuffix().equals("doc")) {
            logo.setImageResource(R.drawable.ic_file_word);
        } else if (fileBO.getSuffix().equals("docx")) {
            logo.setImageResource(R.drawable.ic_file_word);
        } else if (fileBO.getSuffix().equals("pdf") || fileBO.getSuffix().equals("PDF")) {
            logo.setImageResource(R.drawable.ic_file_pdf);
        } else if (fileBO.getSuffix().equals("xls") || fileBO.getSuffix().endsWith("xlsx")) {
            logo.setImageResource(R.drawable.ic_file_xls);
        } else if (fileBO.getSuffix().equals("ppt") || fileBO.getSuffix().endsWith("pptx")) {
            logo.setImageResource(R.drawable.ic_file_ppt);
        } else {
            // Rows are recycled, so without clearing, an unknown suffix would show whatever icon
            // the row last held.
            logo.setImageDrawable(null);
        }
        baseViewHolder.setText(R.id.name, fileBO.getFile_name());
        baseViewHolder.setText(R.id.time, fileBO.getCreate_time());
        baseViewHolder.setText(R.id.size, fileBO.getFile_size_show());
        if (edit) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }
        // The check image is set even while hidden, so switching to edit mode shows each item's
        // current state. For example, an item with isSelect() true shows ic_check_c as soon as
        // edit is on.
        baseViewHolder.setImageResource(R.id.iv_select, fileBO.isSelect() ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        // Visibility is decided in convert, so a full rebind is needed for every bound row to pick
        // up the new flag.
        notifyDataSetChanged();
    }
}
