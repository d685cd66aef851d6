// Stand-in for OpenCV's Android BaseLoaderCallback (removed from the served OpenCV 4.9): only the members this app calls.
package org.opencv.android;

import android.content.Context;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    protected Context mAppContext;

    public BaseLoaderCallback(Context appContext) {
        mAppContext = appContext;
    }
}
