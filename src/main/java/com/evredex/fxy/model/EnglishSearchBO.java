/*
 * One English search hit, a word and its translation. Because the class is Serializable, both
 * String fields are kept under Java serialization, and each is null until it is set.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * One English word search hit.
 */
public class EnglishSearchBO implements Serializable {

    private String word;
    private String translate;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }
}
