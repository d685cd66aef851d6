package com.evredex.fxy.views.english;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.WordBO;

import java.util.List;

/** The word cells of the printed sheet (PrintWordPreActivity draws every cell into one bitmap). */
public class WordPrintAdapter extends BaseQuickAdapter<WordBO, BaseViewHolder> {

    public WordPrintAdapter(Context context, List<WordBO> data) {
        super(R.layout.item_english_word_print, data);
        mContext = context;
    }

    /** Binds a holder made outside the RecyclerView, for drawing off-screen cells. */
    public void startConvert(BaseViewHolder holder, WordBO item) {
        convert(holder, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordBO item) {
        helper.setText(R.id.tv_word, item.getWord());
        helper.setText(R.id.tv_translate, item.getTranslate());
    }
}
