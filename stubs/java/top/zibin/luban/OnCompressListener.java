// Stand-in for Luban 1.x (top.zibin.luban, not served by any reachable registry): only the members this app calls.
package top.zibin.luban;

import java.io.File;

/** All three run on the main thread. */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
