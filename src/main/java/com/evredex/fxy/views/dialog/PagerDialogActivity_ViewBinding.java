/*
 * ButterKnife binding for PagerDialogActivity: it fills shop and close and sends taps on either to
 * the same onViewClicked, passing the tapped view so the activity can switch on its id. unbind
 * clears both the fields and the listeners.
 */
package com.evredex.fxy.views.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class PagerDialogActivity_ViewBinding implements Unbinder {
  private PagerDialogActivity target;

  /**
   * shopView and closeView hold the listened views so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View shopView;

  private View closeView;

  @UiThread
  public PagerDialogActivity_ViewBinding(PagerDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PagerDialogActivity_ViewBinding(final PagerDialogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.shop, "field 'shop' and method 'onViewClicked'");
    target.shop = Utils.castView(view, R.id.shop, "field 'shop'", ImageView.class);
    shopView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerDialogActivity target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop = null;
    target.close = null;

    shopView.setOnClickListener(null);
    shopView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
