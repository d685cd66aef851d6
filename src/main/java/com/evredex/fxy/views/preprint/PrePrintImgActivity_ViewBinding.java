/*
 * Binds the views of a PrePrintImgActivity layout to that activity's fields and routes clicks on
 * thirteen of them to the activity's single onViewClicked method. The constructor looks up each
 * view by resource id under a root view and casts it to the field's declared type. Any missing id
 * or wrong type throws at once, so a half-bound activity never results. Views that take clicks are
 * also kept in private fields of this object. unbind() later uses those fields to remove the
 * listeners, after clearing every activity field it filled. It must run at most once, after
 * construction.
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

public class PrePrintImgActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled. Set back to null by unbind, and that null is how a second unbind call
   * is detected.
   */
  private PrePrintImgActivity target;

  /**
   * This field and the other private View fields hold the same objects as the matching activity
   * fields, but untyped. They exist only so unbind can detach the click listener after the
   * activity fields are cleared.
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

  private View printModeGrayView;

  private View lyGuidePrintView;

  /**
   * Uses the window's decor view as the search root, so the whole window is searched. The
   * activity's content view must already be set, or the first required lookup fails.
   */
  @UiThread
  public PrePrintImgActivity_ViewBinding(PrePrintImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main binding path. Lookups only search below source, and fields are assigned in the order
   * written, so a failure part way leaves earlier fields set on the activity.
   */
  @UiThread
  public PrePrintImgActivity_ViewBinding(final PrePrintImgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when no view has this id under source. The
    // description string is used only to build that error message.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView. The message names the field, so a
    // layout type change shows up here rather than later as a ClassCastException.
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debounced view is still being handled. A double tap on the back view therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view in this class calls the same method with the clicked view. The
        // activity must tell them apart, normally by the view's id.
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. Views bound this way get no
    // listener and no private field, so unbind only clears them on the activity.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.lineLy = Utils.findRequiredViewAsType(source, R.id.line_ly, "field 'lineLy'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.set_view2, "field 'setView2' and method 'onViewClicked'");
    // setView2 is stored as a plain View with no cast, so any view type at set_view2 is accepted.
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
    // printNd1, printNd2 and printNd3 each get their own debounced listener. Because debouncing is
    // shared across listeners, tapping two of them in the same instant delivers only the first.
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
    // printNum is an EditText bound without a listener. Its value is read or changed by the
    // activity, not through this binding.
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
    // ly2, setView and ivExpand take no clicks here. Only setLy below is clickable.
    target.ly2 = Utils.findRequiredViewAsType(source, R.id.ly2, "field 'ly2'", RelativeLayout.class);
    target.setView = Utils.findRequiredViewAsType(source, R.id.set_view, "field 'setView'", LinearLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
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
    target.normalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normalView'", RelativeLayout.class);
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", LinearLayout.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.pagerType = Utils.findRequiredViewAsType(source, R.id.pager_type, "field 'pagerType'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
    // The activity field printModeGray is filled from the id print_mode_normal. Searching the
    // layout for a print_mode_gray id finds nothing, so an id change must be made against
    // print_mode_normal.
    view = Utils.findRequiredView(source, R.id.print_mode_normal, "field 'printModeGray' and method 'onViewClicked'");
    target.printModeGray = Utils.castView(view, R.id.print_mode_normal, "field 'printModeGray'", TextView.class);
    printModeGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rotate is bound as an ImageView only. No click listener is attached to it in this class.
    target.rotate = Utils.findRequiredViewAsType(source, R.id.rotate, "field 'rotate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_guide_print, "field 'lyGuidePrint' and method 'onViewClicked'");
    target.lyGuidePrint = Utils.castView(view, R.id.ly_guide_print, "field 'lyGuidePrint'", ImageView.class);
    lyGuidePrintView = view;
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
    PrePrintImgActivity target = this.target;
    // A second unbind, or one after the target was otherwise cleared, throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so even if a later step throws, a repeat call still fails
    // on the check above.
    this.target = null;

    // After this block every field this binding filled reads null on the activity. Code that runs
    // after unbind must check for null before using any of them.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.titleLy = null;
    target.iv = null;
    target.lineLy = null;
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
    target.printModeGray = null;
    target.rotate = null;
    target.lyGuidePrint = null;

    // None of these private fields can be null here: the constructor either set all thirteen or
    // threw, and the target check above stops a second pass. Setting the listener to null releases
    // the anonymous listener, which holds the activity.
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
    printModeGrayView.setOnClickListener(null);
    printModeGrayView = null;
    lyGuidePrintView.setOnClickListener(null);
    lyGuidePrintView = null;
  }
}
