/*
 * Binds fragment_statistics: two SeekBars, the TextViews around them and three period selectors,
 * all under a ScrollView root. inflate creates the tree and forwards it to bind, which resolves
 * the nine views by id in field order and returns the binding only when each exists; otherwise it
 * throws a NullPointerException naming the first id without a view. getRoot returns the ScrollView
 * so the caller can place or return it as the fragment's view.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;

/**
 * Binds fragment_statistics, whose root is a ScrollView.
 */
public final class FragmentStatisticsBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView acceptedNum;

  /**
   * acceptedSeekBar and sentSeekBar are separate SeekBars; the binding only holds them, and ranges
   * or listeners are set by whoever uses the binding.
   */
  @NonNull
  public final SeekBar acceptedSeekBar;

  @NonNull
  public final TextView acceptedStatistics;

  /**
   * monthButton, weekButton and yearButton are bound as TextViews, not Buttons, so click handling
   * goes through View listeners.
   */
  @NonNull
  public final TextView monthButton;

  @NonNull
  public final SeekBar sentSeekBar;

  @NonNull
  public final TextView sentStatistics;

  @NonNull
  public final TextView totalNum;

  @NonNull
  public final TextView weekButton;

  @NonNull
  public final TextView yearButton;

  /**
   * Private; bind is the only caller and supplies views already checked for null.
   */
  private FragmentStatisticsBinding(@NonNull ScrollView rootView, @NonNull TextView acceptedNum,
      @NonNull SeekBar acceptedSeekBar, @NonNull TextView acceptedStatistics,
      @NonNull TextView monthButton, @NonNull SeekBar sentSeekBar,
      @NonNull TextView sentStatistics, @NonNull TextView totalNum, @NonNull TextView weekButton,
      @NonNull TextView yearButton) {
    this.rootView = rootView;
    this.acceptedNum = acceptedNum;
    this.acceptedSeekBar = acceptedSeekBar;
    this.acceptedStatistics = acceptedStatistics;
    this.monthButton = monthButton;
    this.sentSeekBar = sentSeekBar;
    this.sentStatistics = sentStatistics;
    this.totalNum = totalNum;
    this.weekButton = weekButton;
    this.yearButton = yearButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are checked in alphabetical order, not layout order, so with week_button and
      // month_button both missing the message names month_button.
      id = R.id.accepted_num;
      TextView acceptedNum = ViewBindings.findChildViewById(rootView, id);
      if (acceptedNum == null) {
        break missingId;
      }

      id = R.id.accepted_seekBar;
      SeekBar acceptedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (acceptedSeekBar == null) {
        break missingId;
      }

      id = R.id.accepted_statistics;
      TextView acceptedStatistics = ViewBindings.findChildViewById(rootView, id);
      if (acceptedStatistics == null) {
        break missingId;
      }

      id = R.id.month_button;
      TextView monthButton = ViewBindings.findChildViewById(rootView, id);
      if (monthButton == null) {
        break missingId;
      }

      id = R.id.sent_seekBar;
      SeekBar sentSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (sentSeekBar == null) {
        break missingId;
      }

      id = R.id.sent_statistics;
      TextView sentStatistics = ViewBindings.findChildViewById(rootView, id);
      if (sentStatistics == null) {
        break missingId;
      }

      id = R.id.total_num;
      TextView totalNum = ViewBindings.findChildViewById(rootView, id);
      if (totalNum == null) {
        break missingId;
      }

      id = R.id.week_button;
      TextView weekButton = ViewBindings.findChildViewById(rootView, id);
      if (weekButton == null) {
        break missingId;
      }

      id = R.id.year_button;
      TextView yearButton = ViewBindings.findChildViewById(rootView, id);
      if (yearButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root type throws
      // ClassCastException.
      return new FragmentStatisticsBinding((ScrollView) rootView, acceptedNum, acceptedSeekBar,
          acceptedStatistics, monthButton, sentSeekBar, sentStatistics, totalNum, weekButton,
          yearButton);
    }
    // Only reached via a break; id holds the failed lookup, which getResourceName converts into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
