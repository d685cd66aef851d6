/*
 * Connects FilePageActivity's annotated fields to views found by id, and sends clicks on five of
 * them to onViewClicked. The constructor looks up each view under the given root and fails if a
 * required one is missing. It keeps the clickable views in the view7f… fields so unbind can later
 * detach their listeners. unbind clears the activity's view fields and those listeners, and it may
 * be called only once.
 */
package com.evredex.fxy.viewA4.fileprint;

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

public class FilePageActivity_ViewBinding implements Unbinder {
  private FilePageActivity target;

  private View view7f0902f2;

  private View view7f090304;

  private View view7f0902f4;

  private View view7f0900b9;

  private View view7f09051b;

  @UiThread
  public FilePageActivity_ViewBinding(FilePageActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    // FilePageActivity.onCreate binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilePageActivity_ViewBinding(final FilePageActivity target, View source) {
    this.target = target;

    View view;
    // The view is kept both as the typed field and in view7f0902f2, so unbind can remove its
    // listener even after the field is cleared.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view7f0902f2 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released on the main thread. Only then does it forward to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ocr, "field 'ivOcr' and method 'onViewClicked'");
    target.ivOcr = Utils.castView(view, R.id.iv_ocr, "field 'ivOcr'", ImageView.class);
    view7f090304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_insert, "field 'ivInsert' and method 'onViewClicked'");
    target.ivInsert = Utils.castView(view, R.id.iv_insert, "field 'ivInsert'", ImageView.class);
    view7f0902f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_pre, "field 'printPre' and method 'onViewClicked'");
    target.printPre = Utils.castView(view, R.id.print_pre, "field 'printPre'", TextView.class);
    view7f09051b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilePageActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivOcr = null;
    target.ivInsert = null;
    target.titleLy = null;
    target.recycleView = null;
    target.btnAll = null;
    target.printPre = null;
    target.editLy = null;

    // Removing each listener stops the views from holding on to the activity through their click
    // handlers.
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
    view7f0902f4.setOnClickListener(null);
    view7f0902f4 = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    view7f09051b.setOnClickListener(null);
    view7f09051b = null;
  }
}
