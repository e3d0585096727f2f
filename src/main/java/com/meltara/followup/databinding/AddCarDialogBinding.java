/*
 * Holds typed references to the views of the add_car_dialog layout, so callers reach them without
 * repeated lookups. A binding comes either from inflate, which builds the layout and passes the
 * new root to bind, or from bind on a root that was already inflated. bind looks up ten child
 * views by id and constructs the object only once every one of them is found. The root must be a
 * ConstraintLayout because bind casts it, and all view fields are final, so a binding keeps
 * pointing at the one tree it was built from.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;

public final class AddCarDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addMileage;

  @NonNull
  public final AppCompatButton doneButton;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView hideMileage;

  @NonNull
  public final EditText mileageEditText;

  @NonNull
  public final TextView mileageTex;

  @NonNull
  public final EditText plateEditText;

  @NonNull
  public final TextView plateText;

  @NonNull
  public final ProgressBar progressBar6;

  @NonNull
  public final View view;

  /**
   * Private, so instances only come from bind, which ensures each argument is a view found under
   * the same root.
   */
  private AddCarDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addMileage,
      @NonNull AppCompatButton doneButton, @NonNull TextView filterText,
      @NonNull TextView hideMileage, @NonNull EditText mileageEditText,
      @NonNull TextView mileageTex, @NonNull EditText plateEditText, @NonNull TextView plateText,
      @NonNull ProgressBar progressBar6, @NonNull View view) {
    this.rootView = rootView;
    this.addMileage = addMileage;
    this.doneButton = doneButton;
    this.filterText = filterText;
    this.hideMileage = hideMileage;
    this.mileageEditText = mileageEditText;
    this.mileageTex = mileageTex;
    this.plateEditText = plateEditText;
    this.plateText = plateText;
    this.progressBar6 = progressBar6;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root takes no layout parameters from a
    // container and stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, while parent is still passed so the root's layout
    // parameters are resolved against it. Attaching is then done by hand on the next lines, so
    // when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.add_car_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCarDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so when a lookup yields null the break leaves id
    // holding exactly that view's id. Only the first missing view in this order is reported, and
    // the views after it are never checked.
    missingId: {
      id = R.id.add_mileage;
      TextView addMileage = ViewBindings.findChildViewById(rootView, id);
      if (addMileage == null) {
        break missingId;
      }

      id = R.id.done_button;
      AppCompatButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.filter_text;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.hide_mileage;
      TextView hideMileage = ViewBindings.findChildViewById(rootView, id);
      if (hideMileage == null) {
        break missingId;
      }

      id = R.id.mileage_edit_text;
      EditText mileageEditText = ViewBindings.findChildViewById(rootView, id);
      if (mileageEditText == null) {
        break missingId;
      }

      id = R.id.mileage_tex;
      TextView mileageTex = ViewBindings.findChildViewById(rootView, id);
      if (mileageTex == null) {
        break missingId;
      }

      id = R.id.plate_edit_text;
      EditText plateEditText = ViewBindings.findChildViewById(rootView, id);
      if (plateEditText == null) {
        break missingId;
      }

      id = R.id.plate_text;
      TextView plateText = ViewBindings.findChildViewById(rootView, id);
      if (plateText == null) {
        break missingId;
      }

      id = R.id.progressBar6;
      ProgressBar progressBar6 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar6 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, and it
      // runs only after all ten views were found.
      return new AddCarDialogBinding((ConstraintLayout) rootView, addMileage, doneButton,
          filterText, hideMileage, mileageEditText, mileageTex, plateEditText, plateText,
          progressBar6, view);
    }
    // getResourceName turns the numeric id into its full name, for example
    // com.meltara.followup:id/plate_text, so the message names the absent view. The method throws
    // instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
