/*
 * Binds the views of a PostMaterialActivity to its fields, sends taps on two header images to its
 * onViewClicked, and releases all of it in unbind. The constructor looks up each required view
 * under a root and casts it to the field's type. A lookup throws an exception naming the field
 * when the view is missing or has another class. Both clickable views are also kept in their own
 * fields, so unbind can detach their listeners after it has nulled every target field.
 */
package com.evredex.fxy.views.material;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.R;

public class PostMaterialActivity_ViewBinding implements Unbinder {
  private PostMaterialActivity target;

  private View view7f0902f2;

  private View view7f0902f3;

  @UiThread
  public PostMaterialActivity_ViewBinding(PostMaterialActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have set its
    // content view before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostMaterialActivity_ViewBinding(final PostMaterialActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    // Kept so unbind can still reach the view to clear its listener after the matching target
    // field has been set to null.
    view7f0902f2 = view;
    // The debouncing listener drops taps that come in quick succession and passes the tapped view
    // on to the target's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_right, "field 'ivIncludeRight' and method 'onViewClicked'");
    target.ivIncludeRight = Utils.castView(view, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    view7f0902f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.textEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'textEdit'", EditText.class);
    target.tvSelectImg = Utils.findRequiredViewAsType(source, R.id.tv_select_img, "field 'tvSelectImg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostMaterialActivity target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.textNumber = null;
    target.labels = null;
    target.recycleView = null;
    target.textEdit = null;
    target.tvSelectImg = null;

    // The listeners are removed from the kept views so they no longer refer to the activity once
    // unbinding is done.
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f0902f3.setOnClickListener(null);
    view7f0902f3 = null;
  }
}
