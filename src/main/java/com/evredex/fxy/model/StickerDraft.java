package com.evredex.fxy.model;

/**
 * A saved draft (or print record) of the free picture-and-text editor: the canvas's free text with
 * its style, the back image and the stickers, as in a label draft but without a label size; time
 * identifies it and names its rendered picture.
 */
public class StickerDraft extends LabelDraft {
}
