/*
 * Sends the app's API requests and turns each JSON reply into one Listener.onFinish call. Three
 * methods use OkHttp to post a form or multipart body and then return to the UI thread with
 * runOnUiThread. Two methods post RequestParams and one sends a GET, all through a shared static
 * AsyncHttpClient. Every method builds its address with getAbsoluteUrl and parses the reply into a
 * ResultBO. Code 1 means success. In the POST methods, code -1 logs the user out and opens
 * LoginActivity. Any other code is a failure. ParamUtil builds bodies of the matching types.
 */
package com.evredex.fxy.Http;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.framework.util.ActivityManagerUtil;
import com.evredex.fxy.model.ResultBO;
import com.evredex.fxy.tools.ToastUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.login.LoginActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求类
 */
public class FeioouService {

    /**
     * status is true only for code 1. msg is the server's msg or a fixed network-error text. data
     * is the server's data on success, "" after a network failure, null after a server-reported
     * failure, and "faild" for code 2 in getCheck.
     */
    public interface Listener {
        void onFinish(boolean status, String msg, String data);
    }

    /**
     * Shared by post, postWithLoding and getCheck. Each POST sets or removes the cookie header on
     * this client and it stays there, so getCheck sends whatever cookie the last POST left.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * One OkHttp client is shared by the three OkHttp methods: 10 s to connect and 20 s to read.
     * The TLS socket factory, trust manager and hostname verifier come from SSLSocketClient.
     */
    private static OkHttpClient okclient = new OkHttpClient.Builder()
            .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
            .build();

    public static void postOkhttp(final Activity mActivity, FormBody.Builder builder, final ServiceInterface serviceInterface,
                                  final Listener listener) {
        FormBody requestBody = builder.build();
        Request request;

        // Only a null user or null session id leaves the cookie out. An empty session id still
        // sends "PHPSESSID=".
        if (MyApplication.mUser != null && MyApplication.mUser.getSessid() != null) {
            request = new Request.Builder()
                    .url(getAbsoluteUrl(serviceInterface))
                    .post(requestBody)
                    .addHeader("cookie", "PHPSESSID=" + MyApplication.mUser.getSessid())
                    .build();
        } else {
            request = new Request.Builder()
                    .url(getAbsoluteUrl(serviceInterface))
                    .post(requestBody)
                    .build();
        }

        // enqueue calls back on an OkHttp worker thread, which is why every listener call below is
        // posted with runOnUiThread.
        okclient.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The IOException is discarded, and unlike the success branch there is no
                        // isDestroyed check.
                        listener.onFinish(false, "网络异常,请求超时", "");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body, and it is read whatever the HTTP status. A
                // non-2xx reply with a JSON body is therefore still routed by its code.
                final String result = response.body().string();
                Log.e(getAbsoluteUrl(serviceInterface) + ":result", result);
                final ResultBO resultBO = parse(result);
                if (resultBO == null) {
                    // Calls this callback's own onFailure with a null exception, so an unparseable
                    // or empty reply reaches the listener as the network-error message.
                    onFailure(call, null);
                    return;
                }
                if (resultBO.getCode() == 1) {
                    // A successful reply is dropped once the activity is destroyed, and the
                    // listener gets no call.
                    if (mActivity.isDestroyed()) {
                        return;
                    }

                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(true, resultBO.getMsg(), resultBO.getData());
                        }
                    });
                } else if (resultBO.getCode() == -1) {
                    // Without a stored session id the expiry code is ignored and the listener gets
                    // no call at all.
                    if (MyApplication.mUser == null || TextUtils.isEmpty(MyApplication.mUser.getSessid())) {
                        return;
                    }
                    // This only queues the listener call. The cleanup below does not wait for it,
                    // so the listener may already see MyApplication.mUser as null.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(false, resultBO.getMsg(), null);
                        }
                    });
                    // The persisted user and expiration are cleared, and the in-memory user is
                    // nulled so later requests omit the cookie. LoginActivity is then started from
                    // mActivity.
                    ActivityManagerUtil.getInstance().closeAll();
                    SPUtil.put(mActivity, "user", "");
                    SPUtil.put(mActivity, "expiration", "");
                    MyApplication.mUser = null;
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The toast is shown before the listener runs, both on the UI thread.
                            ToastUtil.toast(mActivity, resultBO.getMsg());
                            listener.onFinish(false, resultBO.getMsg(), null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Follows the same flow as postOkhttp, except that codes other than 1 and -1 show no toast.
     * Only the listener reports the message.
     */
    public static void postOkhttpNoToast(final Activity mActivity, FormBody.Builder builder, final ServiceInterface serviceInterface,
                                         final Listener listener) {
        FormBody requestBody = builder.build();
        Request request;
        if (MyApplication.mUser != null && MyApplication.mUser.getSessid() != null) {
            request = new Request.Builder()
                    .url(getAbsoluteUrl(serviceInterface))
                    .post(requestBody)
                    .addHeader("cookie", "PHPSESSID=" + MyApplication.mUser.getSessid())
                    .build();
        } else {
            request = new Request.Builder()
                    .url(getAbsoluteUrl(serviceInterface))
                    .post(requestBody)
                    .build();
        }

        okclient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish(false, "网络异常,请求超时", "");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.e(getAbsoluteUrl(serviceInterface) + ":result", result);
                final ResultBO resultBO = parse(result);
                if (resultBO == null) {
                    // An unparseable reply goes through onFailure, exactly as in postOkhttp.
                    onFailure(call, null);
                } else if (resultBO.getCode() == 1) {
                    if (mActivity.isDestroyed()) {
                        return;
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(true, resultBO.getMsg(), resultBO.getData());
                        }
                    });
                } else if (resultBO.getCode() == -1) {
                    if (MyApplication.mUser == null || TextUtils.isEmpty(MyApplication.mUser.getSessid())) {
                        return;
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(false, resultBO.getMsg(), null);
                        }
                    });
                    ActivityManagerUtil.getInstance().closeAll();
                    SPUtil.put(mActivity, "user", "");
                    SPUtil.put(mActivity, "expiration", "");
                    MyApplication.mUser = null;
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(false, resultBO.getMsg(), null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Follows the same flow as postOkhttp, including the toast, but posts a MultipartBody, such as
     * one from ParamUtil.requestMulBody.
     */
    public static void postFileOkhttp(final Activity mActivity, MultipartBody.Builder builder, final ServiceInterface serviceInterface,
                                      final Listener listener) {
        MultipartBody requestBody = builder.build();
        Request request;
        if (MyApplication.mUser != null && MyApplication.mUser.getSessid() != null) {
            request = new Request.Builder()
                    .url(getAbsoluteUrl(serviceInterface))
                    .post(requestBody)
                    .addHeader("cookie", "PHPSESSID=" + MyApplication.mUser.getSessid())
                    .build();
        } else {
            request = new Request.Builder()
                    .url(getAbsoluteUrl(serviceInterface))
                    .post(requestBody)
                    .build();
        }

        okclient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish(false, "网络异常,请求超时", "");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.e(getAbsoluteUrl(serviceInterface) + ":result", result);
                final ResultBO resultBO = parse(result);
                if (resultBO == null) {
                    onFailure(call, null);
                } else if (resultBO.getCode() == 1) {
                    if (mActivity.isDestroyed()) {
                        return;
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(true, resultBO.getMsg(), resultBO.getData());
                        }
                    });
                } else if (resultBO.getCode() == -1) {
                    if (MyApplication.mUser == null || TextUtils.isEmpty(MyApplication.mUser.getSessid())) {
                        return;
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(false, resultBO.getMsg(), null);
                        }
                    });
                    ActivityManagerUtil.getInstance().closeAll();
                    SPUtil.put(mActivity, "user", "");
                    SPUtil.put(mActivity, "expiration", "");
                    MyApplication.mUser = null;
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.toast(mActivity, resultBO.getMsg());
                            listener.onFinish(false, resultBO.getMsg(), null);
                        }
                    });
                }
            }
        });

    }

    /**
     * POST request
     *
     * @param mActivity
     * @param params              parameter
     * @param serviceInterface    interfaceinfo
     * @param listener            callback
     */
    public static void postWithLoding(final Activity mActivity, RequestParams params, final ServiceInterface serviceInterface,
                                      final Listener listener) {
        // The header is written on the shared client, not on this one request, so it persists
        // after this call.
        if (MyApplication.mUser != null && MyApplication.mUser.getSessid() != null) {
            client.addHeader("cookie", "PHPSESSID=" + MyApplication.mUser.getSessid());
        } else {
            client.removeHeader("cookie");
        }

        // The value is in milliseconds, so 20 s, and it is reapplied to the shared client on every
        // call.
        client.setTimeout(20000);
        // loopj delivers handler callbacks through the Looper of the thread that created the
        // handler. The listener is therefore called directly, without runOnUiThread.
        client.post(getAbsoluteUrl(serviceInterface), params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                String result = new String(responseBody);
                Log.e(getAbsoluteUrl(serviceInterface) + ":result", result);

                final ResultBO bo = parse(result);

                if (bo == null) {
                    // An unparseable reply is passed to this handler's onFailure with a null
                    // error, so the listener gets the network-error message.
                    onFailure(statusCode, headers, responseBody, null);
                } else if (bo.getCode() == 1) {
                    if (mActivity.isDestroyed()) {
                        return;
                    }
                    listener.onFinish(true, bo.getMsg(), bo.getData());
                } else if (bo.getCode() == -1) {
                    if (MyApplication.mUser == null || TextUtils.isEmpty(MyApplication.mUser.getSessid())) {
                        return;
                    }
                    // Here the listener runs synchronously, before the logout cleanup starts.
                    listener.onFinish(false, bo.getMsg(), null);
                    ActivityManagerUtil.getInstance().closeAll();
                    SPUtil.put(mActivity, "user", "");
                    SPUtil.put(mActivity, "expiration", "");
                    MyApplication.mUser = null;
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    // Shows the message with showShort, then reports it to the listener.
                    ToastUtil.showShort(mActivity, bo.getMsg());
                    listener.onFinish(false, bo.getMsg(), null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, final Throwable error) {
                // loopj routes transport errors and statuses of 300 and above here. The listener
                // always gets false, the fixed text and "".
                listener.onFinish(false, "网络异常,请求超时", "");
            }
        });
    }
    /**
     * Follows the same flow as postWithLoding, except that other codes use ToastUtil.toast instead
     * of showShort.
     */
    public static void post(Activity mActivity, RequestParams params, ServiceInterface serviceInterface,
                            Listener listener) {
        if (MyApplication.mUser != null && MyApplication.mUser.getSessid() != null) {
            client.addHeader("cookie", "PHPSESSID=" + MyApplication.mUser.getSessid());
        } else {
            client.removeHeader("cookie");
        }

        client.setTimeout(20000);
        client.post(getAbsoluteUrl(serviceInterface), params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                Log.e(getAbsoluteUrl(serviceInterface) + ":result", result);

                final ResultBO bo = parse(result);

                if (bo == null) {
                    onFailure(statusCode, headers, responseBody, null);
                } else if (bo.getCode() == 1) {
                    if (mActivity.isDestroyed()) {
                        return;
                    }
                    listener.onFinish(true, bo.getMsg(), bo.getData());
                } else if (bo.getCode() == -1) {
                    if (MyApplication.mUser == null || TextUtils.isEmpty(MyApplication.mUser.getSessid())) {
                        return;
                    }
                    listener.onFinish(false, bo.getMsg(), null);
                    ActivityManagerUtil.getInstance().closeAll();
                    SPUtil.put(mActivity, "user", "");
                    SPUtil.put(mActivity, "expiration", "");
                    MyApplication.mUser = null;
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    ToastUtil.toast(mActivity, bo.getMsg());
                    listener.onFinish(false, bo.getMsg(), null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                listener.onFinish(false, "网络异常,请求超时", "");
            }
        });
    }

    /**
     * GET request
     *
     * @param mActivity
     * @param serviceInterface    interfaceinfo
     * @param listener            callback
     */
    public static void getCheck(Activity mActivity, final ServiceInterface serviceInterface, final Listener listener) {
        // Sends no body and makes no isDestroyed check. Code -1 is treated as an ordinary failure.
        // The cookie header is left as the last POST set it.
        client.setTimeout(20000);
        client.get(getAbsoluteUrl(serviceInterface), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);

                Log.e(getAbsoluteUrl(serviceInterface) + ":result", result);

                String resultChinese = "";
                if (!TextUtils.isEmpty(result)) {
                    resultChinese = ParamUtil.unicodeToChinese(result);
                } else {
                    resultChinese = result;
                }

                final ResultBO bo = parse(resultChinese);

                if (bo == null) {
                    onFailure(statusCode, headers, responseBody, null);
                } else if (bo.getCode() == 1) {
                    listener.onFinish(true, bo.getMsg(), bo.getData());
                } else if (bo.getCode() == 2) {
                    listener.onFinish(false, bo.getMsg(), "faild");
                } else {
                    listener.onFinish(false, bo.getMsg(), null);
                    // For other codes the listener runs first and the toast follows.
                    ToastUtil.showShort(mActivity, bo.getMsg());
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                listener.onFinish(false, "网络异常,请求超时", "");
                Log.e(getAbsoluteUrl(serviceInterface) + ":result", "2131755482" + (responseBody == null ? "" : new String(responseBody)));
            }
        });
    }

    /** The reply as a ResultBO, or null when it is empty or not JSON. */
    private static ResultBO parse(String result) {
        try {
            return JSON.parseObject(result, ResultBO.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * get url
     *
     * @param serviceInterface    interfaceinfo
     * @return the full request url
     */
    public static String getAbsoluteUrl(ServiceInterface serviceInterface) {
        // For example, model "user", action "login", LANG_NAME "en" and param "id=5" give the base
        // path followed by "user/login?lang=en&id=5".
        StringBuffer sb = new StringBuffer();
        sb.append("https://app.example/api/" + serviceInterface.getModel() + "/" + serviceInterface
                .getAction() + "?lang=" + MyApplication.LANG_NAME);
        // param is appended as given, with no encoding, so it must already be in "key=value&..."
        // form.
        if (!TextUtils.isEmpty(serviceInterface.getParam())) {
            sb.append("&" + serviceInterface.getParam());
        }
        return sb.toString();
    }

}
