// Stand-in for the platform's EGL binding (a GPU: a device, not had in a test run). Test-side only: the JVM
// loads javax.microedition.khronos.egl outside Robolectric's sandbox, so no shadow can reach
// EGLContext.getEGL(); this class, earlier on the test class path, takes the native one's place. It hands out
// one display, one config, pbuffer surfaces and contexts; it draws nothing.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {
    /**
     * The only display there is, created with handle 1. Methods that take a display succeed only
     * when given this exact instance.
     */
    private final EGLDisplayImpl display = new EGLDisplayImpl(1);
    /**
     * One counter is shared by surfaces and contexts and pre-incremented, so the first handle
     * handed out is 2 and no two objects share a handle. The synchronized methods guard it.
     */
    private long handles = 1;

    @Override
    public synchronized EGLDisplay eglGetDisplay(Object nativeDisplay) {
        // Only EGL_DEFAULT_DISPLAY maps to the display; any other native display gets
        // EGL_NO_DISPLAY.
        return nativeDisplay == EGL_DEFAULT_DISPLAY ? display : EGL_NO_DISPLAY;
    }

    @Override
    public boolean eglInitialize(EGLDisplay d, int[] majorMinor) {
        if (majorMinor != null) {
            // Reports EGL version 1.4 when an array is given.
            majorMinor[0] = 1;
            majorMinor[1] = 4;
        }
        return d == display;
    }

    @Override
    public boolean eglTerminate(EGLDisplay d) {
        return d == display;
    }

    @Override
    public boolean eglChooseConfig(EGLDisplay d, int[] attribs, EGLConfig[] configs, int size, int[] count) {
        // The attribute list is ignored, so every request matches the same single config.
        return eglGetConfigs(d, configs, size, count);
    }

    @Override
    public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] configs, int size, int[] count) {
        // Only the first slot is filled, and the count is set to 1 whatever size is passed. The
        // return value still depends only on the display.
        if (configs != null && size > 0) {
            configs[0] = new EGLConfigImpl(1);
        }
        if (count != null) {
            count[0] = 1;
        }
        return d == display;
    }

    @Override
    public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig config, int attribute, int[] value) {
        // No attribute is ever reported, so callers that read config attributes get false.
        return false;
    }

    @Override
    public synchronized EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig config, int[] attribs) {
        // A context or surface needs the known display and a non-null config; otherwise the EGL
        // "no" constant is returned.
        return d == display && config != null ? new EGLSurfaceImpl(++handles) : EGL_NO_SURFACE;
    }

    @Override
    public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig config, Object pixmap, int[] attribs) {
        // Of the three surface kinds, only pbuffers can be created.
        return EGL_NO_SURFACE;
    }

    @Override
    public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig config, Object window, int[] attribs) {
        return EGL_NO_SURFACE;
    }

    @Override
    public synchronized EGLContext eglCreateContext(EGLDisplay d, EGLConfig config, EGLContext share, int[] attribs) {
        return d == display && config != null ? new EGLContextImpl(++handles) : EGL_NO_CONTEXT;
    }

    @Override
    public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext context) {
        // Only the display is checked; the surfaces and context are accepted as given. Nothing is
        // recorded, so the eglGetCurrent methods keep reporting none.
        return d == display;
    }

    @Override
    public boolean eglDestroyContext(EGLDisplay d, EGLContext context) {
        return d == display;
    }

    @Override
    public boolean eglDestroySurface(EGLDisplay d, EGLSurface surface) {
        return d == display;
    }

    @Override
    public EGLContext eglGetCurrentContext() {
        return EGL_NO_CONTEXT;
    }

    @Override
    public EGLDisplay eglGetCurrentDisplay() {
        return EGL_NO_DISPLAY;
    }

    @Override
    public EGLSurface eglGetCurrentSurface(int readdraw) {
        return EGL_NO_SURFACE;
    }

    @Override
    public int eglGetError() {
        // Errors are never recorded, so this always reports success even after a call returned
        // false.
        return EGL_SUCCESS;
    }

    @Override
    public boolean eglQueryContext(EGLDisplay d, EGLContext context, int attribute, int[] value) {
        return false;
    }

    @Override
    public String eglQueryString(EGLDisplay d, int name) {
        return null;
    }

    @Override
    public boolean eglQuerySurface(EGLDisplay d, EGLSurface surface, int attribute, int[] value) {
        return false;
    }

    @Override
    public boolean eglReleaseThread() {
        return true;
    }

    @Override
    public boolean eglSwapBuffers(EGLDisplay d, EGLSurface surface) {
        // Nothing is drawn, so a buffer swap is reported as failed.
        return false;
    }

    @Override
    public boolean eglCopyBuffers(EGLDisplay d, EGLSurface surface, Object pixmap) {
        return false;
    }

    @Override
    public boolean eglWaitGL() {
        return true;
    }

    @Override
    public boolean eglWaitNative(int engine, Object bindTarget) {
        return true;
    }
}
