/*
 * Links EnglishMainActivity's annotated view fields and its onViewClicked handler to the views of
 * its layout, and releases those links later. The constructor looks up each id in a source view,
 * stores the typed view in the matching activity field, and gives each of the seven clickable ids
 * a listener that forwards to onViewClicked. Each clickable view is also kept in a ...ViewRef
 * field so unbind can remove its listener. unbind clears the activity fields and listeners; a
 * second call throws IllegalStateException.
 */
package com.evredex.fxy.views.english;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evredex.fxy.R;

public class EnglishMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses null here to detect that the bindings were already
   * cleared.
   */
  private EnglishMainActivity target;

  /**
   * Kept only so unbind can detach the click listeners; for change_wordbank and wordLy, which have
   * no activity field, these are the only references.
   */
  private View backViewRef;
  private View searchLyViewRef;
  private View editNumberLyViewRef;
  private View btnStudyViewRef;
  private View newwordLyViewRef;
  private View changeWordbankViewRef;
  private View wordLyViewRef;

  @UiThread
  public EnglishMainActivity_ViewBinding(EnglishMainActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set; onCreate
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnglishMainActivity_ViewBinding(final EnglishMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // Checks that the found view really is an ImageView before assigning it to the activity field.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backViewRef = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap does
    // not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ly, "field 'searchLy' and method 'onViewClicked'");
    target.searchLy = Utils.castView(view, R.id.search_ly, "field 'searchLy'", LinearLayout.class);
    searchLyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and keep no reference here.
    target.nowLexicon = Utils.findRequiredViewAsType(source, R.id.now_lexicon, "field 'nowLexicon'", TextView.class);
    target.dayNumber = Utils.findRequiredViewAsType(source, R.id.day_number, "field 'dayNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_number_ly, "field 'editNumberLy' and method 'onViewClicked'");
    target.editNumberLy = Utils.castView(view, R.id.edit_number_ly, "field 'editNumberLy'", LinearLayout.class);
    editNumberLyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nowLexicon2 = Utils.findRequiredViewAsType(source, R.id.now_lexicon2, "field 'nowLexicon2'", TextView.class);
    target.progressBarHealthy = Utils.findRequiredViewAsType(source, R.id.progress_bar_healthy, "field 'progressBarHealthy'", ProgressBar.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    target.progressRate = Utils.findRequiredViewAsType(source, R.id.progress_rate, "field 'progressRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_study, "field 'btnStudy' and method 'onViewClicked'");
    target.btnStudy = Utils.castView(view, R.id.btn_study, "field 'btnStudy'", LinearLayout.class);
    btnStudyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newword_ly, "field 'newwordLy' and method 'onViewClicked'");
    target.newwordLy = Utils.castView(view, R.id.newword_ly, "field 'newwordLy'", LinearLayout.class);
    newwordLyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.studyTv = Utils.findRequiredViewAsType(source, R.id.study_tv, "field 'studyTv'", TextView.class);
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", LinearLayout.class);
    // change_wordbank is bound only as a click source, so its error text mentions only the method.
    view = Utils.findRequiredView(source, R.id.change_wordbank, "method 'onViewClicked'");
    changeWordbankViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // wordLy, like change_wordbank, has no activity field and is reached only through its
    // listener.
    view = Utils.findRequiredView(source, R.id.wordLy, "method 'onViewClicked'");
    wordLyViewRef = view;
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
    EnglishMainActivity target = this.target;
    // Prevents a second unbind, which would otherwise fail on the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.back = null;
    target.searchLy = null;
    target.nowLexicon = null;
    target.dayNumber = null;
    target.editNumberLy = null;
    target.nowLexicon2 = null;
    target.progressBarHealthy = null;
    target.progressTv = null;
    target.progressRate = null;
    target.btnStudy = null;
    target.newwordLy = null;
    target.studyTv = null;
    target.lyContent = null;

    // Removing each listener drops the view's reference back to the activity through the anonymous
    // listener.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    searchLyViewRef.setOnClickListener(null);
    searchLyViewRef = null;
    editNumberLyViewRef.setOnClickListener(null);
    editNumberLyViewRef = null;
    btnStudyViewRef.setOnClickListener(null);
    btnStudyViewRef = null;
    newwordLyViewRef.setOnClickListener(null);
    newwordLyViewRef = null;
    changeWordbankViewRef.setOnClickListener(null);
    changeWordbankViewRef = null;
    wordLyViewRef.setOnClickListener(null);
    wordLyViewRef = null;
  }
}
