package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A text element laid out with a {@link StaticLayout}. Without a bubble image the sticker takes
 * the size of its text: the lines are as wide as the text (or scaleTextWidth when set, or at most
 * screenWidth) plus the paddings. With a bubble image (setDrawable + setSize) the size is the
 * bubble's, the text sits inside the paddings and is shrunk until it fits.
 * Setters return this so they can be chained, and resizeText() applies them.
 */
public class TextSticker extends Sticker {

    private static final String ELLIPSIS = "\u2026";
    /** Text skew of italic text. */
    private static final float ITALIC_SKEW = -0.5f;

    private final Context context;
    private final Rect realBounds = new Rect();
    private final Rect textRect = new Rect();
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private StaticLayout staticLayout;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private String text = "";

    /** Text size in pixels the text is drawn at (the bubble may shrink it down to minTextSizePixels). */
    public float maxTextSizePixels;
    private float minTextSizePixels;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    /** Extra letter spacing in em, as {@link TextPaint#setLetterSpacing(float)}. */
    private float letterSpacingExtra = 0.0f;

    /** Fixed line width in pixels; 0 means as wide as the text. */
    private float scaleTextWidth;
    /** Widest the lines may grow to in pixels when no fixed width is set; 0 means no limit. */
    private int screenWidth;
    /** Size of a bubble sticker; 0 when the sticker follows its text. */
    private int bubbleWidth;
    private int bubbleHeight;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    private boolean fontBold;
    private boolean fontItalic;
    private boolean fontUnderline;
    private String textTypefacePath;
    private String textTypefaceId;
    private String textTypefaceUrl;
    private String bubbleId;
    /** True while the text is still the placeholder shown for a new sticker. */
    private boolean firstText;
    /** Text laid out across the tape (one column) rather than along it. */
    private boolean orientataion_hor;
    /** Date shown by a time sticker (ELE_TIME_TEXT). */
    private int year;
    private int month;
    private int day;

    public TextSticker(@NonNull Context context) {
        this(context, ELE_TEXT);
    }

    public TextSticker(@NonNull Context context, int type) {
        this.context = context;
        this.type = type;
        drawable = new ColorDrawable(Color.TRANSPARENT);
        textPaint.setColor(Color.BLACK);
        minTextSizePixels = 6 * context.getResources().getDisplayMetrics().scaledDensity;
        maxTextSizePixels = 32 * context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(maxTextSizePixels);
    }

    /** Applies the style settings to the paint; call after the setters and before resizeText. */
    @NonNull
    public TextSticker init() {
        textPaint.setTextSize(maxTextSizePixels);
        textPaint.setFakeBoldText(fontBold);
        textPaint.setTextSkewX(fontItalic ? ITALIC_SKEW : 0f);
        textPaint.setUnderlineText(fontUnderline);
        textPaint.setLetterSpacing(letterSpacingExtra);
        return this;
    }

    /** A new sticker with the same text, style and size (the caller places it). */
    @NonNull
    TextSticker copy() {
        TextSticker copy = new TextSticker(context, type);
        copy.drawable = drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable().mutate() : drawable;
        copy.alignment = alignment;
        copy.text = text;
        copy.maxTextSizePixels = maxTextSizePixels;
        copy.minTextSizePixels = minTextSizePixels;
        copy.lineSpacingMultiplier = lineSpacingMultiplier;
        copy.lineSpacingExtra = lineSpacingExtra;
        copy.letterSpacingExtra = letterSpacingExtra;
        copy.scaleTextWidth = scaleTextWidth;
        copy.screenWidth = screenWidth;
        copy.bubbleWidth = bubbleWidth;
        copy.bubbleHeight = bubbleHeight;
        copy.paddingLeft = paddingLeft;
        copy.paddingTop = paddingTop;
        copy.paddingRight = paddingRight;
        copy.paddingBottom = paddingBottom;
        copy.fontBold = fontBold;
        copy.fontItalic = fontItalic;
        copy.fontUnderline = fontUnderline;
        copy.textTypefacePath = textTypefacePath;
        copy.textTypefaceId = textTypefaceId;
        copy.textTypefaceUrl = textTypefaceUrl;
        copy.bubbleId = bubbleId;
        copy.firstText = firstText;
        copy.orientataion_hor = orientataion_hor;
        copy.year = year;
        copy.month = month;
        copy.day = day;
        copy.textPaint.set(textPaint);
        copy.setPath(getPath());
        copy.resizeText();
        return copy;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (staticLayout == null) {
            resizeText();
        }
        canvas.save();
        canvas.concat(getMatrix());
        if (drawable != null) {
            drawable.setBounds(realBounds);
            drawable.draw(canvas);
        }
        float dy = textRect.top + (textRect.height() - staticLayout.getHeight()) / 2f;
        canvas.translate(textRect.left, dy);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return realBounds.width();
    }

    @Override
    public int getHeight() {
        return realBounds.height();
    }

    @Override
    public void release() {
        super.release();
        if (drawable != null) {
            drawable = null;
        }
    }

    @NonNull
    @Override
    public TextSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        textPaint.setAlpha(alpha);
        return this;
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    /** Bubble image drawn behind the text. */
    @NonNull
    @Override
    public TextSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    /** Fixed size of a bubble sticker. */
    @NonNull
    public TextSticker setSize(int width, int height) {
        this.bubbleWidth = width;
        this.bubbleHeight = height;
        return this;
    }

    @NonNull
    public TextSticker setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        return this;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    @NonNull
    public TextSticker setTypeface(@Nullable Typeface typeface) {
        textPaint.setTypeface(typeface);
        return this;
    }

    @NonNull
    public TextSticker setTextAlign(@NonNull Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /** 0 left, 1 centre, 2 right. */
    @NonNull
    public TextSticker setTextAlign(int align) {
        switch (align) {
            case 1:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case 2:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            default:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
        }
        return this;
    }

    /** 0 left, 1 centre, 2 right. */
    public int getTextAlign() {
        if (alignment == Layout.Alignment.ALIGN_CENTER) {
            return 1;
        }
        if (alignment == Layout.Alignment.ALIGN_OPPOSITE) {
            return 2;
        }
        return 0;
    }

    /** Text size in pixels. */
    @NonNull
    public TextSticker setMaxTextSize(float size) {
        maxTextSizePixels = size;
        textPaint.setTextSize(size);
        return this;
    }

    public float getMaxTextSizePixels() {
        return maxTextSizePixels;
    }

    /** Size the text is drawn at now, in pixels. */
    public float getTextSize() {
        return textPaint.getTextSize();
    }

    @NonNull
    public TextSticker setLineSpacing(float add, float multiplier) {
        lineSpacingMultiplier = multiplier;
        lineSpacingExtra = add;
        return this;
    }

    public float getLineSpacingMultiplier() {
        return lineSpacingMultiplier;
    }

    public float getLineSpacingExtra() {
        return lineSpacingExtra;
    }

    @NonNull
    public TextSticker setLetterSpacing(float letterSpacing) {
        letterSpacingExtra = letterSpacing;
        textPaint.setLetterSpacing(letterSpacing);
        return this;
    }

    public float getLetterSpacingExtra() {
        return letterSpacingExtra;
    }

    @NonNull
    public TextSticker setText(@Nullable String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    @Nullable
    public String getText() {
        return text;
    }

    /** Width in pixels of the longest line of the text with the current paint. */
    public float getTextLength() {
        float max = 0;
        for (String line : text.split("\n", -1)) {
            max = Math.max(max, textPaint.measureText(line));
        }
        return max;
    }

    @NonNull
    public TextSticker setScaleTextWidth(float width) {
        scaleTextWidth = width;
        return this;
    }

    @NonNull
    public TextSticker setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    @NonNull
    public TextSticker setFontBold(boolean bold) {
        fontBold = bold;
        textPaint.setFakeBoldText(bold);
        return this;
    }

    public boolean isFontBold() {
        return fontBold;
    }

    @NonNull
    public TextSticker setFontItalic(boolean italic) {
        fontItalic = italic;
        textPaint.setTextSkewX(italic ? ITALIC_SKEW : 0f);
        return this;
    }

    /** The text skew: 0 when upright, -0.5 when italic. */
    public float getFontItalic() {
        return fontItalic ? ITALIC_SKEW : 0f;
    }

    @NonNull
    public TextSticker setFontUnderline(boolean underline) {
        fontUnderline = underline;
        textPaint.setUnderlineText(underline);
        return this;
    }

    public boolean isFontUnderline() {
        return fontUnderline;
    }

    @NonNull
    public TextSticker setTypefacePath(String path) {
        textTypefacePath = path;
        return this;
    }

    @NonNull
    public TextSticker setTypefaceId(String id) {
        textTypefaceId = id;
        return this;
    }

    @NonNull
    public TextSticker setTypefaceUrl(String url) {
        textTypefaceUrl = url;
        return this;
    }

    public String getTextTypefacePath() {
        return textTypefacePath;
    }

    public void setTextTypefacePath(String textTypefacePath) {
        this.textTypefacePath = textTypefacePath;
    }

    public String getTextTypefaceId() {
        return textTypefaceId;
    }

    public void setTextTypefaceId(String textTypefaceId) {
        this.textTypefaceId = textTypefaceId;
    }

    public String getTextTypefaceUrl() {
        return textTypefaceUrl;
    }

    public void setTextTypefaceUrl(String textTypefaceUrl) {
        this.textTypefaceUrl = textTypefaceUrl;
    }

    @NonNull
    public TextSticker setBubbleId(String bubbleId) {
        this.bubbleId = bubbleId;
        return this;
    }

    public String getBubbleId() {
        return bubbleId;
    }

    @NonNull
    public TextSticker setBubblePath(String bubblePath) {
        setPath(bubblePath);
        return this;
    }

    public boolean isFirstText() {
        return firstText;
    }

    public void setFirstText(boolean firstText) {
        this.firstText = firstText;
    }

    public boolean isOrientataion_hor() {
        return orientataion_hor;
    }

    public void setOrientataion_hor(boolean orientataion_hor) {
        this.orientataion_hor = orientataion_hor;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Lays the text out again and sets the sticker's size. A bubble keeps its size and shrinks the
     * text until it fits inside the paddings; a plain text sticker takes the size of its layout.
     */
    @NonNull
    public TextSticker resizeText() {
        textPaint.setTextSize(maxTextSizePixels);
        if (bubbleWidth > 0 && bubbleHeight > 0) {
            realBounds.set(0, 0, bubbleWidth, bubbleHeight);
            textRect.set(paddingLeft, paddingTop, bubbleWidth - paddingRight, bubbleHeight - paddingBottom);
            int availableWidth = Math.max(1, textRect.width());
            int availableHeight = Math.max(1, textRect.height());
            float size = maxTextSizePixels;
            staticLayout = makeLayout(availableWidth);
            while (staticLayout.getHeight() > availableHeight && size > minTextSizePixels) {
                size = Math.max(size - 2, minTextSizePixels);
                textPaint.setTextSize(size);
                staticLayout = makeLayout(availableWidth);
            }
            if (staticLayout.getHeight() > availableHeight && text.length() > 0) {
                // Even the smallest size overflows: cut the last visible line with an ellipsis.
                int lastLine = Math.max(0, staticLayout.getLineForVertical(availableHeight) - 1);
                int end = staticLayout.getLineEnd(lastLine);
                String cut = text.substring(0, Math.max(0, end - 1)) + ELLIPSIS;
                staticLayout = makeLayout(availableWidth, cut);
            }
            return this;
        }
        int layoutWidth;
        if (scaleTextWidth > 0) {
            layoutWidth = (int) Math.ceil(scaleTextWidth);
        } else {
            layoutWidth = (int) Math.ceil(getTextLength());
            if (screenWidth > 0 && layoutWidth > screenWidth) {
                layoutWidth = screenWidth;
            }
        }
        layoutWidth = Math.max(1, layoutWidth);
        staticLayout = makeLayout(layoutWidth);
        int width = layoutWidth + paddingLeft + paddingRight;
        int height = staticLayout.getHeight() + paddingTop + paddingBottom;
        realBounds.set(0, 0, width, height);
        textRect.set(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
        return this;
    }

    private StaticLayout makeLayout(int width) {
        return makeLayout(width, text);
    }

    private StaticLayout makeLayout(int width, String source) {
        return StaticLayout.Builder.obtain(source, 0, source.length(), textPaint, width)
                .setAlignment(alignment)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .setIncludePad(true)
                .build();
    }
}
