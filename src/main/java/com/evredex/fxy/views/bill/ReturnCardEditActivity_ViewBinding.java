/*
 * Fills ReturnCardEditActivity's view fields from its layout and sends clicks on five of those
 * views (back, print, save and the two top check boxes) to the activity's onViewClicked. The
 * constructor looks up each required id under the source view, casts it to the declared widget
 * type and stores it on the target. For each clickable view it also keeps its own reference, so
 * unbind can remove the listener later. unbind must follow construction and may run only once: it
 * nulls every field the constructor set, then detaches the five click listeners, and a second call
 * throws IllegalStateException.
 */
package com.evredex.fxy.views.bill;

import android.view.View;
import android.widget.CheckBox;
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

public class ReturnCardEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is what marks the binding as
   * already cleared.
   */
  private ReturnCardEditActivity target;

  /**
   * This and the four fields below hold only the views that received a click listener, so unbind
   * can still reach them after the target's own fields have been nulled.
   */
  private View clickIvIncludeBack;

  private View clickIvPrint;

  private View clickIvSave;

  private View clickCheckReturn;

  private View clickCheckChange;

  @UiThread
  public ReturnCardEditActivity_ViewBinding(ReturnCardEditActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity window; the content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnCardEditActivity_ViewBinding(final ReturnCardEditActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split here because the same view is needed as a plain View to register
    // the listener; the description string names both the field and the method, so a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    clickIvIncludeBack = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onViewClicked, so the activity must tell the clicked
        // view apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling use the combined lookup-and-cast in a single call.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_print, "field 'ivPrint' and method 'onViewClicked'");
    target.ivPrint = Utils.castView(view, R.id.iv_print, "field 'ivPrint'", ImageView.class);
    clickIvPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onViewClicked'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    clickIvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editTbid = Utils.findRequiredViewAsType(source, R.id.edit_tbid, "field 'editTbid'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editOrderno = Utils.findRequiredViewAsType(source, R.id.edit_orderno, "field 'editOrderno'", EditText.class);
    target.editReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'editReason'", EditText.class);
    // For a CheckBox, the checked state has already been toggled by the time onViewClicked
    // receives the click.
    view = Utils.findRequiredView(source, R.id.check_return, "field 'checkReturn' and method 'onViewClicked'");
    target.checkReturn = Utils.castView(view, R.id.check_return, "field 'checkReturn'", CheckBox.class);
    clickCheckReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_change, "field 'checkChange' and method 'onViewClicked'");
    target.checkChange = Utils.castView(view, R.id.check_change, "field 'checkChange'", CheckBox.class);
    clickCheckChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.v1Tbid = Utils.findRequiredViewAsType(source, R.id.v1_tbid, "field 'v1Tbid'", TextView.class);
    // The line views are kept as plain View with no cast, so any view type at these ids is
    // accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.lyTbid = Utils.findRequiredViewAsType(source, R.id.ly_tbid, "field 'lyTbid'", RelativeLayout.class);
    target.v1Orderno = Utils.findRequiredViewAsType(source, R.id.v1_orderno, "field 'v1Orderno'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.v1Name = Utils.findRequiredViewAsType(source, R.id.v1_name, "field 'v1Name'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.v1Phone = Utils.findRequiredViewAsType(source, R.id.v1_phone, "field 'v1Phone'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.v1Reson = Utils.findRequiredViewAsType(source, R.id.v1_reson, "field 'v1Reson'", TextView.class);
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.lyReson = Utils.findRequiredViewAsType(source, R.id.ly_reson, "field 'lyReson'", RelativeLayout.class);
    target.v1Type = Utils.findRequiredViewAsType(source, R.id.v1_type, "field 'v1Type'", TextView.class);
    // These v1 check boxes get no listener, so unlike checkReturn and checkChange their clicks
    // never reach onViewClicked.
    target.v1CheckReturn = Utils.findRequiredViewAsType(source, R.id.v1_check_return, "field 'v1CheckReturn'", CheckBox.class);
    target.v1CheckChange = Utils.findRequiredViewAsType(source, R.id.v1_check_change, "field 'v1CheckChange'", CheckBox.class);
    target.lyType = Utils.findRequiredViewAsType(source, R.id.ly_type, "field 'lyType'", LinearLayout.class);
    target.v1Address = Utils.findRequiredViewAsType(source, R.id.v1_address, "field 'v1Address'", TextView.class);
    target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
    target.lyAddress = Utils.findRequiredViewAsType(source, R.id.ly_address, "field 'lyAddress'", RelativeLayout.class);
    target.v1CardLy = Utils.findRequiredViewAsType(source, R.id.v1_card_ly, "field 'v1CardLy'", RelativeLayout.class);
    target.v1ScrollView = Utils.findRequiredViewAsType(source, R.id.v1_scrollView, "field 'v1ScrollView'", ScrollView.class);
    target.lyOderno = Utils.findRequiredViewAsType(source, R.id.ly_oderno, "field 'lyOderno'", RelativeLayout.class);
    // The v2 fields mirror the v1 group, each bound to its own separate id.
    target.v2Tbid = Utils.findRequiredViewAsType(source, R.id.v2_tbid, "field 'v2Tbid'", TextView.class);
    target.v2Line = Utils.findRequiredView(source, R.id.v2_line, "field 'v2Line'");
    target.v2LyTbid = Utils.findRequiredViewAsType(source, R.id.v2_ly_tbid, "field 'v2LyTbid'", RelativeLayout.class);
    target.v2Name = Utils.findRequiredViewAsType(source, R.id.v2_name, "field 'v2Name'", TextView.class);
    target.v2Line2 = Utils.findRequiredView(source, R.id.v2_line2, "field 'v2Line2'");
    target.v2Orderno = Utils.findRequiredViewAsType(source, R.id.v2_orderno, "field 'v2Orderno'", TextView.class);
    target.v2Line3 = Utils.findRequiredView(source, R.id.v2_line3, "field 'v2Line3'");
    target.v2LyOderno = Utils.findRequiredViewAsType(source, R.id.v2_ly_oderno, "field 'v2LyOderno'", RelativeLayout.class);
    target.v2Phone = Utils.findRequiredViewAsType(source, R.id.v2_phone, "field 'v2Phone'", TextView.class);
    target.v2Line4 = Utils.findRequiredView(source, R.id.v2_line4, "field 'v2Line4'");
    target.v2Reson = Utils.findRequiredViewAsType(source, R.id.v2_reson, "field 'v2Reson'", TextView.class);
    target.v2Line5 = Utils.findRequiredView(source, R.id.v2_line5, "field 'v2Line5'");
    target.v2LyReson = Utils.findRequiredViewAsType(source, R.id.v2_ly_reson, "field 'v2LyReson'", RelativeLayout.class);
    target.v2CheckReturn = Utils.findRequiredViewAsType(source, R.id.v2_check_return, "field 'v2CheckReturn'", CheckBox.class);
    target.v2CheckChange = Utils.findRequiredViewAsType(source, R.id.v2_check_change, "field 'v2CheckChange'", CheckBox.class);
    target.v2LyType = Utils.findRequiredViewAsType(source, R.id.v2_ly_type, "field 'v2LyType'", LinearLayout.class);
    target.v2Address = Utils.findRequiredViewAsType(source, R.id.v2_address, "field 'v2Address'", TextView.class);
    target.v2Line6 = Utils.findRequiredView(source, R.id.v2_line6, "field 'v2Line6'");
    target.v2LyAddress = Utils.findRequiredViewAsType(source, R.id.v2_ly_address, "field 'v2LyAddress'", RelativeLayout.class);
    target.logo2 = Utils.findRequiredViewAsType(source, R.id.logo2, "field 'logo2'", ImageView.class);
    target.v2CardLy = Utils.findRequiredViewAsType(source, R.id.v2_card_ly, "field 'v2CardLy'", RelativeLayout.class);
    target.v2ScrollView = Utils.findRequiredViewAsType(source, R.id.v2_scrollView, "field 'v2ScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so that this.target can be nulled before the fields
    // are cleared; after that, a repeat call hits the null check and throws.
    ReturnCardEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references into the view hierarchy; any later
    // code in the activity that reads them gets null.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivPrint = null;
    target.ivSave = null;
    target.titleLy = null;
    target.editName = null;
    target.editTbid = null;
    target.editPhone = null;
    target.editOrderno = null;
    target.editReason = null;
    target.checkReturn = null;
    target.checkChange = null;
    target.editAddress = null;
    target.scrollView = null;
    target.logo = null;
    target.v1Tbid = null;
    target.line1 = null;
    target.lyTbid = null;
    target.v1Orderno = null;
    target.line2 = null;
    target.v1Name = null;
    target.line3 = null;
    target.v1Phone = null;
    target.line4 = null;
    target.v1Reson = null;
    target.line5 = null;
    target.lyReson = null;
    target.v1Type = null;
    target.v1CheckReturn = null;
    target.v1CheckChange = null;
    target.lyType = null;
    target.v1Address = null;
    target.line6 = null;
    target.lyAddress = null;
    target.v1CardLy = null;
    target.v1ScrollView = null;
    target.lyOderno = null;
    target.v2Tbid = null;
    target.v2Line = null;
    target.v2LyTbid = null;
    target.v2Name = null;
    target.v2Line2 = null;
    target.v2Orderno = null;
    target.v2Line3 = null;
    target.v2LyOderno = null;
    target.v2Phone = null;
    target.v2Line4 = null;
    target.v2Reson = null;
    target.v2Line5 = null;
    target.v2LyReson = null;
    target.v2CheckReturn = null;
    target.v2CheckChange = null;
    target.v2LyType = null;
    target.v2Address = null;
    target.v2Line6 = null;
    target.v2LyAddress = null;
    target.logo2 = null;
    target.v2CardLy = null;
    target.v2ScrollView = null;

    // The listeners are removed through the binding's own references because the matching target
    // fields were nulled above; dropping them releases the anonymous listeners, which hold the
    // target.
    clickIvIncludeBack.setOnClickListener(null);
    clickIvIncludeBack = null;
    clickIvPrint.setOnClickListener(null);
    clickIvPrint = null;
    clickIvSave.setOnClickListener(null);
    clickIvSave = null;
    clickCheckReturn.setOnClickListener(null);
    clickCheckReturn = null;
    clickCheckChange.setOnClickListener(null);
    clickCheckChange = null;
  }
}
