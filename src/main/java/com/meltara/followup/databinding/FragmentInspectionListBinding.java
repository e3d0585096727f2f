/*
 * Holds typed references to the fifteen views of the fragment_inspection_list layout plus its
 * ConstraintLayout root. Callers use inflate to build the tree, or bind when it already exists;
 * bind looks the views up by id in field order and builds the instance only when all fifteen are
 * present, otherwise it throws a NullPointerException naming the first missing id. Each public
 * field is final and set once in the private constructor, so a binding keeps pointing at the same
 * views for as long as it is held.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;

public final class FragmentInspectionListBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * A second ConstraintLayout below the root; it is found by its own id bottom_constraint, so
   * sharing the root's type does not confuse the lookup.
   */
  @NonNull
  public final ConstraintLayout bottomConstraint;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final LinearLayout counters;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView deviationText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView inspectedBy;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView plateText;

  @NonNull
  public final ProgressBar progressBar3;

  /**
   * progressBar3 and progressBar5 are separate views with separate ids; bind requires both, so
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final ProgressBar progressBar5;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView statusCardView;

  @NonNull
  public final TextView statusText;

  private FragmentInspectionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ConstraintLayout bottomConstraint,
      @NonNull AppCompatButton continueButton, @NonNull LinearLayout counters,
      @NonNull TextView dateText, @NonNull TextView deviationText, @NonNull TextView infoText,
      @NonNull TextView inspectedBy, @NonNull TextView okText, @NonNull TextView plateText,
      @NonNull ProgressBar progressBar3, @NonNull ProgressBar progressBar5,
      @NonNull RecyclerView recyclerView, @NonNull CardView statusCardView,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomConstraint = bottomConstraint;
    this.continueButton = continueButton;
    this.counters = counters;
    this.dateText = dateText;
    this.deviationText = deviationText;
    this.infoText = infoText;
    this.inspectedBy = inspectedBy;
    this.okText = okText;
    this.plateText = plateText;
    this.progressBar3 = progressBar3;
    this.progressBar5 = progressBar5;
    this.recyclerView = recyclerView;
    this.statusCardView = statusCardView;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither given parent layout
    // params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately passed as false to the inflater; attaching happens through
    // addView afterwards, which with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inspection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectionListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing: with both
      // date_text and status_text gone, the message names date_text because it is checked first.
      id = R.id.back_button;
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches, which is what each null check catches.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_constraint;
      ConstraintLayout bottomConstraint = ViewBindings.findChildViewById(rootView, id);
      if (bottomConstraint == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.counters;
      LinearLayout counters = ViewBindings.findChildViewById(rootView, id);
      if (counters == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.deviation_text;
      TextView deviationText = ViewBindings.findChildViewById(rootView, id);
      if (deviationText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.inspected_by;
      TextView inspectedBy = ViewBindings.findChildViewById(rootView, id);
      if (inspectedBy == null) {
        break missingId;
      }

      id = R.id.ok_text;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.plate_text;
      TextView plateText = ViewBindings.findChildViewById(rootView, id);
      if (plateText == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      ProgressBar progressBar5 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar5 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_cardView;
      CardView statusCardView = ViewBindings.findChildViewById(rootView, id);
      if (statusCardView == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only after all fifteen checks pass; the cast needs the layout's root to be a
      // ConstraintLayout.
      return new FragmentInspectionListBinding((ConstraintLayout) rootView, backButton,
          bottomConstraint, continueButton, counters, dateText, deviationText, infoText,
          inspectedBy, okText, plateText, progressBar3, progressBar5, recyclerView, statusCardView,
          statusText);
    }
    // Runs only after a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a layout edit that drops or renames a
    // required id shows up on the first bind rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
