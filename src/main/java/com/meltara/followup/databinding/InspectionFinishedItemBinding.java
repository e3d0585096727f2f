/*
 * Inflates or wraps the inspection_finished_item layout and exposes its card root and three
 * required children as typed fields. Both inflate overloads end in bind, which finds every child
 * by id and either returns a fully populated instance or throws, so a caller never holds a binding
 * with a null field.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;
import com.google.android.material.card.MaterialCardView;

public final class InspectionFinishedItemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, typed as the card so callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatButton imageStatus;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final ImageView wheelsImage;

  private InspectionFinishedItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatButton imageStatus, @NonNull TextView serviceName,
      @NonNull ImageView wheelsImage) {
    this.rootView = rootView;
    this.imageStatus = imageStatus;
    this.serviceName = serviceName;
    this.wheelsImage = wheelsImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectionFinishedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectionFinishedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is always the layout's own top view. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.inspection_finished_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectionFinishedItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_status;
      // Lookups run in a fixed order, so when several views are missing the exception names only
      // the first, for example image_status before service_name.
      AppCompatButton imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.wheels_image;
      ImageView wheelsImage = ViewBindings.findChildViewById(rootView, id);
      if (wheelsImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind has a root type other than
      // the card.
      return new InspectionFinishedItemBinding((MaterialCardView) rootView, imageStatus,
          serviceName, wheelsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
