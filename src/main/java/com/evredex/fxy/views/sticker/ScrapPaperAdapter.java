package com.evredex.fxy.views.sticker;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.StickerDraft;
import com.evredex.fxy.utils.FileUtil;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Grid of sticker-editor drafts: the picture rendered when the draft was saved (named by its
 * time) and the save time. In edit mode each card shows its selection mark.
 */
public class ScrapPaperAdapter extends BaseQuickAdapter<StickerDraft, BaseViewHolder> {
    private boolean edit = false;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public ScrapPaperAdapter(@Nullable List<StickerDraft> data) {
        super(R.layout.item_scrap_paper, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StickerDraft item) {
        helper.setText(R.id.tv_time, sdf.format(item.getTime()));
        Glide.with(mContext).load(FileUtil.getStickerDraftFile(item.getTime()).getAbsolutePath())
                .into((ImageView) helper.getView(R.id.iv_draft));
        helper.setVisible(R.id.iv_select, edit);
        helper.setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }
}
