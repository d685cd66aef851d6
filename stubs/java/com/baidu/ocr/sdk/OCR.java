// Stand-in for Baidu OCR (com.baidu.ocr.sdk), a cloud OCR service that can't be reached here: only the members this
// app calls. Every request is refused through onError, as an unreachable service would answer.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;

public class OCR {

    /** Key or secret missing or still the "YOUR_..." placeholder. */
    private static final int ERROR_KEY_NOT_CONFIGURED = 283501;
    /** The cloud service is not reachable from here. */
    private static final int ERROR_SERVICE_UNREACHABLE = 283504;
    private static final String PLACEHOLDER_PREFIX = "YOUR_";

    private static OCR instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Fetches a token for the API key / secret key pair; the answer arrives on the main thread. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        if (isPlaceholder(ak) || isPlaceholder(sk)) {
            fail(listener, ERROR_KEY_NOT_CONFIGURED, "OCR API key / secret key not configured");
        } else {
            fail(listener, ERROR_SERVICE_UNREACHABLE, "OCR service not available");
        }
    }

    /** General text recognition (for the missing views.ocr.RecognizeService). */
    public void recognizeGeneral(GeneralParams params, OnResultListener<GeneralResult> listener) {
        fail(listener, ERROR_SERVICE_UNREACHABLE, "OCR service not available");
    }

    /** High-accuracy text recognition (for the missing views.ocr.RecognizeService). */
    public void recognizeAccurateBasic(GeneralParams params, OnResultListener<GeneralResult> listener) {
        fail(listener, ERROR_SERVICE_UNREACHABLE, "OCR service not available");
    }

    private static boolean isPlaceholder(String key) {
        return TextUtils.isEmpty(key) || key.startsWith(PLACEHOLDER_PREFIX);
    }

    private void fail(final OnResultListener<?> listener, int code, String message) {
        final OCRError error = new OCRError(code, message);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
