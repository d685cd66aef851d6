/*
 * Captures a whole label design in one Serializable object so it can be stored or passed on and
 * rebuilt later: size and paper, background, one text block's style and content, and a list of
 * stickers. Most accessors just read or write a field; the four-argument constructor is the only
 * place that sets a value by itself, stamping time with the current clock. An instance from the
 * no-argument constructor has every number at zero, every string null, every flag false and an
 * empty sticker list until setters fill it.
 */
package com.evredex.fxy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A label design: size (mm), name, paper type, background, the single-text style of the editor and its stickers; id/time identify a saved draft.
 */
public class LabelDraft implements Serializable {

    /**
     * Stays 0 unless set; no constructor assigns it, so telling drafts apart by id needs an
     * explicit setId call.
     */
    private long id;
    /**
     * Milliseconds since the epoch when set by the four-argument constructor, and 0 from the
     * no-argument one.
     */
    private long time;
    /**
     * A separate string form of a save time; nothing here keeps it in step with time.
     */
    private String saveTime;
    private int lable_width;
    private int lable_height;
    private String lable_name;
    private String pager_type;
    /**
     * backURL and backgroud_id are independent strings; setting one does not touch the other.
     */
    private String backURL;
    private String backgroud_id;
    /**
     * Defaults to 0.0 and is not checked, so a caller that multiplies by it gets 0 until it is
     * set.
     */
    private double scale;
    private boolean location_ver;
    private boolean lock_width;
    private String editContent;
    private int textSize;
    private boolean textBold;
    /**
     * Stored as a float, unlike the boolean bold and underline flags.
     */
    private float textItalic;
    private boolean textUnderline;
    private int textGravity;
    private float lineSpacingExtra;
    private String textTypefaceId;
    /**
     * Three separate typeface fields; none is derived from another here.
     */
    private String textTypefacePath;
    private String textTypefaceUrl;
    /**
     * Starts empty, not null; getDraftStickers returns this same list, and serializing the draft
     * also serializes every sticker in it, which therefore must be serializable too.
     */
    private List<DraftSticker> draftStickers = new ArrayList<>();
    private boolean select;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public int getLable_width() {
        return lable_width;
    }

    public void setLable_width(int lable_width) {
        this.lable_width = lable_width;
    }

    public int getLable_height() {
        return lable_height;
    }

    public void setLable_height(int lable_height) {
        this.lable_height = lable_height;
    }

    public String getLable_name() {
        return lable_name;
    }

    public void setLable_name(String lable_name) {
        this.lable_name = lable_name;
    }

    public String getPager_type() {
        return pager_type;
    }

    public void setPager_type(String pager_type) {
        this.pager_type = pager_type;
    }

    public String getBackURL() {
        return backURL;
    }

    public void setBackURL(String backURL) {
        this.backURL = backURL;
    }

    public String getBackgroud_id() {
        return backgroud_id;
    }

    public void setBackgroud_id(String backgroud_id) {
        this.backgroud_id = backgroud_id;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public boolean isLocation_ver() {
        return location_ver;
    }

    public void setLocation_ver(boolean location_ver) {
        this.location_ver = location_ver;
    }

    public boolean isLock_width() {
        return lock_width;
    }

    public void setLock_width(boolean lock_width) {
        this.lock_width = lock_width;
    }

    public String getEditContent() {
        return editContent;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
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

    public float getLineSpacingExtra() {
        return lineSpacingExtra;
    }

    public void setLineSpacingExtra(float lineSpacingExtra) {
        this.lineSpacingExtra = lineSpacingExtra;
    }

    public String getTextTypefaceId() {
        return textTypefaceId;
    }

    public void setTextTypefaceId(String textTypefaceId) {
        this.textTypefaceId = textTypefaceId;
    }

    public String getTextTypefacePath() {
        return textTypefacePath;
    }

    public void setTextTypefacePath(String textTypefacePath) {
        this.textTypefacePath = textTypefacePath;
    }

    public String getTextTypefaceUrl() {
        return textTypefaceUrl;
    }

    public void setTextTypefaceUrl(String textTypefaceUrl) {
        this.textTypefaceUrl = textTypefaceUrl;
    }

    public List<DraftSticker> getDraftStickers() {
        return draftStickers;
    }

    public void setDraftStickers(List<DraftSticker> draftStickers) {
        this.draftStickers = draftStickers;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Leaves every field at its default, time included, so the result carries no timestamp.
     */
    public LabelDraft() {
    }

    /**
     * Example: new LabelDraft(40, 30, name, type) gives lable_width 40, lable_height 30 and time
     * equal to System.currentTimeMillis() at that moment, while id stays 0 and the text style
     * fields keep their defaults.
     */
    public LabelDraft(int lable_width, int lable_height, String lable_name, String pager_type) {
        this.lable_width = lable_width;
        this.lable_height = lable_height;
        this.lable_name = lable_name;
        this.pager_type = pager_type;
        this.time = System.currentTimeMillis();
    }
}
