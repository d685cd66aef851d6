/*
 * Fills each item_english_word_pre row from a WordBO. The tick shows ic_check_c when isSelect() is
 * true and ic_uncheck_c otherwise, and the word and translation come straight from the item.
 */
package com.evredex.fxy.views.english;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.WordBO;

import java.util.List;

/** The checklist of words to print: a word row with its tick. */
public class WordPreAdapter extends BaseQuickAdapter<WordBO, BaseViewHolder> {

    public WordPreAdapter(Context context, List<WordBO> data) {
        super(R.layout.item_english_word_pre, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WordBO item) {
        // A change to a word's selection shows only after its row is rebound, for example after
        // the adapter is notified.
        helper.setImageResource(R.id.iv_check, item.isSelect() ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
        helper.setText(R.id.tv_word, item.getWord());
        helper.setText(R.id.tv_translate, item.getTranslate());
    }
}
