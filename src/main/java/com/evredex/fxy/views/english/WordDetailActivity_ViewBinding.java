/*
 * Connects WordDetailActivity to its layout. Every listed id is looked up under the root view,
 * checked against the field's class and stored on the activity. Five of them, namely back, add,
 * print and the two pronunciation rows, get debounced listeners that all call onViewClicked(View).
 * unbind() nulls the sixteen fields, detaches the five listeners and may be called only once.
 */
package com.evredex.fxy.views.english;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evredex.fxy.tools.view.MyScrollview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

/** ButterKnife's binding of WordDetailActivity (the generated class was missing): its views and clicks. */
public class WordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); its being null is how a second unbind() is rejected.
   */
  private WordDetailActivity target;

  /**
   * Clickable views are held here too, so their listeners can still be removed after unbind() has
   * nulled the target's fields.
   */
  private View backView;

  private View btnAddView;

  private View btnPrintView;

  private View yPronunciationLyView;

  private View mPronunciationLyView;

  /**
   * Relies on the decor view already holding the content, so construct it only after
   * setContentView.
   */
  @UiThread
  public WordDetailActivity_ViewBinding(WordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordDetailActivity_ViewBinding(final WordDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted field name when the id is
    // absent or the view is of another class.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", ImageView.class);
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.yFayin = Utils.findRequiredViewAsType(source, R.id.y_fayin, "field 'yFayin'", TextView.class);
    // The two pronunciation rows are bound as clickable LinearLayouts, separate from the yFayin
    // and mFayin text views. onViewClicked must tell the rows apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.y_pronunciation_ly, "field 'yPronunciationLy' and method 'onViewClicked'");
    target.yPronunciationLy = Utils.castView(view, R.id.y_pronunciation_ly, "field 'yPronunciationLy'", LinearLayout.class);
    yPronunciationLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFayin = Utils.findRequiredViewAsType(source, R.id.m_fayin, "field 'mFayin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_pronunciation_ly, "field 'mPronunciationLy' and method 'onViewClicked'");
    target.mPronunciationLy = Utils.castView(view, R.id.m_pronunciation_ly, "field 'mPronunciationLy'", LinearLayout.class);
    mPronunciationLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // contentLy is the project's MyScrollview rather than a plain ScrollView, and the view in the
    // layout must be of that class.
    target.contentLy = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'contentLy'", MyScrollview.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.exampleLy = Utils.findRequiredViewAsType(source, R.id.example_ly, "field 'exampleLy'", LinearLayout.class);
    // The web view, the empty-state layout and its text are bound with no listener.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.nullLy = Utils.findRequiredViewAsType(source, R.id.null_ly, "field 'nullLy'", RelativeLayout.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marking the binding spent before clearing the fields means a failure part-way still blocks a
    // second unbind().
    this.target = null;

    target.back = null;
    target.titleTv = null;
    target.btnAdd = null;
    target.btnPrint = null;
    target.name = null;
    target.yFayin = null;
    target.yPronunciationLy = null;
    target.mFayin = null;
    target.mPronunciationLy = null;
    target.content = null;
    target.contentLy = null;
    target.recycleView = null;
    target.exampleLy = null;
    target.webView = null;
    target.nullLy = null;
    target.emptyTv = null;

    // Removing the listeners releases the target that each anonymous listener captured, so a view
    // kept beyond the activity's life no longer keeps the activity alive.
    backView.setOnClickListener(null);
    backView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
    yPronunciationLyView.setOnClickListener(null);
    yPronunciationLyView = null;
    mPronunciationLyView.setOnClickListener(null);
    mPronunciationLyView = null;
  }
}
