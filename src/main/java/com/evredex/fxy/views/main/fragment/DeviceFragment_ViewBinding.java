/*
 * Connects a DeviceFragment to the views of its inflated layout and sends their clicks back to it.
 * The constructor looks up views by resource id and stores them in the fragment's fields. For
 * clickable views it adds a debounced listener that forwards to the fragment's one onViewClicked
 * handler, which must tell the views apart by the View it receives. It also keeps its own
 * references to those clickable views so unbind can remove the listeners later, after which the
 * fragment's view fields are null.
 */
package com.evredex.fxy.views.main.fragment;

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
import com.youth.banner.Banner;

public class DeviceFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects a repeat
   * call.
   */
  private DeviceFragment target;

  /**
   * Kept separately from the fragment's btnLink field, so unbind can still reach the view to
   * remove its listener after it has nulled that field.
   */
  private View btnLinkView;

  private View headLyView;

  private View lyPagesizeView;

  private View lyTwbjView;

  private View lyTpdyView;

  private View lyWddyView;

  private View lyBqdyView;

  private View lyTxtNoramlView;

  private View lyModelDbqdView;

  private View lyCloudView;

  private View lyBbxWebView;

  private View lyBbxOcrView;

  private View lyBbxZxfyView;

  private View btnDraftView;

  @UiThread
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the raw View long enough to cast it into the
    // fragment field, save it locally and attach the listener.
    View view;
    // Looks up and casts in one step. The call throws if the id is absent or the view has another
    // type, so a layout change that drops or retypes device_logo fails here rather than later in
    // the fragment.
    target.deviceLogo = Utils.findRequiredViewAsType(source, R.id.device_logo, "field 'deviceLogo'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.deviceStatus = Utils.findRequiredViewAsType(source, R.id.device_status, "field 'deviceStatus'", ImageView.class);
    target.nameLy = Utils.findRequiredViewAsType(source, R.id.name_ly, "field 'nameLy'", LinearLayout.class);
    // The description string is used only for the exception message when the view is missing. It
    // names both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_link, "field 'btnLink' and method 'onViewClicked'");
    target.btnLink = Utils.castView(view, R.id.btn_link, "field 'btnLink'", TextView.class);
    btnLinkView = view;
    // DebouncingOnClickListener drops a repeat click that lands before the previous one is done,
    // so a quick double tap on btn_link reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through so the shared handler can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_ly, "field 'headLy' and method 'onViewClicked'");
    target.headLy = Utils.castView(view, R.id.head_ly, "field 'headLy'", RelativeLayout.class);
    headLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // pager_size and iv get no listener; only the enclosing ly_pagesize row below reacts to taps.
    target.pagerSize = Utils.findRequiredViewAsType(source, R.id.pager_size, "field 'pagerSize'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_pagesize, "field 'lyPagesize' and method 'onViewClicked'");
    target.lyPagesize = Utils.castView(view, R.id.ly_pagesize, "field 'lyPagesize'", RelativeLayout.class);
    lyPagesizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; taps on the banner are not sent to onViewClicked from here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ly_twbj, "field 'lyTwbj' and method 'onViewClicked'");
    target.lyTwbj = Utils.castView(view, R.id.ly_twbj, "field 'lyTwbj'", LinearLayout.class);
    lyTwbjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_tpdy, "field 'lyTpdy' and method 'onViewClicked'");
    target.lyTpdy = Utils.castView(view, R.id.ly_tpdy, "field 'lyTpdy'", LinearLayout.class);
    lyTpdyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_wddy, "field 'lyWddy' and method 'onViewClicked'");
    target.lyWddy = Utils.castView(view, R.id.ly_wddy, "field 'lyWddy'", LinearLayout.class);
    lyWddyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_bqdy, "field 'lyBqdy' and method 'onViewClicked'");
    target.lyBqdy = Utils.castView(view, R.id.ly_bqdy, "field 'lyBqdy'", LinearLayout.class);
    lyBqdyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_txt_noraml, "field 'lyTxtNoraml' and method 'onViewClicked'");
    target.lyTxtNoraml = Utils.castView(view, R.id.ly_txt_noraml, "field 'lyTxtNoraml'", LinearLayout.class);
    lyTxtNoramlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_model_dbqd, "field 'lyModelDbqd' and method 'onViewClicked'");
    target.lyModelDbqd = Utils.castView(view, R.id.ly_model_dbqd, "field 'lyModelDbqd'", LinearLayout.class);
    lyModelDbqdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ly_cloud is looked up only for its click handler, so the fragment has no field for it. On
    // unbind there is no fragment field to null, only its listener to clear.
    view = Utils.findRequiredView(source, R.id.ly_cloud, "method 'onViewClicked'");
    lyCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_bbx_web, "field 'lyBbxWeb' and method 'onViewClicked'");
    target.lyBbxWeb = Utils.castView(view, R.id.ly_bbx_web, "field 'lyBbxWeb'", LinearLayout.class);
    lyBbxWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_bbx_ocr, "field 'lyBbxOcr' and method 'onViewClicked'");
    target.lyBbxOcr = Utils.castView(view, R.id.ly_bbx_ocr, "field 'lyBbxOcr'", LinearLayout.class);
    lyBbxOcrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_bbx_zxfy, "field 'lyBbxZxfy' and method 'onViewClicked'");
    target.lyBbxZxfy = Utils.castView(view, R.id.ly_bbx_zxfy, "field 'lyBbxZxfy'", LinearLayout.class);
    lyBbxZxfyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_draft, "field 'btnDraft' and method 'onViewClicked'");
    target.btnDraft = Utils.castView(view, R.id.btn_draft, "field 'btnDraft'", ImageView.class);
    btnDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this version so the fields and listeners are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeviceFragment target = this.target;
    // A second call finds target already null and throws instead of running again, so unbind must
    // be called once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below, so a repeat call reports the binding as cleared even if a
    // later step has thrown.
    this.target = null;

    // Nulling the fragment's view fields frees the old view hierarchy while the fragment object
    // lives on. Code that reads these fields after unbind gets null.
    target.deviceLogo = null;
    target.deviceName = null;
    target.deviceStatus = null;
    target.nameLy = null;
    target.btnLink = null;
    target.headLy = null;
    target.pagerSize = null;
    target.iv = null;
    target.lyPagesize = null;
    target.banner = null;
    target.lyTwbj = null;
    target.lyTpdy = null;
    target.lyWddy = null;
    target.lyBqdy = null;
    target.lyTxtNoraml = null;
    target.lyModelDbqd = null;
    target.lyBbxWeb = null;
    target.lyBbxOcr = null;
    target.lyBbxZxfy = null;
    target.btnDraft = null;

    // Clearing each listener removes the anonymous class, which holds the fragment, from the view.
    // The local reference is then nulled as well.
    btnLinkView.setOnClickListener(null);
    btnLinkView = null;
    headLyView.setOnClickListener(null);
    headLyView = null;
    lyPagesizeView.setOnClickListener(null);
    lyPagesizeView = null;
    lyTwbjView.setOnClickListener(null);
    lyTwbjView = null;
    lyTpdyView.setOnClickListener(null);
    lyTpdyView = null;
    lyWddyView.setOnClickListener(null);
    lyWddyView = null;
    lyBqdyView.setOnClickListener(null);
    lyBqdyView = null;
    lyTxtNoramlView.setOnClickListener(null);
    lyTxtNoramlView = null;
    lyModelDbqdView.setOnClickListener(null);
    lyModelDbqdView = null;
    lyCloudView.setOnClickListener(null);
    lyCloudView = null;
    lyBbxWebView.setOnClickListener(null);
    lyBbxWebView = null;
    lyBbxOcrView.setOnClickListener(null);
    lyBbxOcrView = null;
    lyBbxZxfyView.setOnClickListener(null);
    lyBbxZxfyView = null;
    // After this last pair, the binding holds no views and no fragment.
    btnDraftView.setOnClickListener(null);
    btnDraftView = null;
  }
}
