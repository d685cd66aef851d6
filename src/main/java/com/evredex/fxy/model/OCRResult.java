/*
 * Wraps a list of recognized lines, each a Words holding one string.
 */
package com.evredex.fxy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A text recognition answer: the recognized lines.
 */
public class OCRResult {

    /**
     * Starts empty, so a result with no lines still gives an empty list unless setWords_result is
     * handed null.
     */
    private List<OCRResult.Words> words_result = new ArrayList<>();

    public List<OCRResult.Words> getWords_result() {
        return words_result;
    }

    public void setWords_result(List<OCRResult.Words> words_result) {
        this.words_result = words_result;
    }

    /**
     * Static, so a Words can be created without an enclosing OCRResult.
     */
    public static class Words {

        private String words;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
