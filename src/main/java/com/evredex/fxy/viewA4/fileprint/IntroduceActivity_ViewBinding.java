/*
 * Attaches IntroduceActivity's onViewClicked handler to its back button and three app buttons, and
 * detaches it in unbind. No activity fields are assigned here, because the activity has no
 * @BindView fields; only the click views are kept. Each listener is debouncing, and unbind throws
 * if the bindings were already cleared.
 */
package com.evredex.fxy.viewA4.fileprint;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class IntroduceActivity_ViewBinding implements Unbinder {
  private IntroduceActivity target;

  private View ivIncludeBackClickView;

  private View btnWechatClickView;

  private View btnQqClickView;

  private View btnDdClickView;

  @UiThread
  public IntroduceActivity_ViewBinding(IntroduceActivity target) {
    // Lookups start from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroduceActivity_ViewBinding(final IntroduceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, with the handler method named
    // in the message.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    ivIncludeBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onViewClicked'");
    btnWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'onViewClicked'");
    btnQqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dd, "method 'onViewClicked'");
    btnDdClickView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so a repeat call hits the guard. The activity's own fields, which
    // initView set, are left untouched.
    target = null;

    ivIncludeBackClickView.setOnClickListener(null);
    ivIncludeBackClickView = null;
    btnWechatClickView.setOnClickListener(null);
    btnWechatClickView = null;
    btnQqClickView.setOnClickListener(null);
    btnQqClickView = null;
    btnDdClickView.setOnClickListener(null);
    btnDdClickView = null;
  }
}
