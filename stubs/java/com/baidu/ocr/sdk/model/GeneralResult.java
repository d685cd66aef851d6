// Stand-in for Baidu OCR (com.baidu.ocr.sdk), a cloud OCR service that can't be reached here: only the members this
// app calls (the result type for the missing views.ocr.RecognizeService).
package com.baidu.ocr.sdk.model;

public class GeneralResult {

    private final String jsonRes;

    public GeneralResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    /** The service's raw JSON answer ({"words_result":[{"words":...}], ...}). */
    public String getJsonRes() {
        return jsonRes;
    }
}
