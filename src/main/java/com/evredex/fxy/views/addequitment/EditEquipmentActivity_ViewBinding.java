/*
 * Connects EditEquipmentActivity's annotated fields to its layout. The constructor finds each
 * required view in the source view, casts it into the matching activity field, and gives three of
 * them debounced click listeners that forward to onViewClicked. unbind later clears those fields
 * and listeners, and it can run only once per binding.
 */
package com.evredex.fxy.views.addequitment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class EditEquipmentActivity_ViewBinding implements Unbinder {
  private EditEquipmentActivity target;

  private View ivIncludeBackView;

  private View lyTimeView;

  private View btnDisView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  @UiThread
  public EditEquipmentActivity_ViewBinding(EditEquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEquipmentActivity_ViewBinding(final EditEquipmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    // The view is kept so unbind can remove its listener later.
    ivIncludeBackView = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.deviceEle = Utils.findRequiredViewAsType(source, R.id.device_ele, "field 'deviceEle'", TextView.class);
    target.deviceTime = Utils.findRequiredViewAsType(source, R.id.device_time, "field 'deviceTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_time, "field 'lyTime' and method 'onViewClicked'");
    target.lyTime = Utils.castView(view, R.id.ly_time, "field 'lyTime'", RelativeLayout.class);
    lyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.deviceSn = Utils.findRequiredViewAsType(source, R.id.device_sn, "field 'deviceSn'", TextView.class);
    target.deviceVersion = Utils.findRequiredViewAsType(source, R.id.device_version, "field 'deviceVersion'", TextView.class);
    target.deviceMac = Utils.findRequiredViewAsType(source, R.id.device_mac, "field 'deviceMac'", TextView.class);
    target.deviceDpi = Utils.findRequiredViewAsType(source, R.id.device_dpi, "field 'deviceDpi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dis, "field 'btnDis' and method 'onViewClicked'");
    target.btnDis = Utils.castView(view, R.id.btn_dis, "field 'btnDis'", TextView.class);
    btnDisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw; the fields are nulled and the listeners
   * removed so the activity and its views stop referencing each other.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditEquipmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.deviceName = null;
    target.deviceEle = null;
    target.deviceTime = null;
    target.lyTime = null;
    target.ly1 = null;
    target.tv = null;
    target.deviceSn = null;
    target.deviceVersion = null;
    target.deviceMac = null;
    target.deviceDpi = null;
    target.btnDis = null;

    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    lyTimeView.setOnClickListener(null);
    lyTimeView = null;
    btnDisView.setOnClickListener(null);
    btnDisView = null;
  }
}
