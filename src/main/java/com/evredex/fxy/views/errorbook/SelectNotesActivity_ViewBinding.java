/*
 * Attaches the select screen's views to the activity's fields and sends clicks on the back button,
 * the only clickable view here, to onViewClicked. The one-argument constructor uses the window's
 * decor view as its root. unbind sets the fields to null, removes the listener, and throws if it
 * is called a second time.
 */
package com.evredex.fxy.views.errorbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class SelectNotesActivity_ViewBinding implements Unbinder {
  private SelectNotesActivity target;

  private View clickIvIncludeBack;

  @UiThread
  public SelectNotesActivity_ViewBinding(SelectNotesActivity target) {
    // Lookups start from the decor view, so the content view must already be set or the required
    // ids will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectNotesActivity_ViewBinding(final SelectNotesActivity target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.manage = Utils.findRequiredViewAsType(source, R.id.manage, "field 'manage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    clickIvIncludeBack = view;
    // Quick repeat taps on back are dropped, so finish is reached only once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectNotesActivity target = this.target;
    // Clearing target first means a second unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.manage = null;
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.titleLy = null;
    target.cancle = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    clickIvIncludeBack.setOnClickListener(null);
    clickIvIncludeBack = null;
  }
}
