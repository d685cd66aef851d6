// Stand-in for OpenCV's Android loader callback (removed from the served OpenCV 4.9): only the members this app calls.
package org.opencv.android;

public interface LoaderCallbackInterface {
    int SUCCESS = 0;
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);
}
