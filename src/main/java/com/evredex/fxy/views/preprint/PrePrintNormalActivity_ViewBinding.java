/*
 * Connects a PrePrintNormalActivity to its layout by finding each required view under a root view,
 * casting it to the activity field's type and storing it. Fourteen of those views also get a
 * debounced click listener that forwards to the activity's single onViewClicked method. Those
 * views are also held in private fields here so they can be reached after the activity fields are
 * cleared. unbind() first nulls every activity field it set, then removes each listener and drops
 * the private reference. A lookup or cast failure in the constructor throws before the object is
 * usable, and unbind may be called only once.
 */
package com.evredex.fxy.views.preprint;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class PrePrintNormalActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind. unbind reads this field to tell whether it has already run.
   */
  private PrePrintNormalActivity target;

  /**
   * The private View fields mirror the clickable activity fields. unbind relies on them because it
   * nulls the activity fields before it removes the listeners.
   */
  private View ivIncludeBackView;

  private View setView2View;

  private View printModeImgtextView;

  private View printModeRuihuaView;

  private View printNd1View;

  private View printNd2View;

  private View printNd3View;

  private View btnNumReduceView;

  private View btnNumAddView;

  private View setLyView;

  private View btnPrintView;

  private View rotateView;

  private View lyGuidePrintView;

  private View printModeNormalView;

  /**
   * Binds against the decor view, so setContentView must have run first. Otherwise the first
   * findRequiredView call throws.
   */
  @UiThread
  public PrePrintNormalActivity_ViewBinding(PrePrintNormalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Activity fields are assigned in the order below. If a lookup throws, fields bound before it
   * stay set and nothing after it is set.
   */
  @UiThread
  public PrePrintNormalActivity_ViewBinding(final PrePrintNormalActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the given description if iv_include_back is absent under
    // source. The string affects only that message.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // Debounced listener: while one debounced click is being handled, clicks on this or any other
    // debounced view are ignored. This prevents, for example, btnPrint firing twice from a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All fourteen listeners forward the clicked view to the same handler, so onViewClicked
        // must branch on which view was passed.
        target.onViewClicked(clicked);
      }
    });
    // Typed lookup with no listener. A mismatch between the layout's TextView and this field type
    // throws here with the field name in the message.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.set_view2, "field 'setView2' and method 'onViewClicked'");
    // setView2 is taken as a plain View, so the layout may use any view type at set_view2 without
    // breaking this binding.
    target.setView2 = view;
    setView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_mode_imgtext, "field 'printModeImgtext' and method 'onViewClicked'");
    target.printModeImgtext = Utils.castView(view, R.id.print_mode_imgtext, "field 'printModeImgtext'", TextView.class);
    printModeImgtextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_mode_ruihua, "field 'printModeRuihua' and method 'onViewClicked'");
    target.printModeRuihua = Utils.castView(view, R.id.print_mode_ruihua, "field 'printModeRuihua'", TextView.class);
    printModeRuihuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutPrintmode = Utils.findRequiredViewAsType(source, R.id.layout_printmode, "field 'layoutPrintmode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.print_nd1, "field 'printNd1' and method 'onViewClicked'");
    target.printNd1 = Utils.castView(view, R.id.print_nd1, "field 'printNd1'", TextView.class);
    printNd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_nd2, "field 'printNd2' and method 'onViewClicked'");
    target.printNd2 = Utils.castView(view, R.id.print_nd2, "field 'printNd2'", TextView.class);
    printNd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_nd3, "field 'printNd3' and method 'onViewClicked'");
    target.printNd3 = Utils.castView(view, R.id.print_nd3, "field 'printNd3'", TextView.class);
    printNd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // layoutNongdu is only a container field. The clickable items inside it are printNd1 to
    // printNd3 above, each with its own listener.
    target.layoutNongdu = Utils.findRequiredViewAsType(source, R.id.layout_nongdu, "field 'layoutNongdu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_num_reduce, "field 'btnNumReduce' and method 'onViewClicked'");
    target.btnNumReduce = Utils.castView(view, R.id.btn_num_reduce, "field 'btnNumReduce'", ImageView.class);
    btnNumReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // printNum is an EditText with no binding-level listener. Edits to it are not routed through
    // onViewClicked.
    target.printNum = Utils.findRequiredViewAsType(source, R.id.print_num, "field 'printNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_num_add, "field 'btnNumAdd' and method 'onViewClicked'");
    target.btnNumAdd = Utils.castView(view, R.id.btn_num_add, "field 'btnNumAdd'", ImageView.class);
    btnNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ly2 = Utils.findRequiredViewAsType(source, R.id.ly2, "field 'ly2'", RelativeLayout.class);
    target.setView = Utils.findRequiredViewAsType(source, R.id.set_view, "field 'setView'", LinearLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    // setLy is both stored as a LinearLayout and made clickable. A click anywhere inside it that
    // no child consumes reaches onViewClicked with setLy as the view.
    view = Utils.findRequiredView(source, R.id.set_ly, "field 'setLy' and method 'onViewClicked'");
    target.setLy = Utils.castView(view, R.id.set_ly, "field 'setLy'", LinearLayout.class);
    setLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
    target.ly5 = Utils.findRequiredViewAsType(source, R.id.ly5, "field 'ly5'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", TextView.class);
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // normalView, parentLy, sbProgress, pagerType and length are plain typed lookups. The SeekBar
    // gets no change listener from this binding.
    target.normalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normalView'", RelativeLayout.class);
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", LinearLayout.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.pagerType = Utils.findRequiredViewAsType(source, R.id.pager_type, "field 'pagerType'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
    // rotate is clickable here, so it needs both the activity field and rotateView for unbind to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.rotate, "field 'rotate' and method 'onViewClicked'");
    target.rotate = Utils.castView(view, R.id.rotate, "field 'rotate'", ImageView.class);
    rotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_guide_print, "field 'lyGuidePrint' and method 'onViewClicked'");
    target.lyGuidePrint = Utils.castView(view, R.id.ly_guide_print, "field 'lyGuidePrint'", ImageView.class);
    lyGuidePrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // lineLy is bound after the clickable views. Order matters only in that a failure above leaves
    // it unset.
    target.lineLy = Utils.findRequiredViewAsType(source, R.id.line_ly, "field 'lineLy'", LinearLayout.class);
    // printModeNormal comes from print_mode_normal and is the last view bound. If it throws, every
    // earlier field has already been assigned.
    view = Utils.findRequiredView(source, R.id.print_mode_normal, "field 'printModeNormal' and method 'onViewClicked'");
    target.printModeNormal = Utils.castView(view, R.id.print_mode_normal, "field 'printModeNormal'", TextView.class);
    printModeNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrePrintNormalActivity target = this.target;
    // Guards against a second call. Without it the listener fields below, already null, would
    // throw a NullPointerException instead of this clearer message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a repeated call is rejected even if clearing below were
    // interrupted.
    this.target = null;

    // From here every activity field set in the constructor reads null. Handlers or callbacks that
    // run after unbind must not dereference them.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.titleLy = null;
    target.iv = null;
    target.sv = null;
    target.setView2 = null;
    target.printModeImgtext = null;
    target.printModeRuihua = null;
    target.layoutPrintmode = null;
    target.printNd1 = null;
    target.printNd2 = null;
    target.printNd3 = null;
    target.layoutNongdu = null;
    target.btnNumReduce = null;
    target.printNum = null;
    target.btnNumAdd = null;
    target.ly2 = null;
    target.setView = null;
    target.ivExpand = null;
    target.setLy = null;
    target.tvType = null;
    target.tvAttribute = null;
    target.ly5 = null;
    target.btnPrint = null;
    target.normalView = null;
    target.parentLy = null;
    target.sbProgress = null;
    target.pagerType = null;
    target.length = null;
    target.rotate = null;
    target.lyGuidePrint = null;
    target.lineLy = null;
    target.printModeNormal = null;

    // Each private field was set by the constructor, which either completed or threw, so these
    // calls cannot hit null on the first unbind. Removing the listener drops the anonymous class
    // that captures the activity.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    setView2View.setOnClickListener(null);
    setView2View = null;
    printModeImgtextView.setOnClickListener(null);
    printModeImgtextView = null;
    printModeRuihuaView.setOnClickListener(null);
    printModeRuihuaView = null;
    printNd1View.setOnClickListener(null);
    printNd1View = null;
    printNd2View.setOnClickListener(null);
    printNd2View = null;
    printNd3View.setOnClickListener(null);
    printNd3View = null;
    btnNumReduceView.setOnClickListener(null);
    btnNumReduceView = null;
    btnNumAddView.setOnClickListener(null);
    btnNumAddView = null;
    setLyView.setOnClickListener(null);
    setLyView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
    lyGuidePrintView.setOnClickListener(null);
    lyGuidePrintView = null;
    // Last listener removed. Afterwards this object keeps no reference to the activity or any of
    // its views.
    printModeNormalView.setOnClickListener(null);
    printModeNormalView = null;
  }
}
