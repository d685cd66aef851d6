/*
 * Wires the friend-detail layout to FriendDetailActivity: twenty views become activity fields, and
 * six of them, btn_att, ly_fanshi, ly_guanz, back, back2 and ly_avatar, send their clicks to
 * onViewClicked. The constructor looks everything up once and stops with an exception on a missing
 * id or a mismatched type. unbind() nulls the fields, removes the six listeners and refuses to run
 * twice, so a binding instance serves exactly one bind/unbind cycle.
 */
package com.evredex.fxy.views.mine;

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
import com.evredex.fxy.tools.view.MyScrollview;

/**
 * Written by hand in the form ButterKnife generates (the class had none): binds the @BindView
 * fields by id and sends the clicks of the @OnClick ids to target.onViewClicked. unbind() reverses this.
 */
public class FriendDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() reads it and then nulls it, so null means the binding is
   * released.
   */
  private FriendDetailActivity target;

  /**
   * Each view field below holds a clickable view only so unbind() can clear its listener; the
   * activity keeps its own reference separately.
   */
  private View viewBtnAtt;

  private View viewLyFanshi;

  private View viewLyGuanz;

  private View viewBack;

  private View viewBack2;

  private View viewLyAvatar;

  @UiThread
  public FriendDetailActivity_ViewBinding(FriendDetailActivity target) {
    // Searches the activity's decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendDetailActivity_ViewBinding(final FriendDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    // findRequiredView throws IllegalStateException with this description when btn_att is absent;
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_att, "field 'btnAtt' and method 'onViewClicked'");
    target.btnAtt = Utils.castView(view, R.id.btn_att, "field 'btnAtt'", ImageView.class);
    viewBtnAtt = view;
    // The debouncing listener ignores taps until its posted re-enable has run on the main thread,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLy = Utils.findRequiredViewAsType(source, R.id.top_ly, "field 'topLy'", RelativeLayout.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.tvFenshi = Utils.findRequiredViewAsType(source, R.id.tv_fenshi, "field 'tvFenshi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_fanshi, "field 'lyFanshi' and method 'onViewClicked'");
    target.lyFanshi = Utils.castView(view, R.id.ly_fanshi, "field 'lyFanshi'", LinearLayout.class);
    viewLyFanshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_guanz, "field 'lyGuanz' and method 'onViewClicked'");
    target.lyGuanz = Utils.castView(view, R.id.ly_guanz, "field 'lyGuanz'", LinearLayout.class);
    viewLyGuanz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBsc = Utils.findRequiredViewAsType(source, R.id.tv_bsc, "field 'tvBsc'", TextView.class);
    target.tvBdayin = Utils.findRequiredViewAsType(source, R.id.tv_bdayin, "field 'tvBdayin'", TextView.class);
    // back and back2 share the handler; onViewClicked gets the view and has to branch on its id to
    // tell the two apart.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back2, "field 'back2' and method 'onViewClicked'");
    target.back2 = Utils.castView(view, R.id.back2, "field 'back2'", ImageView.class);
    viewBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivAvatar gets no listener; taps go to ly_avatar, which is bound next.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_avatar, "field 'lyAvatar' and method 'onViewClicked'");
    target.lyAvatar = Utils.castView(view, R.id.ly_avatar, "field 'lyAvatar'", RelativeLayout.class);
    viewLyAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.sing = Utils.findRequiredViewAsType(source, R.id.sing, "field 'sing'", TextView.class);
    // The list, the refresh layout and the scroll view are bound here without listeners.
    target.rvCommonGroup = Utils.findRequiredViewAsType(source, R.id.rv_common_group, "field 'rvCommonGroup'", RecyclerView.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDetailActivity target = this.target;
    // Guards against a second unbind(); the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's hold on the view tree, and code that runs after
    // unbind() sees null views.
    target.titleTv = null;
    target.titleLy = null;
    target.btnAtt = null;
    target.topLy = null;
    target.textView3 = null;
    target.tvFenshi = null;
    target.lyFanshi = null;
    target.tvGuanzhu = null;
    target.lyGuanz = null;
    target.tvBsc = null;
    target.tvBdayin = null;
    target.back = null;
    target.back2 = null;
    target.ivAvatar = null;
    target.lyAvatar = null;
    target.username = null;
    target.sing = null;
    target.rvCommonGroup = null;
    target.srCommon = null;
    target.scrollView = null;

    // Each listener captures target, so it is removed before the reference is dropped.
    viewBtnAtt.setOnClickListener(null);
    viewBtnAtt = null;
    viewLyFanshi.setOnClickListener(null);
    viewLyFanshi = null;
    viewLyGuanz.setOnClickListener(null);
    viewLyGuanz = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBack2.setOnClickListener(null);
    viewBack2 = null;
    viewLyAvatar.setOnClickListener(null);
    viewLyAvatar = null;
  }
}
