/*
 * Connects the views of ExplainActivity's layout to its fields and routes taps on the back button
 * to onViewClicked. The back button is the only view given a listener. unbind clears the fields
 * and that listener, and can run only once. Lookups search under the supplied root and throw when
 * an id is missing or has the wrong type, so layout mismatches surface at bind time.
 */
package com.evredex.fxy.viewsBq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class ExplainActivity_ViewBinding implements Unbinder {
  private ExplainActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View ivBackView;

  @UiThread
  public ExplainActivity_ViewBinding(ExplainActivity target) {
    // Searches from the decor view so any id in the window's view tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExplainActivity_ViewBinding(final ExplainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // emptyView is taken as a plain View with no cast, so any view type under that id satisfies
    // it.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.lyEditname = Utils.findRequiredViewAsType(source, R.id.ly_editname, "field 'lyEditname'", LinearLayout.class);
    target.lyDelect = Utils.findRequiredViewAsType(source, R.id.ly_delect, "field 'lyDelect'", LinearLayout.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplainActivity target = this.target;
    // Throws on a second call, since the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.titleLy = null;
    target.recycleView = null;
    target.emptyView = null;
    target.lyEditname = null;
    target.lyDelect = null;
    target.cancle = null;
    target.bottomLy = null;

    // The listener captures the constructor's final target parameter, so without this it would
    // keep reaching the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
