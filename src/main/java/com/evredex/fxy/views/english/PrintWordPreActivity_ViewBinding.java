/*
 * Connects PrintWordPreActivity's @BindView fields and its @OnClick handler to views found under a
 * root view, and undoes all of it in unbind. Each of the three clickable views gets a debouncing
 * listener that forwards to onViewClicked, and each is kept in a field so that listener can be
 * removed later.
 */
package com.evredex.fxy.views.english;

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

public class PrintWordPreActivity_ViewBinding implements Unbinder {
  private PrintWordPreActivity target;

  private View backView;

  private View btnAllView;

  private View printPreView;

  @UiThread
  public PrintWordPreActivity_ViewBinding(PrintWordPreActivity target) {
    // Uses the activity's decor view as the root, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintWordPreActivity_ViewBinding(final PrintWordPreActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is not found, and puts the description
    // string in that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // clicks are enabled again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    btnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_pre, "field 'printPre' and method 'onViewClicked'");
    target.printPre = Utils.castView(view, R.id.print_pre, "field 'printPre'", TextView.class);
    printPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printLy = Utils.findRequiredViewAsType(source, R.id.print_ly, "field 'printLy'", RelativeLayout.class);
    target.recyclerViewPrint = Utils.findRequiredViewAsType(source, R.id.recyclerView_print, "field 'recyclerViewPrint'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintWordPreActivity target = this.target;
    // The target is cleared right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerView = null;
    target.btnAll = null;
    target.printPre = null;
    target.printLy = null;
    target.recyclerViewPrint = null;

    // The saved views are needed here because the target's fields were already set to null above.
    backView.setOnClickListener(null);
    backView = null;
    btnAllView.setOnClickListener(null);
    btnAllView = null;
    printPreView.setOnClickListener(null);
    printPreView = null;
  }
}
