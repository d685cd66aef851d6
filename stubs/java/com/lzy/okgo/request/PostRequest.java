// Stand-in for OkGo 3 (com.lzy.okgo, not served by any reachable registry): only the members this app calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        // The app posts no parameters; OkHttp still needs a (empty) body for POST.
        return builder.post(RequestBody.create(null, new byte[0])).build();
    }
}
