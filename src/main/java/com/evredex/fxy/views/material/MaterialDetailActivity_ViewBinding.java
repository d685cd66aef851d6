/*
 * Connects a MaterialDetailActivity to the views in its layout. The constructor looks up each
 * required view by id, checks it against the declared widget type and stores it in the activity's
 * field. Seven of those views also get a click listener that forwards to the activity's single
 * onViewClicked method. The binder keeps the target and those seven clickable views so that unbind
 * can later null every activity field and detach the listeners. Binding runs on the UI thread
 * after the layout is set, and unbind may be called only once.
 */
package com.evredex.fxy.views.material;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;
import com.evredex.fxy.tools.view.MyRecycleView;
import com.evredex.fxy.tools.view.MyScrollview;

public class MaterialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set in the constructor and cleared by unbind, which uses its null
   * state to reject a second unbind.
   */
  private MaterialDetailActivity target;

  /**
   * Views that received a click listener, kept only so unbind can remove those listeners; views
   * bound without a listener are not tracked here.
   */
  private View ivBackView;
  private View ivZanGroupView;
  private View ivCollectGroupView;
  private View lyAvatarView;
  private View btnAttView;
  private View btnCommentView;
  private View lyJubaoView;

  /**
   * Binds against the window's decor view, so every id is looked up across the whole window. The
   * activity's content view must already be set or the required lookups fail.
   */
  @UiThread
  public MaterialDetailActivity_ViewBinding(MaterialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialDetailActivity_ViewBinding(final MaterialDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, using the quoted description in its
    // message. castView then checks that the view is an ImageView before assigning the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All seven clickable views share target.onViewClicked, so that method has to tell them apart
    // by the view it is passed. The debouncing listener filters out rapid repeat clicks before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zan_group, "field 'ivZanGroup' and method 'onViewClicked'");
    target.ivZanGroup = Utils.castView(view, R.id.iv_zan_group, "field 'ivZanGroup'", ImageView.class);
    ivZanGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect_group, "field 'ivCollectGroup' and method 'onViewClicked'");
    target.ivCollectGroup = Utils.castView(view, R.id.iv_collect_group, "field 'ivCollectGroup'", ImageView.class);
    ivCollectGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and type-checked in one call. A missing id or a wrong
    // widget type throws here, during binding, rather than later in the activity.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_avatar, "field 'lyAvatar' and method 'onViewClicked'");
    target.lyAvatar = Utils.castView(view, R.id.ly_avatar, "field 'lyAvatar'", RelativeLayout.class);
    lyAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.sortName = Utils.findRequiredViewAsType(source, R.id.sort_name, "field 'sortName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_att, "field 'btnAtt' and method 'onViewClicked'");
    target.btnAtt = Utils.castView(view, R.id.btn_att, "field 'btnAtt'", ImageView.class);
    btnAttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rvPic and scrollView are checked against the project's own MyRecycleView and MyScrollview,
    // so the layout must declare those exact classes for the cast to pass.
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", MyRecycleView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvPrint = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tvPrint'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollview.class);
    target.commentRecycleview = Utils.findRequiredViewAsType(source, R.id.comment_recycleview, "field 'commentRecycleview'", RecyclerView.class);
    target.hudongLy = Utils.findRequiredViewAsType(source, R.id.hudong_ly, "field 'hudongLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onViewClicked'");
    target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", TextView.class);
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    target.commentSize = Utils.findRequiredViewAsType(source, R.id.comment_size, "field 'commentSize'", TextView.class);
    target.commentLy = Utils.findRequiredViewAsType(source, R.id.comment_ly, "field 'commentLy'", LinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.contentLy = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'contentLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_jubao, "field 'lyJubao' and method 'onViewClicked'");
    target.lyJubao = Utils.castView(view, R.id.ly_jubao, "field 'lyJubao'", LinearLayout.class);
    lyJubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the target first, so a second call hits the null check and throws instead of nulling
   * already released fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    MaterialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once every bound field is null, later code in the activity that touches these views fails
    // with a NullPointerException instead of reaching a torn-down layout.
    target.ivBack = null;
    target.ivZanGroup = null;
    target.ivCollectGroup = null;
    target.titleLy = null;
    target.ivAvatar = null;
    target.lyAvatar = null;
    target.nickName = null;
    target.sortName = null;
    target.btnAtt = null;
    target.tvTitle = null;
    target.rvPic = null;
    target.tvView = null;
    target.tvCollect = null;
    target.tvZan = null;
    target.tvPrint = null;
    target.tvTime = null;
    target.emptyView = null;
    target.scrollView = null;
    target.commentRecycleview = null;
    target.hudongLy = null;
    target.btnComment = null;
    target.editComment = null;
    target.commentSize = null;
    target.commentLy = null;
    target.tvComment = null;
    target.contentLy = null;
    target.lyJubao = null;

    // Removing each listener detaches the anonymous listener, which holds the activity, from its
    // view; nulling the tracked view then releases it from this binder.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivZanGroupView.setOnClickListener(null);
    ivZanGroupView = null;
    ivCollectGroupView.setOnClickListener(null);
    ivCollectGroupView = null;
    lyAvatarView.setOnClickListener(null);
    lyAvatarView = null;
    btnAttView.setOnClickListener(null);
    btnAttView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    lyJubaoView.setOnClickListener(null);
    lyJubaoView = null;
  }
}
