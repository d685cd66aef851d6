/*
 * Binds the views of ErrorBookDetialSearchActivity's layout into its fields and sends clicks on
 * eight of them to the activity's onViewClicked; unbind undoes both. The constructor looks up each
 * id under one root view and checks it against the declared type. For each clickable id it also
 * keeps the view in a private field, so unbind can later detach that view's listener. Construction
 * needs a view tree that already contains every id. unbind works only once, and a second call
 * throws.
 */
package com.evredex.fxy.views.errorbook;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ErrorBookDetialSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. The constructor sets it and unbind clears it to null, and
   * that null is the marker unbind checks to tell that bindings are already gone.
   */
  private ErrorBookDetialSearchActivity target;

  /**
   * Views that received a click listener, eight in all, held only so unbind can remove each
   * listener and then drop the reference.
   */
  private View ivIncludeBackClick;
  private View icPrintClick;
  private View insertClick;
  private View resultImgClick;
  private View ivRemarkeditClick;
  private View similarLyClick;
  private View lyAddClick;
  private View lyReduceClick;

  @UiThread
  public ErrorBookDetialSearchActivity_ViewBinding(ErrorBookDetialSearchActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity content are found.
    // The content view must already be set or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the lookups work against any view tree that holds these ids. The
   * target is final because the anonymous listeners below capture it.
   */
  @UiThread
  public ErrorBookDetialSearchActivity_ViewBinding(final ErrorBookDetialSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description when the id is
    // absent, so a layout missing any id fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field name if the
    // layout declares another type. The same view object is then stored on the activity and wired
    // for clicks.
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackClick = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances. A
    // click disables it and posts the re-enable to the view, so a second tap on any bound button
    // before that runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener here calls the same handler with the clicked view, which is the only
        // thing that tells the eight buttons apart.
        target.onViewClicked(clickedView);
      }
    });
    // Combines lookup and type check for views that need no listener.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_print, "field 'icPrint' and method 'onViewClicked'");
    target.icPrint = Utils.castView(view, R.id.ic_print, "field 'icPrint'", ImageView.class);
    icPrintClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.insert, "field 'insert' and method 'onViewClicked'");
    target.insert = Utils.castView(view, R.id.insert, "field 'insert'", ImageView.class);
    insertClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.result_img, "field 'resultImg' and method 'onViewClicked'");
    target.resultImg = Utils.castView(view, R.id.result_img, "field 'resultImg'", ImageView.class);
    resultImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", WebView.class);
    target.contentLoding = Utils.findRequiredViewAsType(source, R.id.content_loding, "field 'contentLoding'", AVLoadingIndicatorView.class);
    target.contentLy = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'contentLy'", LinearLayout.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_view, "field 'hintView'", WebView.class);
    target.hintLoding = Utils.findRequiredViewAsType(source, R.id.hint_loding, "field 'hintLoding'", AVLoadingIndicatorView.class);
    target.hintLy = Utils.findRequiredViewAsType(source, R.id.hint_ly, "field 'hintLy'", LinearLayout.class);
    target.answerView = Utils.findRequiredViewAsType(source, R.id.answer_view, "field 'answerView'", WebView.class);
    target.answerLoding = Utils.findRequiredViewAsType(source, R.id.answer_loding, "field 'answerLoding'", AVLoadingIndicatorView.class);
    target.answerLy = Utils.findRequiredViewAsType(source, R.id.answer_ly, "field 'answerLy'", LinearLayout.class);
    target.resultLy = Utils.findRequiredViewAsType(source, R.id.result_ly, "field 'resultLy'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.kemu = Utils.findRequiredViewAsType(source, R.id.kemu, "field 'kemu'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_remarkedit, "field 'ivRemarkedit' and method 'onViewClicked'");
    target.ivRemarkedit = Utils.castView(view, R.id.iv_remarkedit, "field 'ivRemarkedit'", ImageView.class);
    ivRemarkeditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.remarkLy = Utils.findRequiredViewAsType(source, R.id.remark_ly, "field 'remarkLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.similar_ly, "field 'similarLy' and method 'onViewClicked'");
    target.similarLy = Utils.castView(view, R.id.similar_ly, "field 'similarLy'", RelativeLayout.class);
    similarLyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound without a type argument, so any View subclass at this id is accepted.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_add, "field 'lyAdd' and method 'onViewClicked'");
    target.lyAdd = Utils.castView(view, R.id.ly_add, "field 'lyAdd'", LinearLayout.class);
    lyAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_reduce, "field 'lyReduce' and method 'onViewClicked'");
    target.lyReduce = Utils.castView(view, R.id.ly_reduce, "field 'lyReduce'", LinearLayout.class);
    lyReduceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'lyBottom'", LinearLayout.class);
    // Last binding. If an earlier id was missing, the constructor has already thrown and the
    // activity keeps only the fields set before that point.
    target.verticalView = Utils.findRequiredViewAsType(source, R.id.vertical_view, "field 'verticalView'", WebView.class);
  }

  /**
   * A second call throws, because the first nulled the target. A subclass that overrides this must
   * call it, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    ErrorBookDetialSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later call fails the null check above, even if a step
    // below throws.
    this.target = null;

    // Clears all thirty-one fields set in the constructor, so activity code reading them after
    // this sees null.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.icPrint = null;
    target.insert = null;
    target.titleLy = null;
    target.resultImg = null;
    target.contentView = null;
    target.contentLoding = null;
    target.contentLy = null;
    target.hintView = null;
    target.hintLoding = null;
    target.hintLy = null;
    target.answerView = null;
    target.answerLoding = null;
    target.answerLy = null;
    target.resultLy = null;
    target.scrollView = null;
    target.iv = null;
    target.kemu = null;
    target.tvTime = null;
    target.editRemark = null;
    target.ivRemarkedit = null;
    target.remarkLy = null;
    target.similarLy = null;
    target.line2 = null;
    target.ivAdd = null;
    target.lyAdd = null;
    target.ivReduce = null;
    target.lyReduce = null;
    target.lyBottom = null;
    target.verticalView = null;

    // Each listener is removed before its stored view is dropped, so detached views keep no
    // listener that captures the activity.
    ivIncludeBackClick.setOnClickListener(null);
    ivIncludeBackClick = null;
    icPrintClick.setOnClickListener(null);
    icPrintClick = null;
    insertClick.setOnClickListener(null);
    insertClick = null;
    resultImgClick.setOnClickListener(null);
    resultImgClick = null;
    ivRemarkeditClick.setOnClickListener(null);
    ivRemarkeditClick = null;
    similarLyClick.setOnClickListener(null);
    similarLyClick = null;
    lyAddClick.setOnClickListener(null);
    lyAddClick = null;
    lyReduceClick.setOnClickListener(null);
    lyReduceClick = null;
  }
}
