/*
 * Binds the views of WordBankActivity's layout to the activity's fields and routes clicks from ten
 * of them to the activity's onViewClicked. The constructor looks up each required view by id,
 * casts it to the field's type and, for clickable views, installs a listener and keeps the view in
 * a private field. unbind reverses this: it clears the activity's fields, then detaches each
 * stored listener. It must run at most once after construction, since a second call throws.
 */
package com.evredex.fxy.views.english;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class WordBankActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private WordBankActivity target;

  /**
   * Each *ClickView field keeps a view that got a click listener, so unbind can remove that
   * listener later without searching the hierarchy again.
   */
  private View backClickView;

  private View studyTvClickView;

  private View wordbankTvClickView;

  private View btnStudyClickView;

  private View newwordLyClickView;

  private View nowStudyLyClickView;

  private View xiaoxueEnglishLyClickView;

  private View zhognxueEnglishLyClickView;

  private View gaozhognEnglishLyClickView;

  private View englishLyClickView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's content can
   * be found; the window must already have its content set.
   */
  @UiThread
  public WordBankActivity_ViewBinding(WordBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordBankActivity_ViewBinding(final WordBankActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because that view is needed both for the cast into the field
    // and for attaching the listener.
    View view;
    // Throws if the id is not in the hierarchy; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // Fails with an error naming the field if the found view is not an ImageView, so a layout
    // change of view type shows up at bind time.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Every clickable view calls the
    // same onViewClicked with the clicked view, so the activity must tell the ten sources apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_tv, "field 'studyTv' and method 'onViewClicked'");
    target.studyTv = Utils.castView(view, R.id.study_tv, "field 'studyTv'", TextView.class);
    studyTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wordbank_tv, "field 'wordbankTv' and method 'onViewClicked'");
    target.wordbankTv = Utils.castView(view, R.id.wordbank_tv, "field 'wordbankTv'", TextView.class);
    wordbankTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are found and cast in one call; the same missing-id and
    // wrong-type failures apply.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.nowStudyImg = Utils.findRequiredViewAsType(source, R.id.now_study_img, "field 'nowStudyImg'", ImageView.class);
    target.nowStudyTv = Utils.findRequiredViewAsType(source, R.id.now_study_tv, "field 'nowStudyTv'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_study, "field 'btnStudy' and method 'onViewClicked'");
    target.btnStudy = Utils.castView(view, R.id.btn_study, "field 'btnStudy'", TextView.class);
    btnStudyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyView = Utils.findRequiredViewAsType(source, R.id.history_view, "field 'historyView'", RecyclerView.class);
    target.wordbankView = Utils.findRequiredViewAsType(source, R.id.wordbank_view, "field 'wordbankView'", RecyclerView.class);
    target.studyLy = Utils.findRequiredViewAsType(source, R.id.study_ly, "field 'studyLy'", LinearLayout.class);
    target.wordbankLy = Utils.findRequiredViewAsType(source, R.id.wordbank_ly, "field 'wordbankLy'", LinearLayout.class);
    target.bookImg = Utils.findRequiredViewAsType(source, R.id.book_img, "field 'bookImg'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'bookName'", TextView.class);
    target.bookLy = Utils.findRequiredViewAsType(source, R.id.book_ly, "field 'bookLy'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted for this id.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.newwordTv = Utils.findRequiredViewAsType(source, R.id.newword_tv, "field 'newwordTv'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.newword_ly, "field 'newwordLy' and method 'onViewClicked'");
    target.newwordLy = Utils.castView(view, R.id.newword_ly, "field 'newwordLy'", LinearLayout.class);
    newwordLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLy = Utils.findRequiredViewAsType(source, R.id.top_ly, "field 'topLy'", LinearLayout.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.now_study_ly, "field 'nowStudyLy' and method 'onViewClicked'");
    target.nowStudyLy = Utils.castView(view, R.id.now_study_ly, "field 'nowStudyLy'", RelativeLayout.class);
    nowStudyLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xiaoxueEnglishTv = Utils.findRequiredViewAsType(source, R.id.xiaoxue_english_tv, "field 'xiaoxueEnglishTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xiaoxue_english_ly, "field 'xiaoxueEnglishLy' and method 'onViewClicked'");
    target.xiaoxueEnglishLy = Utils.castView(view, R.id.xiaoxue_english_ly, "field 'xiaoxueEnglishLy'", LinearLayout.class);
    xiaoxueEnglishLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhognxueEnglishTv = Utils.findRequiredViewAsType(source, R.id.zhognxue_english_tv, "field 'zhognxueEnglishTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhognxue_english_ly, "field 'zhognxueEnglishLy' and method 'onViewClicked'");
    target.zhognxueEnglishLy = Utils.castView(view, R.id.zhognxue_english_ly, "field 'zhognxueEnglishLy'", LinearLayout.class);
    zhognxueEnglishLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gaozhongEnglishTv = Utils.findRequiredViewAsType(source, R.id.gaozhong_english_tv, "field 'gaozhongEnglishTv'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    // The ids used here must match the layout's ids character for character, whatever their
    // spelling.
    view = Utils.findRequiredView(source, R.id.gaozhogn_english_ly, "field 'gaozhognEnglishLy' and method 'onViewClicked'");
    target.gaozhognEnglishLy = Utils.castView(view, R.id.gaozhogn_english_ly, "field 'gaozhognEnglishLy'", LinearLayout.class);
    gaozhognEnglishLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.englishTv = Utils.findRequiredViewAsType(source, R.id.english_tv, "field 'englishTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.english_ly, "field 'englishLy' and method 'onViewClicked'");
    target.englishLy = Utils.castView(view, R.id.english_ly, "field 'englishLy'", LinearLayout.class);
    englishLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the fields can still be cleared after this.target is nulled.
    WordBankActivity target = this.target;
    // A second unbind, or an unbind after a failed construction, stops here instead of touching
    // already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops references to views from the activity. Any later use of them in the
    // activity throws NullPointerException instead of acting on detached views.
    target.back = null;
    target.studyTv = null;
    target.wordbankTv = null;
    target.titleLy = null;
    target.nowStudyImg = null;
    target.nowStudyTv = null;
    target.progress = null;
    target.progressTv = null;
    target.btnStudy = null;
    target.historyView = null;
    target.wordbankView = null;
    target.studyLy = null;
    target.wordbankLy = null;
    target.bookImg = null;
    target.bookName = null;
    target.bookLy = null;
    target.line1 = null;
    target.newwordTv = null;
    target.line2 = null;
    target.newwordLy = null;
    target.topLy = null;
    target.tvHistory = null;
    target.ly1 = null;
    target.nowStudyLy = null;
    target.xiaoxueEnglishTv = null;
    target.xiaoxueEnglishLy = null;
    target.zhognxueEnglishTv = null;
    target.zhognxueEnglishLy = null;
    target.gaozhongEnglishTv = null;
    target.line3 = null;
    target.gaozhognEnglishLy = null;
    target.line4 = null;
    target.line5 = null;
    target.englishTv = null;
    target.englishLy = null;

    // Removing the listeners matters because each anonymous listener holds the activity; a view
    // that outlives the activity would otherwise keep it reachable.
    backClickView.setOnClickListener(null);
    backClickView = null;
    studyTvClickView.setOnClickListener(null);
    studyTvClickView = null;
    wordbankTvClickView.setOnClickListener(null);
    wordbankTvClickView = null;
    btnStudyClickView.setOnClickListener(null);
    btnStudyClickView = null;
    newwordLyClickView.setOnClickListener(null);
    newwordLyClickView = null;
    nowStudyLyClickView.setOnClickListener(null);
    nowStudyLyClickView = null;
    xiaoxueEnglishLyClickView.setOnClickListener(null);
    xiaoxueEnglishLyClickView = null;
    zhognxueEnglishLyClickView.setOnClickListener(null);
    zhognxueEnglishLyClickView = null;
    gaozhognEnglishLyClickView.setOnClickListener(null);
    gaozhognEnglishLyClickView = null;
    englishLyClickView.setOnClickListener(null);
    englishLyClickView = null;
  }
}
