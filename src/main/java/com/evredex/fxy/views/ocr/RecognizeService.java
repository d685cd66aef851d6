package com.evredex.fxy.views.ocr;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.io.File;

/**
 * Sends a picture file to the cloud OCR and hands back its JSON answer (words_result[].words), or the
 * error message when the service refuses.
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    /** General recognition in language languageType (CHN_ENG, ENG, KOR, JAP). */
    public static void recGeneral(Context ctx, String filePath, String languageType, ServiceListener listener) {
        GeneralParams params = new GeneralParams();
        params.setDetectDirection(true);
        params.setLanguageType(languageType);
        params.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeGeneral(params, forward(listener));
    }

    /** High-accuracy recognition. */
    public static void recAccurateBasic(Context ctx, String filePath, ServiceListener listener) {
        GeneralParams params = new GeneralParams();
        params.setDetectDirection(true);
        params.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeAccurateBasic(params, forward(listener));
    }

    private static OnResultListener<GeneralResult> forward(final ServiceListener listener) {
        return new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult(error.getMessage());
            }
        };
    }
}
