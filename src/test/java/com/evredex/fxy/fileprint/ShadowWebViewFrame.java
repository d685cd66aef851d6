package com.evredex.fxy.fileprint;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * WebView.setFrame hands the frame to the browser engine, which Robolectric replaces with a proxy
 * that does nothing, so a WebView stays 0 x 0 however it is laid out. This keeps View's own frame,
 * so the app's print code can size the WebView and draw it (its page stays blank: nothing renders
 * HTML here). Use with @Config(shadows = ShadowWebViewFrame.class).
 */
@Implements(WebView.class)
public class ShadowWebViewFrame extends ShadowWebView {

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewFrame.class, realView).setFrame(left, top, right, bottom);
    }

    /** Nothing lays a page out: its content is as tall as the WebView, at scale 1. */
    @Implementation
    protected int getContentHeight() {
        return realView.getHeight();
    }

    @Implementation
    protected float getScale() {
        return 1f;
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
