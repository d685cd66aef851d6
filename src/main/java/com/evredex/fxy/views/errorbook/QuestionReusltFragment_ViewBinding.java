/*
 * Attaches the fragment's views to its fields and sends clicks on four of them to its
 * onViewClicked method. The constructor finds each view by id under source and casts it to the
 * field's type. It keeps the four clickable views in its own fields so that unbind can still
 * remove their listeners after the fragment's fields are set to null. unbind works only once,
 * because it clears target first and throws if target is already null.
 */
package com.evredex.fxy.views.errorbook;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class QuestionReusltFragment_ViewBinding implements Unbinder {
  private QuestionReusltFragment target;

  /**
   * These four fields keep the views that have listeners, so unbind can detach the listeners
   * without reading them back from the fragment.
   */
  private View clickResultImg;

  private View clickLySave;

  private View clickLyMore;

  private View clickBtnCheck;

  @UiThread
  public QuestionReusltFragment_ViewBinding(final QuestionReusltFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method so that the error raised for a missing
    // id says what needed it.
    view = Utils.findRequiredView(source, R.id.result_img, "field 'resultImg' and method 'onViewClicked'");
    target.resultImg = Utils.castView(view, R.id.result_img, "field 'resultImg'", ImageView.class);
    clickResultImg = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks use findRequiredViewAsType, which finds and casts in one call and
    // keeps no local reference.
    target.verticalView = Utils.findRequiredViewAsType(source, R.id.vertical_view, "field 'verticalView'", WebView.class);
    target.resultLy = Utils.findRequiredViewAsType(source, R.id.result_ly, "field 'resultLy'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ly_save, "field 'lySave' and method 'onViewClicked'");
    target.lySave = Utils.castView(view, R.id.ly_save, "field 'lySave'", LinearLayout.class);
    clickLySave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_more, "field 'lyMore' and method 'onViewClicked'");
    target.lyMore = Utils.castView(view, R.id.ly_more, "field 'lyMore'", LinearLayout.class);
    clickLyMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'lyBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onViewClicked'");
    target.btnCheck = Utils.castView(view, R.id.btn_check, "field 'btnCheck'", TextView.class);
    clickBtnCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyCheckd = Utils.findRequiredViewAsType(source, R.id.ly_checkd, "field 'lyCheckd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionReusltFragment target = this.target;
    // A second unbind fails here rather than setting fields on a fragment that has already let go
    // of its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultImg = null;
    target.verticalView = null;
    target.resultLy = null;
    target.scrollView = null;
    target.lySave = null;
    target.lyMore = null;
    target.lyBottom = null;
    target.btnCheck = null;
    target.lyCheckd = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    clickResultImg.setOnClickListener(null);
    clickResultImg = null;
    clickLySave.setOnClickListener(null);
    clickLySave = null;
    clickLyMore.setOnClickListener(null);
    clickLyMore = null;
    clickBtnCheck.setOnClickListener(null);
    clickBtnCheck = null;
  }
}
