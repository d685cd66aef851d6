/*
 * Holds one translation answer: the translated text and two speech addresses, one for the source
 * text and one for the target text, all strings read and written directly.
 */
package com.evredex.fxy.model;

/**
 * A translation answer and its speech urls.
 */
public class TranslateBO {

    private String translation;
    /**
     * The speech urls are kept as given; nothing here checks or opens them.
     */
    private String source_speak_url;
    private String target_speak_url;

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getSource_speak_url() {
        return source_speak_url;
    }

    public void setSource_speak_url(String source_speak_url) {
        this.source_speak_url = source_speak_url;
    }

    public String getTarget_speak_url() {
        return target_speak_url;
    }

    public void setTarget_speak_url(String target_speak_url) {
        this.target_speak_url = target_speak_url;
    }
}
