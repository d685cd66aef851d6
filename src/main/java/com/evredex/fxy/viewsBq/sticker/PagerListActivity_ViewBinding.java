/*
 * Wires PagerListActivity's header and list fields to views found under a root view, and sends
 * clicks on the back icon to onViewClicked through a debouncing listener. The one-argument
 * constructor uses the window's decor view as that root. unbind nulls every bound field, detaches
 * the click listener and throws if it is called again.
 */
package com.evredex.fxy.viewsBq.sticker;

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

public class PagerListActivity_ViewBinding implements Unbinder {
  private PagerListActivity target;

  /**
   * Kept separately so unbind can still reach the back icon and remove its listener after the
   * activity's field has been nulled.
   */
  private View ivIncludeBackClickable;

  @UiThread
  public PagerListActivity_ViewBinding(PagerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PagerListActivity_ViewBinding(final PagerListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent. The plain View is kept so
    // it can serve both as the typed field and as the click target.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycelview, "field 'listRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.listRecyclerView = null;

    // The listener captures target, so it is removed here so the view stops referring to the
    // activity.
    ivIncludeBackClickable.setOnClickListener(null);
    ivIncludeBackClickable = null;
  }
}
