package com.evredex.fxy.utils.Upload;

import android.text.TextUtils;

import com.evredex.fxy.views.base.BaseActivity;

/**
 * Uploads one local document (e.g. a PDF) to the object store under file/, the way UploadImgUtil
 * uploads an image. The outcome is posted on EventBus: PUSH_IMG with the file's public URL, or
 * PUSH_IMG_ERROR.
 */
public class UploadFileUtil extends UploadImgUtil {
    private final String mType;

    /** type is the file extension to store it under, e.g. "pdf". */
    public UploadFileUtil(BaseActivity activity, String path, String type) {
        super(activity, path);
        mType = type;
    }

    /** e.g. file/Fxy_1700000000000_55000000.pdf */
    @Override
    String key(String path) {
        String ext = TextUtils.isEmpty(mType) ? "" : "." + mType;
        return "file/Fxy_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ext;
    }
}
