/*
 * Binds the plate_number_dialog layout, a MaterialCardView holding two input sections: plate and
 * mileage, each a ConstraintLayout with an image and an EditText. It also holds a done button, a
 * progress bar and a text view. The inflate overloads create the card and pass it to bind. bind
 * finds each child by id and either builds the object or throws a NullPointerException naming the
 * first id it could not find. The class only locates these views; it never reads text from the
 * inputs or changes the progress bar.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;
import com.google.android.material.card.MaterialCardView;

public final class PlateNumberDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final ImageView carMileageImage;

  @NonNull
  public final AppCompatButton doneButton;

  @NonNull
  public final ConstraintLayout mileage;

  /**
   * Together with plateEditText, this is one of the two text inputs. Callers read and validate
   * their contents elsewhere; this class holds only the view references.
   */
  @NonNull
  public final EditText mileageEditText;

  @NonNull
  public final ConstraintLayout plate;

  @NonNull
  public final EditText plateEditText;

  /**
   * Exposed like the other views, so a caller can show or hide it; nothing in this class changes
   * its visibility.
   */
  @NonNull
  public final ProgressBar progressBar6;

  @NonNull
  public final TextView textView2;

  private PlateNumberDialogBinding(@NonNull MaterialCardView rootView, @NonNull ImageView carImage,
      @NonNull ImageView carMileageImage, @NonNull AppCompatButton doneButton,
      @NonNull ConstraintLayout mileage, @NonNull EditText mileageEditText,
      @NonNull ConstraintLayout plate, @NonNull EditText plateEditText,
      @NonNull ProgressBar progressBar6, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.carImage = carImage;
    this.carMileageImage = carMileageImage;
    this.doneButton = doneButton;
    this.mileage = mileage;
    this.mileageEditText = mileageEditText;
    this.plate = plate;
    this.plateEditText = plateEditText;
    this.progressBar6 = progressBar6;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlateNumberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card's layout_* attributes are not applied, because the inflater needs
    // a parent to create layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlateNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the card rather than the parent, which is what bind
    // needs. Attaching is done separately through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.plate_number_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlateNumberDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Ids are checked in a fixed order: car_image, car_mileage_image, done_button, mileage,
    // mileage_edit_text, plate, plate_edit_text, progressBar6, text_view2. If both
    // mileage_edit_text and plate are absent, only mileage_edit_text is reported, because the
    // break happens at the first one missing.
    missingId: {
      id = R.id.car_image;
      ImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.car_mileage_image;
      ImageView carMileageImage = ViewBindings.findChildViewById(rootView, id);
      if (carMileageImage == null) {
        break missingId;
      }

      id = R.id.done_button;
      AppCompatButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.mileage;
      ConstraintLayout mileage = ViewBindings.findChildViewById(rootView, id);
      if (mileage == null) {
        break missingId;
      }

      id = R.id.mileage_edit_text;
      EditText mileageEditText = ViewBindings.findChildViewById(rootView, id);
      if (mileageEditText == null) {
        break missingId;
      }

      id = R.id.plate;
      ConstraintLayout plate = ViewBindings.findChildViewById(rootView, id);
      if (plate == null) {
        break missingId;
      }

      id = R.id.plate_edit_text;
      EditText plateEditText = ViewBindings.findChildViewById(rootView, id);
      if (plateEditText == null) {
        break missingId;
      }

      id = R.id.progressBar6;
      ProgressBar progressBar6 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar6 == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a MaterialCardView,
      // even after every child has been found.
      return new PlateNumberDialogBinding((MaterialCardView) rootView, carImage, carMileageImage,
          doneButton, mileage, mileageEditText, plate, plateEditText, progressBar6, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
