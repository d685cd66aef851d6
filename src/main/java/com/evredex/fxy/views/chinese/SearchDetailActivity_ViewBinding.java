/*
 * Connects SearchDetailActivity's view fields to its layout and routes clicks on back and print to
 * onViewClicked; unbind reverses all of it. Each lookup throws if the id is missing or has the
 * wrong type, naming the field in the message. The one-argument constructor searches the
 * activity's whole window, so it must run after setContentView.
 */
package com.evredex.fxy.views.chinese;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class SearchDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SearchDetailActivity target;

  /**
   * Kept so unbind can remove the listener after the target's own field has been set to null.
   */
  private View viewBack;

  private View viewPrint;

  @UiThread
  public SearchDetailActivity_ViewBinding(SearchDetailActivity target) {
    // The decor view is the root of the activity window, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDetailActivity_ViewBinding(final SearchDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.print, "field 'print' and method 'onViewClicked'");
    target.print = Utils.castView(view, R.id.print, "field 'print'", ImageView.class);
    viewPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDetailActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one sets target to null just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.print = null;
    target.webView = null;
    target.progressBar = null;
    target.titleLy = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPrint.setOnClickListener(null);
    viewPrint = null;
  }
}
