/*
 * Binds SubjectListFragment2's view fields to views found under a given root through ButterKnife,
 * and sends clicks on techmaterail_ly to the fragment's no-argument onViewClicked(). unbind()
 * undoes this once by clearing the fields and detaching the listener.
 */
package com.evredex.fxy.views.subject;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class SubjectListFragment2_ViewBinding implements Unbinder {
  private SubjectListFragment2 target;

  private View techmaterailLyView;

  @UiThread
  public SubjectListFragment2_ViewBinding(final SubjectListFragment2 target, View source) {
    this.target = target;

    View view;
    target.chapterName = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'chapterName'", TextView.class);
    // Looked up as a plain View so the same reference can be cast into the field and also kept in
    // techmaterailLyView for removing the listener later; a missing id or wrong type throws with
    // the quoted description.
    view = Utils.findRequiredView(source, R.id.techmaterail_ly, "field 'techmaterailLy' and method 'onViewClicked'");
    target.techmaterailLy = Utils.castView(view, R.id.techmaterail_ly, "field 'techmaterailLy'", LinearLayout.class);
    techmaterailLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectListFragment2 target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapterName = null;
    target.techmaterailLy = null;
    target.recycleView = null;
    target.srCommon = null;

    // The listener captured the fragment, so it is removed to stop the view keeping the fragment
    // reachable.
    techmaterailLyView.setOnClickListener(null);
    techmaterailLyView = null;
  }
}
