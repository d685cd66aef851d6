// Stand-in for the platform's GL binding (a GPU: a device, not had in a test run). Test-side only. The JVM
// loads javax.microedition.khronos.* outside Robolectric's sandbox, so that package's EGL10 constants build
// their EGLContextImpl with this class instead of the native one (whose class init needs libEGL).
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
