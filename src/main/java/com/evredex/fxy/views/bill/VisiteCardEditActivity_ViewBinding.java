/*
 * Connects a VisiteCardEditActivity to the views of its layout: the constructor looks up every
 * view by resource id and stores each into a field of the activity, and it wires five of them
 * (back, print, save, logo and bar logo) to the activity's onViewClicked. Every lookup is
 * required, so the layout must contain each id used here with a matching widget class, or
 * construction fails. The five clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners. unbind reverses the binding by nulling every activity field
 * and clearing those listeners, and it may be called only once.
 */
package com.evredex.fxy.views.bill;

import android.view.View;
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

/**
 * A non-null target means the bindings are still live; unbind flips it to null.
 */
public class VisiteCardEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, and its null state is what makes a
   * second unbind throw.
   */
  private VisiteCardEditActivity target;

  /**
   * Kept only so unbind can remove the back view's click listener; the four view fields below play
   * the same role for print, save, logo and bar logo.
   */
  private View includeBackClickView;

  private View printClickView;

  private View saveClickView;

  private View logoClickView;

  private View barLogoClickView;

  /**
   * Uses the window's decor view as the search root, so each id is looked up across the whole
   * activity window; this only works after the activity has set its content view, otherwise the
   * first required lookup throws.
   */
  @UiThread
  public VisiteCardEditActivity_ViewBinding(VisiteCardEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order: each clickable view is found, cast to ImageView, remembered and given
   * a listener, while plain fields are only found and cast. A missing id or a widget of the wrong
   * class throws IllegalStateException with the quoted field description in its message, and any
   * fields bound before that point stay set on the activity.
   */
  @UiThread
  public VisiteCardEditActivity_ViewBinding(final VisiteCardEditActivity target, View source) {
    // Stored for unbind; the listeners below use the final target parameter instead, so each keeps
    // its own reference to the activity until it is removed from its view.
    this.target = target;

    // Reused as a temporary for each view that gets both a field and a listener.
    View view;
    // The description names both the field and the onViewClicked method, so a failure message
    // points at both bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    includeBackClickView = view;
    // DebouncingOnClickListener forwards a click to doClick and drops repeated clicks that arrive
    // in quick succession, so rapid taps do not call onViewClicked several times over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five handlers call the same method with the clicked view, so onViewClicked has to
        // tell them apart from that view argument alone.
        target.onViewClicked(p0);
      }
    });
    // The title gets no listener, so only its field is set.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_print, "field 'ivPrint' and method 'onViewClicked'");
    target.ivPrint = Utils.castView(view, R.id.iv_print, "field 'ivPrint'", ImageView.class);
    printClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save icon goes through the same find, cast, remember and listen sequence as print.
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onViewClicked'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the edit fields are bound as EditText; a layout that used another widget class
    // for any of these ids would fail the cast.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", EditText.class);
    target.editPost = Utils.findRequiredViewAsType(source, R.id.edit_post, "field 'editPost'", EditText.class);
    target.editWx = Utils.findRequiredViewAsType(source, R.id.edit_wx, "field 'editWx'", EditText.class);
    target.lyWx = Utils.findRequiredViewAsType(source, R.id.ly_wx, "field 'lyWx'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any widget class with this id is accepted; lineZj
    // below is bound the same way.
    target.lineWx = Utils.findRequiredView(source, R.id.line_wx, "field 'lineWx'");
    target.editZj = Utils.findRequiredViewAsType(source, R.id.edit_zj, "field 'editZj'", EditText.class);
    target.lyZj = Utils.findRequiredViewAsType(source, R.id.ly_zj, "field 'lyZj'", RelativeLayout.class);
    target.lineZj = Utils.findRequiredView(source, R.id.line_zj, "field 'lineZj'");
    target.editWebsite = Utils.findRequiredViewAsType(source, R.id.edit_website, "field 'editWebsite'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    // logo and barLogo are the last two clickable views and share onViewClicked with the header
    // icons.
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onViewClicked'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
    logoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_logo, "field 'barLogo' and method 'onViewClicked'");
    target.barLogo = Utils.castView(view, R.id.bar_logo, "field 'barLogo'", ImageView.class);
    barLogoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rest are view-only bindings grouped by the prefixes v1 to v4, each group with a
    // RelativeLayout CardLy field and, further down, a ScrollView. The groups differ in their
    // rows: only v2 has v2LyCompany, only v3 has the Zj and LyWebsite rows, and v1 has no Code
    // image.
    target.lyBarcode = Utils.findRequiredViewAsType(source, R.id.ly_barcode, "field 'lyBarcode'", LinearLayout.class);
    target.v1Logo = Utils.findRequiredViewAsType(source, R.id.v1_logo, "field 'v1Logo'", ImageView.class);
    target.v1Company = Utils.findRequiredViewAsType(source, R.id.v1_company, "field 'v1Company'", TextView.class);
    target.v1Website = Utils.findRequiredViewAsType(source, R.id.v1_website, "field 'v1Website'", TextView.class);
    target.v1Post = Utils.findRequiredViewAsType(source, R.id.v1_post, "field 'v1Post'", TextView.class);
    target.v1Phone = Utils.findRequiredViewAsType(source, R.id.v1_phone, "field 'v1Phone'", TextView.class);
    target.v1LyPhone = Utils.findRequiredViewAsType(source, R.id.v1_ly_phone, "field 'v1LyPhone'", LinearLayout.class);
    target.v1Wx = Utils.findRequiredViewAsType(source, R.id.v1_wx, "field 'v1Wx'", TextView.class);
    target.v1LyWx = Utils.findRequiredViewAsType(source, R.id.v1_ly_wx, "field 'v1LyWx'", LinearLayout.class);
    target.v1Email = Utils.findRequiredViewAsType(source, R.id.v1_email, "field 'v1Email'", TextView.class);
    target.v1LyEmail = Utils.findRequiredViewAsType(source, R.id.v1_ly_email, "field 'v1LyEmail'", LinearLayout.class);
    target.v1Address = Utils.findRequiredViewAsType(source, R.id.v1_address, "field 'v1Address'", TextView.class);
    target.v1LyAddress = Utils.findRequiredViewAsType(source, R.id.v1_ly_address, "field 'v1LyAddress'", LinearLayout.class);
    target.v1Name = Utils.findRequiredViewAsType(source, R.id.v1_name, "field 'v1Name'", TextView.class);
    target.v1CardLy = Utils.findRequiredViewAsType(source, R.id.v1_card_ly, "field 'v1CardLy'", RelativeLayout.class);
    target.v2Name = Utils.findRequiredViewAsType(source, R.id.v2_name, "field 'v2Name'", TextView.class);
    target.v2Post = Utils.findRequiredViewAsType(source, R.id.v2_post, "field 'v2Post'", TextView.class);
    target.v2Code = Utils.findRequiredViewAsType(source, R.id.v2_code, "field 'v2Code'", ImageView.class);
    target.v2Phone = Utils.findRequiredViewAsType(source, R.id.v2_phone, "field 'v2Phone'", TextView.class);
    target.v2LyPhone = Utils.findRequiredViewAsType(source, R.id.v2_ly_phone, "field 'v2LyPhone'", LinearLayout.class);
    target.v2Email = Utils.findRequiredViewAsType(source, R.id.v2_email, "field 'v2Email'", TextView.class);
    target.v2LyEmail = Utils.findRequiredViewAsType(source, R.id.v2_ly_email, "field 'v2LyEmail'", LinearLayout.class);
    target.v2Address = Utils.findRequiredViewAsType(source, R.id.v2_address, "field 'v2Address'", TextView.class);
    target.v2LyAddress = Utils.findRequiredViewAsType(source, R.id.v2_ly_address, "field 'v2LyAddress'", LinearLayout.class);
    target.v2Company = Utils.findRequiredViewAsType(source, R.id.v2_company, "field 'v2Company'", TextView.class);
    target.v2LyCompany = Utils.findRequiredViewAsType(source, R.id.v2_ly_company, "field 'v2LyCompany'", LinearLayout.class);
    target.v2CardLy = Utils.findRequiredViewAsType(source, R.id.v2_card_ly, "field 'v2CardLy'", RelativeLayout.class);
    target.v3Code = Utils.findRequiredViewAsType(source, R.id.v3_code, "field 'v3Code'", ImageView.class);
    target.v3Logo = Utils.findRequiredViewAsType(source, R.id.v3_logo, "field 'v3Logo'", ImageView.class);
    target.v3Company = Utils.findRequiredViewAsType(source, R.id.v3_company, "field 'v3Company'", TextView.class);
    target.v3Name = Utils.findRequiredViewAsType(source, R.id.v3_name, "field 'v3Name'", TextView.class);
    target.v3Post = Utils.findRequiredViewAsType(source, R.id.v3_post, "field 'v3Post'", TextView.class);
    target.v3Phone = Utils.findRequiredViewAsType(source, R.id.v3_phone, "field 'v3Phone'", TextView.class);
    target.v3LyPhone = Utils.findRequiredViewAsType(source, R.id.v3_ly_phone, "field 'v3LyPhone'", LinearLayout.class);
    target.v3Email = Utils.findRequiredViewAsType(source, R.id.v3_email, "field 'v3Email'", TextView.class);
    target.v3LyEmail = Utils.findRequiredViewAsType(source, R.id.v3_ly_email, "field 'v3LyEmail'", LinearLayout.class);
    target.v3Address = Utils.findRequiredViewAsType(source, R.id.v3_address, "field 'v3Address'", TextView.class);
    // The field v23lyAddress is bound to R.id.v23ly_address among the v3 rows, so renaming the
    // field or the id means changing both together.
    target.v23lyAddress = Utils.findRequiredViewAsType(source, R.id.v23ly_address, "field 'v23lyAddress'", LinearLayout.class);
    target.v3Zj = Utils.findRequiredViewAsType(source, R.id.v3_zj, "field 'v3Zj'", TextView.class);
    target.v3LyZj = Utils.findRequiredViewAsType(source, R.id.v3_ly_zj, "field 'v3LyZj'", LinearLayout.class);
    target.v3Wx = Utils.findRequiredViewAsType(source, R.id.v3_wx, "field 'v3Wx'", TextView.class);
    target.v3LyWx = Utils.findRequiredViewAsType(source, R.id.v3_ly_wx, "field 'v3LyWx'", LinearLayout.class);
    target.v3Website = Utils.findRequiredViewAsType(source, R.id.v3_website, "field 'v3Website'", TextView.class);
    target.v3LyWebsite = Utils.findRequiredViewAsType(source, R.id.v3_ly_website, "field 'v3LyWebsite'", LinearLayout.class);
    target.v3CardLy = Utils.findRequiredViewAsType(source, R.id.v3_card_ly, "field 'v3CardLy'", RelativeLayout.class);
    // Five ScrollView fields are bound, one without a prefix and one for each prefix; v4ScrollView
    // comes last, after the v4 card fields.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.v1ScrollView = Utils.findRequiredViewAsType(source, R.id.v1_scrollView, "field 'v1ScrollView'", ScrollView.class);
    target.v2ScrollView = Utils.findRequiredViewAsType(source, R.id.v2_scrollView, "field 'v2ScrollView'", ScrollView.class);
    target.v3ScrollView = Utils.findRequiredViewAsType(source, R.id.v3_scrollView, "field 'v3ScrollView'", ScrollView.class);
    target.lyLogo = Utils.findRequiredViewAsType(source, R.id.ly_logo, "field 'lyLogo'", LinearLayout.class);
    target.v4Logo = Utils.findRequiredViewAsType(source, R.id.v4_logo, "field 'v4Logo'", ImageView.class);
    target.v4Company = Utils.findRequiredViewAsType(source, R.id.v4_company, "field 'v4Company'", TextView.class);
    target.v4Website = Utils.findRequiredViewAsType(source, R.id.v4_website, "field 'v4Website'", TextView.class);
    target.v4Post = Utils.findRequiredViewAsType(source, R.id.v4_post, "field 'v4Post'", TextView.class);
    target.v4Phone = Utils.findRequiredViewAsType(source, R.id.v4_phone, "field 'v4Phone'", TextView.class);
    target.v4LyPhone = Utils.findRequiredViewAsType(source, R.id.v4_ly_phone, "field 'v4LyPhone'", LinearLayout.class);
    target.v4Wx = Utils.findRequiredViewAsType(source, R.id.v4_wx, "field 'v4Wx'", TextView.class);
    target.v4LyWx = Utils.findRequiredViewAsType(source, R.id.v4_ly_wx, "field 'v4LyWx'", LinearLayout.class);
    target.v4Email = Utils.findRequiredViewAsType(source, R.id.v4_email, "field 'v4Email'", TextView.class);
    target.v4LyEmail = Utils.findRequiredViewAsType(source, R.id.v4_ly_email, "field 'v4LyEmail'", LinearLayout.class);
    target.v4Address = Utils.findRequiredViewAsType(source, R.id.v4_address, "field 'v4Address'", TextView.class);
    target.v4LyAddress = Utils.findRequiredViewAsType(source, R.id.v4_ly_address, "field 'v4LyAddress'", LinearLayout.class);
    target.v4Name = Utils.findRequiredViewAsType(source, R.id.v4_name, "field 'v4Name'", TextView.class);
    target.v4Code = Utils.findRequiredViewAsType(source, R.id.v4_code, "field 'v4Code'", ImageView.class);
    target.v4CardLy = Utils.findRequiredViewAsType(source, R.id.v4_card_ly, "field 'v4CardLy'", RelativeLayout.class);
    target.v4ScrollView = Utils.findRequiredViewAsType(source, R.id.v4_scrollView, "field 'v4ScrollView'", ScrollView.class);
  }

  /**
   * Clears in three steps: it detaches the target, then nulls the activity's fields, then removes
   * the click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    VisiteCardEditActivity target = this.target;
    // A second call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, since this field alone marks the binding as released.
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on; any later
    // use of these fields in the activity gets a NullPointerException.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivPrint = null;
    target.ivSave = null;
    target.titleLy = null;
    target.editName = null;
    target.editPhone = null;
    target.editCompany = null;
    target.editPost = null;
    target.editWx = null;
    target.lyWx = null;
    target.lineWx = null;
    target.editZj = null;
    target.lyZj = null;
    target.lineZj = null;
    target.editWebsite = null;
    target.editEmail = null;
    target.editAddress = null;
    target.logo = null;
    target.barLogo = null;
    target.lyBarcode = null;
    target.v1Logo = null;
    target.v1Company = null;
    target.v1Website = null;
    target.v1Post = null;
    target.v1Phone = null;
    target.v1LyPhone = null;
    target.v1Wx = null;
    target.v1LyWx = null;
    target.v1Email = null;
    target.v1LyEmail = null;
    target.v1Address = null;
    target.v1LyAddress = null;
    target.v1Name = null;
    target.v1CardLy = null;
    target.v2Name = null;
    target.v2Post = null;
    target.v2Code = null;
    target.v2Phone = null;
    target.v2LyPhone = null;
    target.v2Email = null;
    target.v2LyEmail = null;
    target.v2Address = null;
    target.v2LyAddress = null;
    target.v2Company = null;
    target.v2LyCompany = null;
    target.v2CardLy = null;
    target.v3Code = null;
    target.v3Logo = null;
    target.v3Company = null;
    target.v3Name = null;
    target.v3Post = null;
    target.v3Phone = null;
    target.v3LyPhone = null;
    target.v3Email = null;
    target.v3LyEmail = null;
    target.v3Address = null;
    target.v23lyAddress = null;
    target.v3Zj = null;
    target.v3LyZj = null;
    target.v3Wx = null;
    target.v3LyWx = null;
    target.v3Website = null;
    target.v3LyWebsite = null;
    target.v3CardLy = null;
    target.scrollView = null;
    target.v1ScrollView = null;
    target.v2ScrollView = null;
    target.v3ScrollView = null;
    target.lyLogo = null;
    target.v4Logo = null;
    target.v4Company = null;
    target.v4Website = null;
    target.v4Post = null;
    target.v4Phone = null;
    target.v4LyPhone = null;
    target.v4Wx = null;
    target.v4LyWx = null;
    target.v4Email = null;
    target.v4LyEmail = null;
    target.v4Address = null;
    target.v4LyAddress = null;
    target.v4Name = null;
    target.v4Code = null;
    target.v4CardLy = null;
    target.v4ScrollView = null;

    // The anonymous listeners hold the activity, so each is removed from its view before the view
    // reference is dropped; the five pairs are independent of one another.
    includeBackClickView.setOnClickListener(null);
    includeBackClickView = null;
    printClickView.setOnClickListener(null);
    printClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    logoClickView.setOnClickListener(null);
    logoClickView = null;
    barLogoClickView.setOnClickListener(null);
    barLogoClickView = null;
  }
}
