// Stand-in for SimpleCropView (com.isseiaoki.simplecropview, not served by any reachable registry): only the members this app calls.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
