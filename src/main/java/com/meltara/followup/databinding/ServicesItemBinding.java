/*
 * Wraps the services_item layout, whose root is a MaterialCardView, and exposes four of its child
 * views as final fields so callers avoid repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up each child by id in a fixed order and creates the
 * binding only when all four are found. If one is missing, bind throws a NullPointerException
 * naming that view's resource.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;
import com.google.android.material.card.MaterialCardView;

public final class ServicesItemBinding implements ViewBinding {
  /**
   * This field is private, so callers reach it through getRoot, which returns it typed as the card
   * rather than as a plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatButton imageStatus;

  @NonNull
  public final ConstraintLayout mainServiceView;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView statusText2;

  private ServicesItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatButton imageStatus, @NonNull ConstraintLayout mainServiceView,
      @NonNull TextView serviceName, @NonNull TextView statusText2) {
    this.rootView = rootView;
    this.imageStatus = imageStatus;
    this.mainServiceView = mainServiceView;
    this.serviceName = serviceName;
    this.statusText2 = statusText2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new tree gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would return the parent
    // instead of the new root. Attachment happens below instead. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.services_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id. A break out of this labelled block therefore leaves
    // the id of the first missing view for the error message.
    missingId: {
      id = R.id.image_status;
      AppCompatButton imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.mainServiceView;
      ConstraintLayout mainServiceView = ViewBindings.findChildViewById(rootView, id);
      if (mainServiceView == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.status_text2;
      TextView statusText2 = ViewBindings.findChildViewById(rootView, id);
      if (statusText2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new ServicesItemBinding((MaterialCardView) rootView, imageStatus, mainServiceView,
          serviceName, statusText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
