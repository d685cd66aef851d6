/*
 * Builds a SpannableString of the text in which each case-insensitive match of any keyword gets a
 * foreground color span. The text is lowercased once and each keyword is scanned over it in turn,
 * so spans from different keywords can overlap.
 */
package com.evredex.fxy.tools;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * Marks every occurrence of the search words in a text (case-insensitive).
 */
public class TextHighLight {
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#36D1BF");

    public static SpannableString matcherSearchContent(String text, String[] keywords) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (text == null || keywords == null) {
            return s;
        }
        // Matches are searched in this lowercased copy, and the indices found are used as span
        // positions on the original text.
        String lower = text.toLowerCase(Locale.ROOT);
        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword)) {
                continue;
            }
            String key = keyword.toLowerCase(Locale.ROOT);
            int start = lower.indexOf(key);
            while (start >= 0) {
                s.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, start + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching resumes after the end of the match, so matches of one keyword never
                // overlap: "aa" in "aaa" marks only the first two characters.
                start = lower.indexOf(key, start + key.length());
            }
        }
        return s;
    }
}
