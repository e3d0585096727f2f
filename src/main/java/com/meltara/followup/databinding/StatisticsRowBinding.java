/*
 * Binds the statistics_row layout: a ConstraintLayout root holding two CardViews, a
 * MaterialCardView, a HorizontalBarChart and two text views. Callers either inflate a fresh row,
 * optionally adding it to a parent, or call bind on an existing view. bind checks all six child
 * ids in turn and builds the binding only when every one resolves. A missing child ends the search
 * with a NullPointerException that names its resource.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.google.android.material.card.MaterialCardView;

public final class StatisticsRowBinding implements ViewBinding {
  /**
   * This field is private and exposed only through getRoot. The six child fields are public and
   * final, so they keep pointing at the same views for the binding's lifetime.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView acceptedCardView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final HorizontalBarChart lineChart;

  @NonNull
  public final TextView sent;

  @NonNull
  public final CardView sentCardView;

  @NonNull
  public final TextView shares;

  private StatisticsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView acceptedCardView, @NonNull MaterialCardView cardView,
      @NonNull HorizontalBarChart lineChart, @NonNull TextView sent,
      @NonNull CardView sentCardView, @NonNull TextView shares) {
    this.rootView = rootView;
    this.acceptedCardView = acceptedCardView;
    this.cardView = cardView;
    this.lineChart = lineChart;
    this.sent = sent;
    this.sentCardView = sentCardView;
    this.shares = shares;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root. When attachToParent is true,
    // the root is added to parent next, which must then be non-null.
    View root = inflater.inflate(R.layout.statistics_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsRowBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and falls through to the error. id at
    // that point is the id of the child that was not found.
    missingId: {
      id = R.id.accepted_cardView;
      CardView acceptedCardView = ViewBindings.findChildViewById(rootView, id);
      if (acceptedCardView == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.line_chart;
      HorizontalBarChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.sent;
      TextView sent = ViewBindings.findChildViewById(rootView, id);
      if (sent == null) {
        break missingId;
      }

      id = R.id.sent_cardView;
      CardView sentCardView = ViewBindings.findChildViewById(rootView, id);
      if (sentCardView == null) {
        break missingId;
      }

      id = R.id.shares;
      TextView shares = ViewBindings.findChildViewById(rootView, id);
      if (shares == null) {
        break missingId;
      }

      // The layout's root is cast to ConstraintLayout, so a layout whose root has another type
      // fails here with ClassCastException.
      return new StatisticsRowBinding((ConstraintLayout) rootView, acceptedCardView, cardView,
          lineChart, sent, sentCardView, shares);
    }
    // Turns the numeric id into its resource name, for example of the form package:id/line_chart,
    // so the exception message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
