/*
 * Connects an activity's layout to its fields and click handling. The constructor looks up each
 * view by resource id and stores it, cast to its widget type, in a field of the target activity.
 * Fourteen views also get a debounced click listener that forwards every click to the one method
 * target.onViewClicked, and each of those views is also kept in a field of this class. unbind()
 * later clears the activity's fields and detaches those listeners, and may run only once per
 * binding.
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

public class PrePrintTranslatelActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, which also serves as the "still bound" flag: unbind() sets it to
   * null and refuses to run again once it is null.
   */
  private PrePrintTranslatelActivity target;

  /**
   * This field and the thirteen below hold the clickable views as plain View references, used only
   * so unbind() can remove their click listeners; the activity gets its own typed references
   * separately.
   */
  private View ivIncludeBacpk;

  private View printContentWord;

  private View printContentResult;

  private View setView2;

  private View printModeImgtext;

  private View printModeRuihua;

  private View printNd1;

  private View printNd2;

  private View printNd3;

  private View btnNumReduce;

  private View btnNumAdd;

  private View setLy;

  private View btnPrint;

  private View lyGuidePrint;

  @UiThread
  public PrePrintTranslatelActivity_ViewBinding(PrePrintTranslatelActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this constructor runs, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrePrintTranslatelActivity_ViewBinding(final PrePrintTranslatelActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and the description
    // string, naming both the field and the handler method, goes into that error message so a
    // broken layout is easy to trace.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView, so the layout and the field type must
    // agree.
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBacpk = view;
    // Each listener captures target, which is why unbind() must detach them. The debouncing base
    // class drops a click that arrives before the previous click's re-enable has been posted back
    // to the main thread, and that flag is shared by all such listeners, so one tap on any bound
    // view briefly blocks taps on the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    // Bound as a plain View with no cast and no listener, so any view type in the layout is
    // accepted here.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.print_content_word, "field 'printContentWord' and method 'onViewClicked'");
    target.printContentWord = Utils.castView(view, R.id.print_content_word, "field 'printContentWord'", ImageView.class);
    printContentWord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_content_result, "field 'printContentResult' and method 'onViewClicked'");
    target.printContentResult = Utils.castView(view, R.id.print_content_result, "field 'printContentResult'", ImageView.class);
    printContentResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printContentLy = Utils.findRequiredViewAsType(source, R.id.print_content_ly, "field 'printContentLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.set_view2, "field 'setView2' and method 'onViewClicked'");
    // Stored without a cast, so the activity field must accept a plain View.
    target.setView2 = view;
    setView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_mode_imgtext, "field 'printModeImgtext' and method 'onViewClicked'");
    target.printModeImgtext = Utils.castView(view, R.id.print_mode_imgtext, "field 'printModeImgtext'", TextView.class);
    printModeImgtext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_mode_ruihua, "field 'printModeRuihua' and method 'onViewClicked'");
    target.printModeRuihua = Utils.castView(view, R.id.print_mode_ruihua, "field 'printModeRuihua'", TextView.class);
    printModeRuihua = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPrintmode = Utils.findRequiredViewAsType(source, R.id.layout_printmode, "field 'layoutPrintmode'", LinearLayout.class);
    // The three print_nd views share one handler like the rest; which of them was chosen is
    // decided in onViewClicked from the view passed in.
    view = Utils.findRequiredView(source, R.id.print_nd1, "field 'printNd1' and method 'onViewClicked'");
    target.printNd1 = Utils.castView(view, R.id.print_nd1, "field 'printNd1'", TextView.class);
    printNd1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_nd2, "field 'printNd2' and method 'onViewClicked'");
    target.printNd2 = Utils.castView(view, R.id.print_nd2, "field 'printNd2'", TextView.class);
    printNd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_nd3, "field 'printNd3' and method 'onViewClicked'");
    target.printNd3 = Utils.castView(view, R.id.print_nd3, "field 'printNd3'", TextView.class);
    printNd3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNongdu = Utils.findRequiredViewAsType(source, R.id.layout_nongdu, "field 'layoutNongdu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_num_reduce, "field 'btnNumReduce' and method 'onViewClicked'");
    target.btnNumReduce = Utils.castView(view, R.id.btn_num_reduce, "field 'btnNumReduce'", ImageView.class);
    btnNumReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The copy-count field is an EditText with no listener here; the reduce and add buttons around
    // it only forward their clicks to onViewClicked.
    target.printNum = Utils.findRequiredViewAsType(source, R.id.print_num, "field 'printNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_num_add, "field 'btnNumAdd' and method 'onViewClicked'");
    target.btnNumAdd = Utils.castView(view, R.id.btn_num_add, "field 'btnNumAdd'", ImageView.class);
    btnNumAdd = view;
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
    setLy = view;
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
    btnPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.normalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normalView'", RelativeLayout.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.preLy = Utils.findRequiredViewAsType(source, R.id.pre_ly, "field 'preLy'", ScrollView.class);
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", LinearLayout.class);
    target.pagerType = Utils.findRequiredViewAsType(source, R.id.pager_type, "field 'pagerType'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
    // The field printModeGray receives the view with id print_mode_normal, so code using
    // printModeGray is working with that layout element.
    target.printModeGray = Utils.findRequiredViewAsType(source, R.id.print_mode_normal, "field 'printModeGray'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_guide_print, "field 'lyGuidePrint' and method 'onViewClicked'");
    // The guide view must be an ImageView in the layout even though it is a click target,
    // otherwise castView throws while the activity is being set up.
    target.lyGuidePrint = Utils.castView(view, R.id.ly_guide_print, "field 'lyGuidePrint'", ImageView.class);
    lyGuidePrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super, since this method alone clears the fields and
   * listeners set by the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the checks and resets below still
    // reach the activity after this binding is marked unbound.
    PrePrintTranslatelActivity target = this.target;
    // A second unbind() call lands here and throws rather than doing nothing, so callers must pair
    // each binding with exactly one unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so even if a later step threw, this binding would not
    // be treated as still bound.
    this.target = null;

    // After these resets any activity code that reads these fields gets null, so view access must
    // not happen after unbind(). For example, reading printNum's text at that point would fail
    // with a NullPointerException.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.iv = null;
    target.sv = null;
    target.line1 = null;
    target.printContentWord = null;
    target.printContentResult = null;
    target.printContentLy = null;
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
    target.sbProgress = null;
    target.content = null;
    target.result = null;
    target.preLy = null;
    target.parentLy = null;
    target.pagerType = null;
    target.length = null;
    target.printModeGray = null;
    target.lyGuidePrint = null;

    // The fourteen local fields are always non-null here, because the constructor either assigned
    // every one or threw before a binding object existed. Removing each listener drops the view's
    // reference to the captured activity before the local reference is cleared.
    ivIncludeBacpk.setOnClickListener(null);
    ivIncludeBacpk = null;
    printContentWord.setOnClickListener(null);
    printContentWord = null;
    printContentResult.setOnClickListener(null);
    printContentResult = null;
    setView2.setOnClickListener(null);
    setView2 = null;
    printModeImgtext.setOnClickListener(null);
    printModeImgtext = null;
    printModeRuihua.setOnClickListener(null);
    printModeRuihua = null;
    printNd1.setOnClickListener(null);
    printNd1 = null;
    printNd2.setOnClickListener(null);
    printNd2 = null;
    printNd3.setOnClickListener(null);
    printNd3 = null;
    btnNumReduce.setOnClickListener(null);
    btnNumReduce = null;
    btnNumAdd.setOnClickListener(null);
    btnNumAdd = null;
    setLy.setOnClickListener(null);
    setLy = null;
    btnPrint.setOnClickListener(null);
    btnPrint = null;
    // The last listener removed; after this the binding holds no references to views or to the
    // activity.
    lyGuidePrint.setOnClickListener(null);
    lyGuidePrint = null;
  }
}
