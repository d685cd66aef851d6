// Stand-in for Baidu OCR (com.baidu.ocr.sdk), a cloud OCR service that can't be reached here: only the members this
// app calls.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
