/*
 * Fills each item_english_word row from a WordBO in BaseQuickAdapter's convert callback. The
 * pronunciation is wrapped in square brackets, so "abc" becomes "[abc]", and a null pronunciation
 * shows as an empty string.
 */
package com.evredex.fxy.views.english;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.WordBO;

import java.util.List;

/** A word row: the word, its British pronunciation and its translation. */
public class WordAdapter extends BaseQuickAdapter<WordBO, BaseViewHolder> {

    public WordAdapter(Context context, List<WordBO> data) {
        super(R.layout.item_english_word, data);
        // mContext is the base adapter's context field, set here from the caller.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WordBO item) {
        helper.setText(R.id.tv_word, item.getWord());
        helper.setText(R.id.tv_pronunciation, item.getY_pronunciation() == null ? "" : "[" + item.getY_pronunciation() + "]");
        helper.setText(R.id.tv_translate, item.getTranslate());
    }
}
