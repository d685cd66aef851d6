/*
 * Uploads one local file to an Alibaba Cloud OSS bucket. upload() checks that the file exists and
 * then asks the server for STS credentials through FeioouService. On success put() builds an
 * OSSClient from them and starts an asynchronous put. Every outcome ends in one EventBus post,
 * chosen by mEdit. key() names the object and can be overridden within the package.
 */
package com.evredex.fxy.utils.Upload;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.eventbus.EventConstant;
import com.evredex.fxy.model.StsBO;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

/**
 * Uploads one local image to the object store with temporary credentials from set/get_sts_info.
 * The outcome is posted on EventBus: PUSH_IMG with the image's public URL, or PUSH_IMG_ERROR.
 * In edit mode the events are EDIT_IMG / EDIT_IMG_ERROR instead and a loading view is shown
 * (the receiver closes it).
 */
public class UploadImgUtil {
    private final BaseActivity mActivity;
    private final String mPath;
    /**
     * Picks the EDIT_* events over PUSH_* and turns on the loading view.
     */
    private final boolean mEdit;

    public UploadImgUtil(BaseActivity activity, String path) {
        this(activity, path, false);
    }

    public UploadImgUtil(BaseActivity activity, String path, boolean edit) {
        mActivity = activity;
        mPath = path;
        mEdit = edit;
    }

    public void upload() {
        if (mEdit) {
            // The loading view is shown before the checks, so even an early failure posts an error
            // event that its receiver can close it on.
            mActivity.showLoading("");
        }
        if (TextUtils.isEmpty(mPath) || !new File(mPath).exists()) {
            fail();
            return;
        }
        FeioouService.postOkhttp(mActivity, ParamUtil.requestBody(new HashMap<String, Object>()), ServiceInterface.get_sts_info,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean success, String message, String data) {
                        // A failed request, or data that parses to null, both end in fail().
                        StsBO sts = success ? JSON.parseObject(data, StsBO.class) : null;
                        if (sts == null) {
                            fail();
                            return;
                        }
                        put(sts);
                    }
                });
    }

    private void put(StsBO sts) {
        // The server's values win; the Contants defaults are used only where a field is empty.
        String endpoint = TextUtils.isEmpty(sts.getEndpoint()) ? Contants.OSS_URL : sts.getEndpoint();
        if (!endpoint.startsWith("http")) {
            endpoint = "http://" + endpoint;
        }
        String bucket = TextUtils.isEmpty(sts.getBucket()) ? Contants.OSS_NAME : sts.getBucket();
        // Forced to end with "/", so a prefix P and the key img/Fxy_….jpg give the URL
        // P/img/Fxy_….jpg.
        String prex = TextUtils.isEmpty(sts.getPrex()) ? Contants.OSS_GET_URL + "/" : sts.getPrex();
        if (!prex.endsWith("/")) {
            prex = prex + "/";
        }
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        // Connect and socket timeouts of 15 s, and up to 2 retries.
        conf.setMaxErrorRetry(2);
        OSSClient oss = new OSSClient(mActivity.getApplicationContext(), endpoint,
                new OSSStsTokenCredentialProvider(sts.getAccessKeyId(), sts.getAccessKeySecret(), sts.getSecurityToken()), conf);

        // key() uses the time and a random number, so it is called once and the uploaded object
        // and the reported URL share the same name.
        final String key = key(mPath);
        final String url = prex + key;
        oss.asyncPutObject(new PutObjectRequest(bucket, key, mPath), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                EventBus.getDefault().post(new EventBusEntity(mEdit ? EventConstant.EDIT_IMG : EventConstant.PUSH_IMG, url));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                fail();
            }
        });
    }

    /** The object's key, e.g. img/Fxy_1700000000000_55000000.jpg. */
    String key(String path) {
        // The extension is taken from the last dot of the file name, dot included:
        // "/a/b/photo.png" gives ".png", "/a/b/photo" gives ".jpg". (Math.random()*9+1)*10000000
        // lies in [10000000, 99999999], so it always has 8 digits; 5.5 gives 55000000.
        String name = path.substring(path.lastIndexOf('/') + 1);
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
        return "img/Fxy_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ext;
    }

    private void fail() {
        EventBus.getDefault().post(new EventBusEntity(mEdit ? EventConstant.EDIT_IMG_ERROR : EventConstant.PUSH_IMG_ERROR));
    }
}
