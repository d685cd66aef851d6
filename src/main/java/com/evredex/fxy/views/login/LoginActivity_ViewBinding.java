/*
 * Connects LoginActivity's two buttons to its onViewClicked handler through ButterKnife, and
 * undoes that link on unbind.
 */
package com.evredex.fxy.views.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View noLoginView;
  private View loginView;


  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the activity's decor view, so the buttons are searched for across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is missing, naming the method that needed the view
    // in its message.
    view = Utils.findRequiredView(source, R.id.no_login, "method 'onViewClicked'");
    noLoginView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, then passes
    // the view to onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    loginView = view;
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
    // A cleared target marks the binding as already unbound, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listeners drops their references to the activity.
    noLoginView.setOnClickListener(null);
    noLoginView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
