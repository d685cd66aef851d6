package com.evredex.fxy.model;

import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;

/**
 * A picture, drawing or bar/QR code sticker of a label draft. A picture or code sticker has a
 * path; a drawing (shape) sticker has none and keeps its fill, line width and corner radius.
 */
public class DrawableDraftSticker extends DraftSticker {

    private String code;
    private String code_type;
    private String code_location;

    public DrawableDraftSticker() {
    }

    public DrawableDraftSticker(LabelDraft draft, Sticker sticker) {
        super(draft, sticker);
        if (sticker instanceof DrawableSticker) {
            DrawableSticker drawable = (DrawableSticker) sticker;
            code = drawable.getCode();
            code_type = drawable.getCode_type();
            code_location = drawable.getCode_location();
            setIs_fill(drawable.is_fill());
            setPainWidth(drawable.getPaintWidth());
            setRadius(drawable.getRadius());
            setOriginalWidth(drawable.getWidth());
            setOriginalHeight(drawable.getHeight());
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode_type() {
        return code_type;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }

    public String getCode_location() {
        return code_location;
    }

    public void setCode_location(String code_location) {
        this.code_location = code_location;
    }
}
