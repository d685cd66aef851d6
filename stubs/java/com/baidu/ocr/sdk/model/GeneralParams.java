// Stand-in for Baidu OCR (com.baidu.ocr.sdk), a cloud OCR service that can't be reached here: only the members this
// app calls (request parameters for the missing views.ocr.RecognizeService).
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralParams {

    private File imageFile;
    private String languageType;
    private boolean detectDirection;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }
}
