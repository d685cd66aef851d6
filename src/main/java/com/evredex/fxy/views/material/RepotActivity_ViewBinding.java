/*
 * Connects RepotActivity's bound fields to the views found under a root and sends taps on the back
 * image and on the submit text to onViewClicked. Each lookup throws an exception naming the field
 * when the view is missing or has another class, so the layout must contain all eighteen ids.
 * unbind undoes this work: it nulls every field and detaches both click listeners. It may be
 * called only once.
 */
package com.evredex.fxy.views.material;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class RepotActivity_ViewBinding implements Unbinder {
  private RepotActivity target;

  private View view7f0902f2;

  private View view7f090102;

  @UiThread
  public RepotActivity_ViewBinding(RepotActivity target) {
    // Looks views up from the decor view, so setContentView must already have run, as it does in
    // RepotActivity.onCreate before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepotActivity_ViewBinding(final RepotActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view7f0902f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    // The right-hand header image is bound only as a field and gets no click listener in this
    // class.
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_repot, "field 'btnRepot' and method 'onViewClicked'");
    target.btnRepot = Utils.castView(view, R.id.btn_repot, "field 'btnRepot'", TextView.class);
    // Kept for unbind, because the listener has to be detached after the btnRepot field has
    // already been nulled.
    view7f090102 = view;
    // Taps on the submit text pass through a debouncing listener that drops quick repeats, then
    // reach onViewClicked, where repot still checks that a reason was chosen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", RadioButton.class);
    target.radio4 = Utils.findRequiredViewAsType(source, R.id.radio4, "field 'radio4'", RadioButton.class);
    target.radio5 = Utils.findRequiredViewAsType(source, R.id.radio5, "field 'radio5'", RadioButton.class);
    target.radio6 = Utils.findRequiredViewAsType(source, R.id.radio6, "field 'radio6'", RadioButton.class);
    target.radio7 = Utils.findRequiredViewAsType(source, R.id.radio7, "field 'radio7'", RadioButton.class);
    // RepotActivity attaches its listener to the group; the seven buttons are bound separately so
    // their ids and labels can be compared with the checked id.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepotActivity target = this.target;
    // Fails on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.ly1 = null;
    target.btnRepot = null;
    target.content = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio4 = null;
    target.radio5 = null;
    target.radio6 = null;
    target.radio7 = null;
    target.radioGroup = null;
    target.editRemark = null;
    target.textNumber = null;

    // Detaching the kept listeners drops their references to the activity.
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
  }
}
