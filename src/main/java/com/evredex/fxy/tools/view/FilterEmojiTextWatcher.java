package com.evredex.fxy.tools.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Removes emoji (and other characters outside the Basic Multilingual Plane or in the symbol
 * blocks emoji live in) as they are typed, with a short notice.
 */
public class FilterEmojiTextWatcher implements TextWatcher {
    private final Context context;
    private boolean filtering;

    public FilterEmojiTextWatcher(Context context) {
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (filtering) {
            return;
        }
        boolean removed = false;
        int i = 0;
        while (i < s.length()) {
            int cp = Character.codePointAt(s, i);
            int len = Character.charCount(cp);
            if (isEmoji(cp)) {
                filtering = true;
                s.delete(i, i + len);
                filtering = false;
                removed = true;
            } else {
                i += len;
            }
        }
        if (removed) {
            Toast.makeText(context, "不支持输入表情", Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean isEmoji(int cp) {
        return cp > 0xFFFF
                || (cp >= 0x2600 && cp <= 0x27BF)   // misc symbols, dingbats
                || (cp >= 0x2B00 && cp <= 0x2BFF)   // arrows, stars
                || (cp >= 0xFE00 && cp <= 0xFE0F)   // variation selectors
                || cp == 0x200D || cp == 0x20E3;    // joiner, keycap
    }
}
