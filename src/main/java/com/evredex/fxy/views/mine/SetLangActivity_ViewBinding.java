/*
 * Connects the rows with ids ly_zh through ly_nl, the title bar arrow and the title bar's
 * right-hand text to SetLangActivity, each of them calling its onClick with the tapped view. Ten
 * rows, the ten ic_ images and the title bar views are also stored in activity fields. The seven
 * rows ly_vi, ly_ms, ly_id, ly_it, ly_pt, ly_pl and ly_nl are only clickable and leave no field on
 * the activity. unbind() undoes both parts once: it nulls the twenty-five fields and removes the
 * nineteen listeners.
 */
package com.evredex.fxy.views.mine;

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

/**
 * Written by hand in the form ButterKnife generates (the class had none): binds the @BindView
 * fields by id and sends the clicks of the @OnClick ids to target.onClick. unbind() reverses this.
 */
public class SetLangActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind(), which is how a repeated call is detected.
   */
  private SetLangActivity target;

  /**
   * One field per clickable view, nineteen in all, kept only so unbind() can remove each listener;
   * for the seven rows without fields, these are the only references the binding holds.
   */
  private View viewIvIncludeBack;

  private View viewLyZh;

  private View viewLyEn;

  private View viewLyJp;

  private View viewLyKo;

  private View viewLyTh;

  private View viewLyZhTw;

  private View viewLyDe;

  private View viewLyFr;

  private View viewLyRus;

  private View viewLyEs;

  private View viewLyVi;

  private View viewLyMs;

  private View viewLyId;

  private View viewLyIt;

  private View viewLyPt;

  private View viewLyPl;

  private View viewLyNl;

  private View viewTvIncludeRight;

  @UiThread
  public SetLangActivity_ViewBinding(SetLangActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLangActivity_ViewBinding(final SetLangActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and type-checks in one call, throwing IllegalStateException
    // with the description if the id is missing or the view is not a TextView.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    // Clickable views are found with findRequiredView and cast separately, so the same View object
    // is both stored in the activity field and kept here for unbind().
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onClick'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIvIncludeBack = view;
    // Taps that arrive before the debouncing listener's posted re-enable has run on the main
    // thread are ignored, so a fast double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right-hand title text is clickable too; its listener is kept in viewTvIncludeRight, the
    // last field declared.
    view = Utils.findRequiredView(source, R.id.tv_include_right, "field 'tvIncludeRight' and method 'onClick'");
    target.tvIncludeRight = Utils.castView(view, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    viewTvIncludeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_include_right and title_ly are bound for display only.
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    // Each row from ly_zh to ly_es is bound the same way: activity field, kept view, listener.
    // onClick receives the row view, so it must branch on the row's id to know which one was
    // tapped.
    view = Utils.findRequiredView(source, R.id.ly_zh, "field 'lyZh' and method 'onClick'");
    target.lyZh = Utils.castView(view, R.id.ly_zh, "field 'lyZh'", LinearLayout.class);
    viewLyZh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_en, "field 'lyEn' and method 'onClick'");
    target.lyEn = Utils.castView(view, R.id.ly_en, "field 'lyEn'", LinearLayout.class);
    viewLyEn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_jp, "field 'lyJp' and method 'onClick'");
    target.lyJp = Utils.castView(view, R.id.ly_jp, "field 'lyJp'", LinearLayout.class);
    viewLyJp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_ko, "field 'lyKo' and method 'onClick'");
    target.lyKo = Utils.castView(view, R.id.ly_ko, "field 'lyKo'", LinearLayout.class);
    viewLyKo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_th, "field 'lyTh' and method 'onClick'");
    target.lyTh = Utils.castView(view, R.id.ly_th, "field 'lyTh'", LinearLayout.class);
    viewLyTh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Its image below is bound to icTw, not icZhTw, so the field names here do not follow a single
    // pattern.
    view = Utils.findRequiredView(source, R.id.ly_zh_tw, "field 'lyZhTw' and method 'onClick'");
    target.lyZhTw = Utils.castView(view, R.id.ly_zh_tw, "field 'lyZhTw'", LinearLayout.class);
    viewLyZhTw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_de, "field 'lyDe' and method 'onClick'");
    target.lyDe = Utils.castView(view, R.id.ly_de, "field 'lyDe'", LinearLayout.class);
    viewLyDe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_fr, "field 'lyFr' and method 'onClick'");
    target.lyFr = Utils.castView(view, R.id.ly_fr, "field 'lyFr'", LinearLayout.class);
    viewLyFr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_rus, "field 'lyRus' and method 'onClick'");
    target.lyRus = Utils.castView(view, R.id.ly_rus, "field 'lyRus'", LinearLayout.class);
    viewLyRus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_es, "field 'lyEs' and method 'onClick'");
    target.lyEs = Utils.castView(view, R.id.ly_es, "field 'lyEs'", LinearLayout.class);
    viewLyEs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Ten images, one for each field-backed row from ly_zh to ly_es, bound with no listener; no
    // image is bound for the seven later rows.
    target.icZh = Utils.findRequiredViewAsType(source, R.id.ic_zh, "field 'icZh'", ImageView.class);
    target.icEn = Utils.findRequiredViewAsType(source, R.id.ic_en, "field 'icEn'", ImageView.class);
    target.icJp = Utils.findRequiredViewAsType(source, R.id.ic_jp, "field 'icJp'", ImageView.class);
    target.icKo = Utils.findRequiredViewAsType(source, R.id.ic_ko, "field 'icKo'", ImageView.class);
    target.icTh = Utils.findRequiredViewAsType(source, R.id.ic_th, "field 'icTh'", ImageView.class);
    target.icTw = Utils.findRequiredViewAsType(source, R.id.ic_tw, "field 'icTw'", ImageView.class);
    target.icDe = Utils.findRequiredViewAsType(source, R.id.ic_de, "field 'icDe'", ImageView.class);
    target.icFr = Utils.findRequiredViewAsType(source, R.id.ic_fr, "field 'icFr'", ImageView.class);
    target.icRus = Utils.findRequiredViewAsType(source, R.id.ic_rus, "field 'icRus'", ImageView.class);
    target.icEs = Utils.findRequiredViewAsType(source, R.id.ic_es, "field 'icEs'", ImageView.class);
    // From here on the description names only the method: these rows have no @BindView field, so
    // the result of findRequiredView is kept just for its listener, and a missing id still throws.
    view = Utils.findRequiredView(source, R.id.ly_vi, "method 'onClick'");
    viewLyVi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_ms, "method 'onClick'");
    viewLyMs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_id, "method 'onClick'");
    viewLyId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_it, "method 'onClick'");
    viewLyIt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_pt, "method 'onClick'");
    viewLyPt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_pl, "method 'onClick'");
    viewLyPl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_nl, "method 'onClick'");
    viewLyNl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetLangActivity target = this.target;
    // Second and later calls fail here, because the first call nulled target before doing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the twenty-five field-backed views are nulled on the activity; the seven rows without
    // fields have nothing to clear there.
    target.tvIncludeTitle = null;
    target.ivIncludeBack = null;
    target.tvIncludeRight = null;
    target.ivIncludeRight = null;
    target.titleLy = null;
    target.lyZh = null;
    target.lyEn = null;
    target.lyJp = null;
    target.lyKo = null;
    target.lyTh = null;
    target.lyZhTw = null;
    target.lyDe = null;
    target.lyFr = null;
    target.lyRus = null;
    target.lyEs = null;
    target.icZh = null;
    target.icEn = null;
    target.icJp = null;
    target.icKo = null;
    target.icTh = null;
    target.icTw = null;
    target.icDe = null;
    target.icFr = null;
    target.icRus = null;
    target.icEs = null;

    // All nineteen listeners are removed, in an order unrelated to binding. Each one captured
    // target, so leaving any of them would keep the activity reachable from its view.
    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;
    viewLyZh.setOnClickListener(null);
    viewLyZh = null;
    viewLyEn.setOnClickListener(null);
    viewLyEn = null;
    viewLyJp.setOnClickListener(null);
    viewLyJp = null;
    viewLyKo.setOnClickListener(null);
    viewLyKo = null;
    viewLyTh.setOnClickListener(null);
    viewLyTh = null;
    viewLyZhTw.setOnClickListener(null);
    viewLyZhTw = null;
    viewLyDe.setOnClickListener(null);
    viewLyDe = null;
    viewLyFr.setOnClickListener(null);
    viewLyFr = null;
    viewLyRus.setOnClickListener(null);
    viewLyRus = null;
    viewLyEs.setOnClickListener(null);
    viewLyEs = null;
    // The field-less rows are reachable only through these kept views, so this is the one place
    // their listeners can be removed.
    viewLyVi.setOnClickListener(null);
    viewLyVi = null;
    viewLyMs.setOnClickListener(null);
    viewLyMs = null;
    viewLyId.setOnClickListener(null);
    viewLyId = null;
    viewLyIt.setOnClickListener(null);
    viewLyIt = null;
    viewLyPt.setOnClickListener(null);
    viewLyPt = null;
    viewLyPl.setOnClickListener(null);
    viewLyPl = null;
    viewLyNl.setOnClickListener(null);
    viewLyNl = null;
    viewTvIncludeRight.setOnClickListener(null);
    viewTvIncludeRight = null;
  }
}
