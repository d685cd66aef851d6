/*
 * Connects CreateFileActivity's annotated fields and click handler to the views in its layout, and
 * releases them again. The one-argument constructor uses the window's decor view as the search
 * root. The two-argument constructor looks up each required id, casts it to the field's type, and
 * wires the back icon and the right-hand label to onViewClicked. unbind clears those fields and
 * listeners and may succeed only once per binding.
 */
package com.evredex.fxy.views.material;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class CreateFileActivity_ViewBinding implements Unbinder {
  private CreateFileActivity target;

  /**
   * Holds the back icon view so that unbind can remove its click listener after the target's field
   * has been cleared.
   */
  private View view7f0902f2;

  /**
   * Holds the right-hand label view for the same reason.
   */
  private View view7f0906d1;

  @UiThread
  public CreateFileActivity_ViewBinding(CreateFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateFileActivity_ViewBinding(final CreateFileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view7f0902f2 = view;
    // The debouncing listener drops rapid repeat taps instead of letting each one call
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_include_right, "field 'tvIncludeRight' and method 'onViewClicked'");
    target.tvIncludeRight = Utils.castView(view, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    view7f0906d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFileActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.editName = null;

    // Detaching the listeners means the views no longer hold the activity through their click
    // handlers.
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f0906d1.setOnClickListener(null);
    view7f0906d1 = null;
  }
}
