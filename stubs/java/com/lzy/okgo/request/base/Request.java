// Stand-in for OkGo 3 (com.lzy.okgo, not served by any reachable registry): only the members this app calls.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

/**
 * Common part of GET and POST: holds the url and tag, runs the call on OkHttp's dispatcher and
 * hands the converted body (or the failure) to the callback on the main thread.
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Builds the OkHttp request (method and body). */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    public void execute(final Callback<T> callback) {
        final okhttp3.Request request;
        try {
            request = generateRequest(new okhttp3.Request.Builder().url(url).tag(tag));
        } catch (final IllegalArgumentException e) {
            // A malformed or empty url fails like a network error, not with a crash.
            deliver(callback, Response.<T>error(e, null));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                deliver(callback, Response.<T>error(e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                try {
                    if (!rawResponse.isSuccessful()) {
                        throw new IOException("HTTP " + rawResponse.code() + " for " + url);
                    }
                    T body = callback.convertResponse(rawResponse);
                    deliver(callback, Response.success(body, rawResponse));
                } catch (Throwable e) {
                    if (call.isCanceled()) {
                        return;
                    }
                    deliver(callback, Response.<T>error(e, rawResponse));
                } finally {
                    rawResponse.close();
                }
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
