/*
 * Connects the views of a BqPrePrintActivity layout to the activity's fields and sends taps on
 * thirteen of them to the activity's single onViewClicked method, which must then tell the sources
 * apart by the view passed in. The constructor looks up each id under a root view and casts it to
 * the field's declared type. For each clickable view it also keeps a private reference so the
 * listener can be detached later. unbind undoes both steps exactly once: it clears the activity's
 * fields first, then removes every click listener it installed. A binding has to be created after
 * the activity's content view is set, or the lookups fail.
 */
package com.evredex.fxy.viewsBq;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class BqPrePrintActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private BqPrePrintActivity target;

  /**
   * Each private View field here holds a clickable view only so unbind can remove its listener;
   * the activity's own field may hold the same view under a narrower type.
   */
  private View ivIncludeBackView;

  private View setView2View;

  private View printModeRuihuaView;

  private View printModeImgtextView;

  private View printModeGrayView;

  private View printNd1View;

  private View printNd2View;

  private View printNd3View;

  private View btnNumReduceView;

  private View btnNumAddView;

  private View setLyView;

  private View btnPrintView;

  private View lyGuidePrintView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's whole view tree
   * can be found.
   */
  @UiThread
  public BqPrePrintActivity_ViewBinding(BqPrePrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException quoting the description string when the id is absent,
   * and castView throws if the view is not of the requested class. A layout change that drops or
   * retypes any of these views therefore fails here at bind time rather than later as a null.
   */
  @UiThread
  public BqPrePrintActivity_ViewBinding(final BqPrePrintActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same object can be cast into the activity field,
    // stored for unbind, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // DebouncingOnClickListener collapses taps that arrive before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.rotate = Utils.findRequiredViewAsType(source, R.id.rotate, "field 'rotate'", ImageView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // setView2 is stored as a plain View with no cast, so any view type under this id is accepted.
    view = Utils.findRequiredView(source, R.id.set_view2, "field 'setView2' and method 'onViewClicked'");
    target.setView2 = view;
    setView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_mode_ruihua, "field 'printModeRuihua' and method 'onViewClicked'");
    target.printModeRuihua = Utils.castView(view, R.id.print_mode_ruihua, "field 'printModeRuihua'", TextView.class);
    printModeRuihuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_mode_imgtext, "field 'printModeImgtext' and method 'onViewClicked'");
    target.printModeImgtext = Utils.castView(view, R.id.print_mode_imgtext, "field 'printModeImgtext'", TextView.class);
    printModeImgtextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The printModeGray field is filled from the print_mode_normal id, so renaming either side has
    // to keep this pairing; the description string still names printModeGray.
    view = Utils.findRequiredView(source, R.id.print_mode_normal, "field 'printModeGray' and method 'onViewClicked'");
    target.printModeGray = Utils.castView(view, R.id.print_mode_normal, "field 'printModeGray'", TextView.class);
    printModeGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener, like this container, get no private reference because unbind
    // has nothing to detach from them.
    target.layoutPrintmode = Utils.findRequiredViewAsType(source, R.id.layout_printmode, "field 'layoutPrintmode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.print_nd1, "field 'printNd1' and method 'onViewClicked'");
    target.printNd1 = Utils.castView(view, R.id.print_nd1, "field 'printNd1'", TextView.class);
    printNd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_nd2, "field 'printNd2' and method 'onViewClicked'");
    target.printNd2 = Utils.castView(view, R.id.print_nd2, "field 'printNd2'", TextView.class);
    printNd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_nd3, "field 'printNd3' and method 'onViewClicked'");
    target.printNd3 = Utils.castView(view, R.id.print_nd3, "field 'printNd3'", TextView.class);
    printNd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNongdu = Utils.findRequiredViewAsType(source, R.id.layout_nongdu, "field 'layoutNongdu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_num_reduce, "field 'btnNumReduce' and method 'onViewClicked'");
    target.btnNumReduce = Utils.castView(view, R.id.btn_num_reduce, "field 'btnNumReduce'", ImageView.class);
    btnNumReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // printNum is bound without a listener, so this binding routes none of its text changes
    // anywhere; only the buttons around it report taps.
    target.printNum = Utils.findRequiredViewAsType(source, R.id.print_num, "field 'printNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_num_add, "field 'btnNumAdd' and method 'onViewClicked'");
    target.btnNumAdd = Utils.castView(view, R.id.btn_num_add, "field 'btnNumAdd'", ImageView.class);
    btnNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ly2 = Utils.findRequiredViewAsType(source, R.id.ly2, "field 'ly2'", RelativeLayout.class);
    target.setView = Utils.findRequiredViewAsType(source, R.id.set_view, "field 'setView'", LinearLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_ly, "field 'setLy' and method 'onViewClicked'");
    target.setLy = Utils.castView(view, R.id.set_ly, "field 'setLy'", LinearLayout.class);
    setLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.normalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normalView'", RelativeLayout.class);
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", LinearLayout.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.ly_guide_print, "field 'lyGuidePrint' and method 'onViewClicked'");
    target.lyGuidePrint = Utils.castView(view, R.id.ly_guide_print, "field 'lyGuidePrint'", ImageView.class);
    lyGuidePrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass overriding unbind to call this version, so the fields and
   * listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BqPrePrintActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset so the binding itself stops holding the activity.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected even if the activity
    // object lives on; code reading these fields after unbind sees null.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.rotate = null;
    target.titleLy = null;
    target.iv = null;
    target.setView2 = null;
    target.printModeRuihua = null;
    target.printModeImgtext = null;
    target.printModeGray = null;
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
    target.lyGuidePrint = null;

    // The listeners capture the constructor's final target parameter rather than this.target, so
    // they keep calling the activity until removed here. Each stored view is non-null at this
    // point because the constructor either set it or threw.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    setView2View.setOnClickListener(null);
    setView2View = null;
    printModeRuihuaView.setOnClickListener(null);
    printModeRuihuaView = null;
    printModeImgtextView.setOnClickListener(null);
    printModeImgtextView = null;
    printModeGrayView.setOnClickListener(null);
    printModeGrayView = null;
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
    lyGuidePrintView.setOnClickListener(null);
    lyGuidePrintView = null;
  }
}
