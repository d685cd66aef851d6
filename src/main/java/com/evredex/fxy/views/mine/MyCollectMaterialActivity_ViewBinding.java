/*
 * Connects MyCollectMaterialActivity's view fields and its onViewClicked handler to views under a
 * given root. Each required view is looked up by id and cast to its field's type, and the five
 * clickable views get a DebouncingOnClickListener that forwards to onViewClicked. Those five views
 * are also held in private fields so that unbind can detach their listeners. unbind works once; it
 * nulls the activity's view fields and the listeners, and a second call throws.
 */
package com.evredex.fxy.views.mine;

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

public class MyCollectMaterialActivity_ViewBinding implements Unbinder {
  private MyCollectMaterialActivity target;

  private View view2131296965;

  private View view2131296742;

  private View view2131297252;

  private View view2131297244;

  private View view2131296556;

  @UiThread
  public MyCollectMaterialActivity_ViewBinding(MyCollectMaterialActivity target) {
    // Uses the window's decor view as the root, so binding only finds views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectMaterialActivity_ViewBinding(final MyCollectMaterialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296965 = view;
    // The debouncing listener ignores further clicks on bound views until the main thread has
    // handled the first one, which keeps a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only assigned to their field; no reference is kept here
    // for unbind.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    // emptyView is declared as a plain View, so it is assigned without a cast.
    target.emptyView = view;
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_editname, "field 'lyEditname' and method 'onViewClicked'");
    target.lyEditname = Utils.castView(view, R.id.ly_editname, "field 'lyEditname'", LinearLayout.class);
    view2131297252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_delect, "field 'lyDelect' and method 'onViewClicked'");
    target.lyDelect = Utils.castView(view, R.id.ly_delect, "field 'lyDelect'", LinearLayout.class);
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectMaterialActivity target = this.target;
    // The null target marks a binding already cleared, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recycleView = null;
    target.titleLy = null;
    target.emptyView = null;
    target.lyEditname = null;
    target.lyDelect = null;
    target.cancle = null;
    target.bottomLy = null;
    target.titleTv = null;

    // Removing the listeners drops their reference to the activity, which each anonymous listener
    // holds through target.
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131297252.setOnClickListener(null);
    view2131297252 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
  }
}
