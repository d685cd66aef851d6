/*
 * Keeps one sticker of a label draft in a form fastjson can write out and read back. The
 * constructor copies the kind, path, nine matrix values and size from a live Sticker, and
 * DrawableDraftSticker and TextDraftSticker add the fields of their kind. On reading, @JSONType
 * sends every DraftSticker value to JsonReader. JsonReader parses the object into a JSONObject
 * first, then builds the subclass chosen by the editContent key. Build stickers in draft order and
 * add each one to the draft before building the next, because the id counts the stickers already
 * there.
 */
package com.evredex.fxy.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.xiaopo.flying.sticker.Sticker;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * One sticker of a saved label draft: its kind (type), placement (matrix values), size, picture
 * path and, for text stickers, the text and its style. Drawing and code stickers are
 * DrawableDraftSticker, text stickers TextDraftSticker. In a label draft read from JSON each
 * sticker comes back as its own kind (see JsonReader).
 */
@JSONType(deserializer = DraftSticker.JsonReader.class)
public class DraftSticker implements Serializable {

    /** The sticker kind, as Sticker.type. */
    public int type;
    /**
     * Built as currentTimeMillis() * 1000 plus the number of stickers already in the draft. At
     * time T with 3 stickers in the draft, the id is T*1000 + 3. Within one millisecond, ids stay
     * distinct only while fewer than 1000 stickers are counted and the count grows between calls.
     */
    private long sticker_id;
    private String path;
    /**
     * Filled by the sticker matrix's getValues into a fresh nine-float array, so moving the live
     * sticker later does not change the saved values.
     */
    private float[] martixValues;
    private int width;
    private int height;
    /**
     * The constructor here leaves originalWidth and originalHeight at 0; DrawableDraftSticker sets
     * them from the drawable sticker.
     */
    private int originalWidth;
    private int originalHeight;
    private boolean is_fill;
    private int painWidth;
    private int radius;
    /**
     * JsonReader builds a TextDraftSticker whenever this key is present in the JSON. fastjson
     * leaves null fields out by default, so a text sticker saved with a null editContent comes
     * back as a DrawableDraftSticker. Any sticker written with this field set comes back as a text
     * sticker.
     */
    private String editContent;
    private float textSize;
    private boolean textBold;
    /** -0.5f when the text is italic, 0 otherwise. */
    private float textItalic;
    private boolean textUnderline;
    private int textGravity;
    private String textTypefacePath;
    private String textTypefaceId;
    private String textTypefaceUrl;
    private float letter_spacing;
    private float line_spacing;
    private String bubbleId;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    /**
     * Left empty so fastjson can create the object through it before setting fields from the JSON.
     */
    public DraftSticker() {
    }

    /**
     * Takes the kind, path, placement and size of the sticker. The id is made unique from the time
     * and the sticker's place in the draft; it names the sticker's picture in the download cache.
     */
    public DraftSticker(LabelDraft draft, Sticker sticker) {
        type = sticker.type;
        path = sticker.getPath();
        martixValues = new float[9];
        sticker.getMatrix().getValues(martixValues);
        width = sticker.getWidth();
        height = sticker.getHeight();
        sticker_id = System.currentTimeMillis() * 1000 + draft.getDraftStickers().size();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSticker_id() {
        return sticker_id;
    }

    public void setSticker_id(long sticker_id) {
        this.sticker_id = sticker_id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public float[] getMartixValues() {
        return martixValues;
    }

    public void setMartixValues(float[] martixValues) {
        this.martixValues = martixValues;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public void setOriginalWidth(int originalWidth) {
        this.originalWidth = originalWidth;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }

    /**
     * The getter is named is_fill(), which does not follow the getX or isX pattern, so this
     * annotation fixes the JSON key as is_fill. Renaming the method without the annotation could
     * change that key.
     */
    @JSONField(name = "is_fill")
    public boolean is_fill() {
        return is_fill;
    }

    public void setIs_fill(boolean is_fill) {
        this.is_fill = is_fill;
    }

    public int getPainWidth() {
        return painWidth;
    }

    public void setPainWidth(int painWidth) {
        this.painWidth = painWidth;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getEditContent() {
        return editContent;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public boolean isTextBold() {
        return textBold;
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
    }

    public float getTextItalic() {
        return textItalic;
    }

    public void setTextItalic(float textItalic) {
        this.textItalic = textItalic;
    }

    public boolean isTextUnderline() {
        return textUnderline;
    }

    public void setTextUnderline(boolean textUnderline) {
        this.textUnderline = textUnderline;
    }

    public int getTextGravity() {
        return textGravity;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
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

    public float getLetter_spacing() {
        return letter_spacing;
    }

    public void setLetter_spacing(float letter_spacing) {
        this.letter_spacing = letter_spacing;
    }

    public float getLine_spacing() {
        return line_spacing;
    }

    public void setLine_spacing(float line_spacing) {
        this.line_spacing = line_spacing;
    }

    public String getBubbleId() {
        return bubbleId;
    }

    public void setBubbleId(String bubbleId) {
        this.bubbleId = bubbleId;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    /**
     * Reads a sticker of a JSON label draft as its own kind: one with text (editContent) is a
     * TextDraftSticker, any other a DrawableDraftSticker.
     */
    public static class JsonReader implements ObjectDeserializer {

        /**
         * For a JSON null it consumes the token, so parsing moves on, and returns null. Otherwise
         * it reads the whole object, then converts it to the chosen subclass. The type and
         * fieldName arguments are not used, so the same choice applies wherever a DraftSticker is
         * read.
         */
        @Override
        @SuppressWarnings("unchecked")
        public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
            if (parser.lexer.token() == JSONToken.NULL) {
                parser.lexer.nextToken();
                return null;
            }
            JSONObject json = parser.parseObject();
            // Only the key's presence counts: an object with "editContent":"" still becomes a text
            // sticker. An object without the key becomes a DrawableDraftSticker, even if it
            // carries text style fields.
            Class<? extends DraftSticker> kind = json.containsKey("editContent")
                    ? TextDraftSticker.class : DrawableDraftSticker.class;
            return (T) json.toJavaObject(kind);
        }

        @Override
        public int getFastMatchToken() {
            // Tells fastjson that the value is expected to begin with '{'.
            return JSONToken.LBRACE;
        }
    }
}
