/*
 * Binds seventeen fields of WebActivity to views found under a root view, and gives ten of those
 * views a debounced listener that forwards to the activity's onClick. unbind nulls the fields and
 * detaches the listeners. The click views are kept in clickViews so they stay reachable after the
 * fields are cleared. Both constructors must run on the UI thread after the activity's layout is
 * inflated.
 */
package com.evredex.fxy.views.Web;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

/**
 * ButterKnife binding of WebActivity (its generated binding was not among the sources): binds the
 * @BindView fields and sends the @OnClick ids to onClick.
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Holds one slot per id in the click loop. The ids array must keep exactly ten entries, since
   * the loop writes clickViews[i] and unbind calls setOnClickListener on every slot.
   */
  private final View[] clickViews = new View[10];

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Looks up views from the window's decor view, so setContentView must already have run or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;
    // Each findRequired call throws if the id is missing under source; the quoted text names the
    // field in that error.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mTvManage = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'mTvManage'", ImageView.class);
    target.mRvWebTag = Utils.findRequiredViewAsType(source, R.id.rv_web_tag, "field 'mRvWebTag'", RecyclerView.class);
    target.mRvHide = Utils.findRequiredViewAsType(source, R.id.rv_hide, "field 'mRvHide'", RecyclerView.class);
    target.mEtWeb = Utils.findRequiredViewAsType(source, R.id.et_web, "field 'mEtWeb'", EditText.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressbar'", ProgressBar.class);
    target.webviewLy = Utils.findRequiredViewAsType(source, R.id.webview_ly, "field 'webviewLy'", LinearLayout.class);
    // Bound as a plain View with no type check, unlike the other fields.
    target.mFlContent = Utils.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mIvReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'mIvReduce'", ImageView.class);
    target.mIvRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.addTagLy = Utils.findRequiredViewAsType(source, R.id.add_tag_ly, "field 'addTagLy'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivPrint = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'ivPrint'", ImageView.class);
    // Several of these ids are also bound as fields above; the same view is looked up again here
    // to attach its listener.
    int[] ids = {R.id.add_tag_ly, R.id.iv_collect, R.id.iv_add, R.id.iv_back, R.id.iv_reduce, R.id.tv_manage, R.id.iv_refresh, R.id.iv_left, R.id.iv_right, R.id.iv_print};
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i] = view;
      // Debouncing drops further taps until the main thread re-enables clicks, so a double tap
      // reaches onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All ten views land in the same method, which has to tell them apart by the view's id.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a second unbind fails at the check above.
    this.target = null;
    target.mWebview = null;
    target.mTvManage = null;
    target.mRvWebTag = null;
    target.mRvHide = null;
    target.mEtWeb = null;
    target.progressbar = null;
    target.webviewLy = null;
    target.mFlContent = null;
    target.mIvCollect = null;
    target.mIvAdd = null;
    target.mIvReduce = null;
    target.mIvRefresh = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.addTagLy = null;
    target.ivBack = null;
    target.ivPrint = null;
    for (int i = 0; i < clickViews.length; i++) {
      // The listener captures target, so removing it stops the views from holding the activity.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
