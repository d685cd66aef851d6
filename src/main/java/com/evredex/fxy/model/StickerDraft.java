package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * A saved sticker print draft; time identifies it.
 */
public class StickerDraft implements Serializable {

    private long time;
    private boolean select;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
