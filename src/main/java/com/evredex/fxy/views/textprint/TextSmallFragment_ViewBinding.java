/*
 * Binds the fragment's five view fields to views found by id under the given root, and clears them
 * again. The constructor fills each field through Utils.findRequiredViewAsType. unbind sets them
 * all to null and drops its own reference to the fragment.
 */
package com.evredex.fxy.views.textprint;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class TextSmallFragment_ViewBinding implements Unbinder {
  private TextSmallFragment target;

  @UiThread
  public TextSmallFragment_ViewBinding(TextSmallFragment target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ImageView.class);
    target.textEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'textEdit'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.textEditPre = Utils.findRequiredViewAsType(source, R.id.text_edit_pre, "field 'textEditPre'", EditText.class);
    target.scrollViewPre = Utils.findRequiredViewAsType(source, R.id.scrollView_pre, "field 'scrollViewPre'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextSmallFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.textEdit = null;
    target.scrollView = null;
    target.textEditPre = null;
    target.scrollViewPre = null;
  }
}
