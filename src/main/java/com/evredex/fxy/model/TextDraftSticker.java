package com.evredex.fxy.model;

import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

/**
 * A text (or text bubble) sticker of a label draft: the text and its style.
 */
public class TextDraftSticker extends DraftSticker {

    public TextDraftSticker() {
    }

    public TextDraftSticker(LabelDraft draft, Sticker sticker) {
        super(draft, sticker);
        if (sticker instanceof TextSticker) {
            TextSticker text = (TextSticker) sticker;
            setEditContent(text.getText());
            setTextSize(text.getMaxTextSizePixels());
            setTextBold(text.isFontBold());
            // The italic state is kept as the -0.5f skew the label screens test for; a true or
            // non-zero getFontItalic() means italic.
            Object italic = text.getFontItalic();
            boolean isItalic = Boolean.TRUE.equals(italic)
                    || (italic instanceof Number && ((Number) italic).floatValue() != 0);
            setTextItalic(isItalic ? -0.5f : 0f);
            setTextUnderline(text.isFontUnderline());
            setTextGravity(text.getTextAlign());
            setTextTypefacePath(text.getTextTypefacePath());
            setTextTypefaceId(text.getTextTypefaceId());
            setTextTypefaceUrl(text.getTextTypefaceUrl());
            setLetter_spacing(text.getLetterSpacingExtra());
            setLine_spacing(text.getLineSpacingExtra());
            setBubbleId(text.getBubbleId());
            setPaddingLeft(text.getPaddingLeft());
            setPaddingTop(text.getPaddingTop());
            setPaddingRight(text.getPaddingRight());
            setPaddingBottom(text.getPaddingBottom());
        }
    }
}
