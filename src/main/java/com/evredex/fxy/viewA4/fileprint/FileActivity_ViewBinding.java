/*
 * Looks up FileActivity's views under a root view, stores them in the activity's fields, and
 * routes clicks from fifteen of them to the single target.onViewClicked(View). The constructor
 * does all lookup and wiring in one pass, and unbind reverses it by nulling the activity's view
 * fields and detaching each listener. The private *Click fields exist only so unbind can reach the
 * clicked views again. The target field doubles as the bound/unbound flag: it is non-null from
 * construction until the first unbind. Construct this after the activity's layout is in place, and
 * call unbind at most once.
 */
package com.evredex.fxy.viewA4.fileprint;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;
import com.evredex.fxy.tools.view.XCRecyclerView;

public class FileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null here is how a second unbind
   * call is detected.
   */
  private FileActivity target;

  /**
   * Each of these holds a view that received a click listener, so unbind can detach it. They are
   * the same objects assigned to the activity's fields, except btnLocalClick, whose view the
   * activity has no field for.
   */
  private View ivIncludeBackClick;
  private View ivHelpClick;
  private View allTvClick;
  private View wordTvClick;
  private View txtTvClick;
  private View pdfTvClick;
  private View btnInputClick;
  private View xlsTvClick;
  private View btnAllClick;
  private View btnDeleteClick;
  private View editLyClick;
  private View btnEditClick;
  private View btnCancleClick;
  private View pptTvClick;
  private View btnLocalClick;

  @UiThread
  public FileActivity_ViewBinding(FileActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. Otherwise the first required lookup (iv_include_back) fails and the constructor
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileActivity_ViewBinding(final FileActivity target, View source) {
    this.target = target;

    // Reused scratch reference: each clickable view is fetched untyped first, then cast for the
    // activity field and kept in its *Click field, so the same instance receives the listener.
    View view;
    // findRequiredView throws when the id is absent under source; the descriptive string only
    // feeds that error message. A failure here or at any later lookup aborts the constructor,
    // leaving earlier fields assigned and their listeners attached.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so the layout's view type must match
    // the field's declared type.
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackClick = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so rapid taps reach onViewClicked once. Every listener passes the clicked view
    // through, and the activity tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are fetched and cast in one call, and this class keeps no
    // reference of its own to them.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    ivHelpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.all_tv, "field 'allTv' and method 'onViewClicked'");
    target.allTv = Utils.castView(view, R.id.all_tv, "field 'allTv'", TextView.class);
    allTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.word_tv, "field 'wordTv' and method 'onViewClicked'");
    target.wordTv = Utils.castView(view, R.id.word_tv, "field 'wordTv'", TextView.class);
    wordTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tv, "field 'txtTv' and method 'onViewClicked'");
    target.txtTv = Utils.castView(view, R.id.txt_tv, "field 'txtTv'", TextView.class);
    txtTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_tv, "field 'pdfTv' and method 'onViewClicked'");
    target.pdfTv = Utils.castView(view, R.id.pdf_tv, "field 'pdfTv'", TextView.class);
    pdfTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allFileMore = Utils.findRequiredViewAsType(source, R.id.all_file_more, "field 'allFileMore'", SwipeRefreshLayout.class);
    target.recycleViewWord = Utils.findRequiredViewAsType(source, R.id.recycle_view_word, "field 'recycleViewWord'", RecyclerView.class);
    target.wordFileMore = Utils.findRequiredViewAsType(source, R.id.word_file_more, "field 'wordFileMore'", SwipeRefreshLayout.class);
    target.recycleViewTxt = Utils.findRequiredViewAsType(source, R.id.recycle_view_txt, "field 'recycleViewTxt'", RecyclerView.class);
    target.txtFileMore = Utils.findRequiredViewAsType(source, R.id.txt_file_more, "field 'txtFileMore'", SwipeRefreshLayout.class);
    target.recycleViewPdf = Utils.findRequiredViewAsType(source, R.id.recycle_view_pdf, "field 'recycleViewPdf'", RecyclerView.class);
    target.pdfFileMore = Utils.findRequiredViewAsType(source, R.id.pdf_file_more, "field 'pdfFileMore'", SwipeRefreshLayout.class);
    target.allFileLy = Utils.findRequiredViewAsType(source, R.id.all_file_ly, "field 'allFileLy'", LinearLayout.class);
    // The "all" list is typed as XCRecyclerView while the other five lists are plain RecyclerView.
    // Changing either the layout or the field type alone makes this cast throw.
    target.recycleViewAll = Utils.findRequiredViewAsType(source, R.id.recycle_view_all, "field 'recycleViewAll'", XCRecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_input, "field 'btnInput' and method 'onViewClicked'");
    target.btnInput = Utils.castView(view, R.id.btn_input, "field 'btnInput'", RelativeLayout.class);
    btnInputClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xls_tv, "field 'xlsTv' and method 'onViewClicked'");
    target.xlsTv = Utils.castView(view, R.id.xls_tv, "field 'xlsTv'", TextView.class);
    xlsTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleViewXls = Utils.findRequiredViewAsType(source, R.id.recycle_view_xls, "field 'recycleViewXls'", RecyclerView.class);
    target.xlsFileMore = Utils.findRequiredViewAsType(source, R.id.xls_file_more, "field 'xlsFileMore'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    btnAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    btnDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_ly, "field 'editLy' and method 'onViewClicked'");
    target.editLy = Utils.castView(view, R.id.edit_ly, "field 'editLy'", RelativeLayout.class);
    editLyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", TextView.class);
    btnEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
    btnCancleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppt_tv, "field 'pptTv' and method 'onViewClicked'");
    target.pptTv = Utils.castView(view, R.id.ppt_tv, "field 'pptTv'", TextView.class);
    pptTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleViewPpt = Utils.findRequiredViewAsType(source, R.id.recycle_view_ppt, "field 'recycleViewPpt'", RecyclerView.class);
    target.pptFileMore = Utils.findRequiredViewAsType(source, R.id.ppt_file_more, "field 'pptFileMore'", SwipeRefreshLayout.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    // The line_* divider views are kept as plain View, so no cast is done and any view type in the
    // layout is accepted.
    target.lineAll = Utils.findRequiredView(source, R.id.line_all, "field 'lineAll'");
    target.lyAll = Utils.findRequiredViewAsType(source, R.id.ly_all, "field 'lyAll'", LinearLayout.class);
    target.lineWord = Utils.findRequiredView(source, R.id.line_word, "field 'lineWord'");
    target.lyWord = Utils.findRequiredViewAsType(source, R.id.ly_word, "field 'lyWord'", LinearLayout.class);
    target.linePdf = Utils.findRequiredView(source, R.id.line_pdf, "field 'linePdf'");
    target.lyPdf = Utils.findRequiredViewAsType(source, R.id.ly_pdf, "field 'lyPdf'", LinearLayout.class);
    target.linePpt = Utils.findRequiredView(source, R.id.line_ppt, "field 'linePpt'");
    target.lyPpt = Utils.findRequiredViewAsType(source, R.id.ly_ppt, "field 'lyPpt'", LinearLayout.class);
    target.lineExcel = Utils.findRequiredView(source, R.id.line_excel, "field 'lineExcel'");
    target.lyExcel = Utils.findRequiredViewAsType(source, R.id.ly_excel, "field 'lyExcel'", LinearLayout.class);
    target.lineTxt = Utils.findRequiredView(source, R.id.line_txt, "field 'lineTxt'");
    target.lyTxt = Utils.findRequiredViewAsType(source, R.id.ly_txt, "field 'lyTxt'", LinearLayout.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    // btn_local is wired only for clicks and is not stored on the activity, so btnLocalClick is
    // the sole reference to it here.
    view = Utils.findRequiredView(source, R.id.btn_local, "method 'onViewClicked'");
    btnLocalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass overriding unbind must call this implementation so the fields and listeners below
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before clearing the field, so the nulling below still has the activity to
    // work on.
    FileActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields gets null, so it must not use the
    // views once unbind has run.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivHelp = null;
    target.titleLy = null;
    target.allTv = null;
    target.wordTv = null;
    target.txtTv = null;
    target.pdfTv = null;
    target.allFileMore = null;
    target.recycleViewWord = null;
    target.wordFileMore = null;
    target.recycleViewTxt = null;
    target.txtFileMore = null;
    target.recycleViewPdf = null;
    target.pdfFileMore = null;
    target.allFileLy = null;
    target.recycleViewAll = null;
    target.tabLayout = null;
    target.btnInput = null;
    target.xlsTv = null;
    target.recycleViewXls = null;
    target.xlsFileMore = null;
    target.btnAll = null;
    target.btnDelete = null;
    target.editLy = null;
    target.btnEdit = null;
    target.btnCancle = null;
    target.pptTv = null;
    target.recycleViewPpt = null;
    target.pptFileMore = null;
    target.tvSelect = null;
    target.tvSelectNum = null;
    target.lineAll = null;
    target.lyAll = null;
    target.lineWord = null;
    target.lyWord = null;
    target.linePdf = null;
    target.lyPdf = null;
    target.linePpt = null;
    target.lyPpt = null;
    target.lineExcel = null;
    target.lyExcel = null;
    target.lineTxt = null;
    target.lyTxt = null;
    target.bottomLy = null;

    // Each anonymous listener captures the activity, so detaching them stops the views from
    // keeping the activity reachable through their listeners. These calls assume every *Click
    // field is still set. That holds because the constructor completed and the null check above
    // blocks a repeat call.
    ivIncludeBackClick.setOnClickListener(null);
    ivIncludeBackClick = null;
    ivHelpClick.setOnClickListener(null);
    ivHelpClick = null;
    allTvClick.setOnClickListener(null);
    allTvClick = null;
    wordTvClick.setOnClickListener(null);
    wordTvClick = null;
    txtTvClick.setOnClickListener(null);
    txtTvClick = null;
    pdfTvClick.setOnClickListener(null);
    pdfTvClick = null;
    btnInputClick.setOnClickListener(null);
    btnInputClick = null;
    xlsTvClick.setOnClickListener(null);
    xlsTvClick = null;
    btnAllClick.setOnClickListener(null);
    btnAllClick = null;
    btnDeleteClick.setOnClickListener(null);
    btnDeleteClick = null;
    editLyClick.setOnClickListener(null);
    editLyClick = null;
    btnEditClick.setOnClickListener(null);
    btnEditClick = null;
    btnCancleClick.setOnClickListener(null);
    btnCancleClick = null;
    pptTvClick.setOnClickListener(null);
    pptTvClick = null;
    btnLocalClick.setOnClickListener(null);
    btnLocalClick = null;
  }
}
