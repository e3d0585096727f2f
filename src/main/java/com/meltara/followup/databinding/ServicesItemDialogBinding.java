/*
 * Binds the services_item_dialog layout, which has a ConstraintLayout root. It holds an image, a
 * nested ConstraintLayout and two text views as public final fields. The inflate overloads create
 * the tree and pass it to bind. bind resolves every field by id and only then calls the private
 * constructor, so a returned binding never has a missing view.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;

public final class ServicesItemDialogBinding implements ViewBinding {
  /**
   * This is the view returned by getRoot. It is distinct from item, which is a separate
   * ConstraintLayout found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView serviceName;

  private ServicesItemDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageStatus, @NonNull ConstraintLayout item,
      @NonNull TextView labelText, @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.imageStatus = imageStatus;
    this.item = item;
    this.labelText = labelText;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicesItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicesItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The new root is attached by hand afterwards so
    // that bind receives the root rather than the parent.
    View root = inflater.inflate(R.layout.services_item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesItemDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: image_status, item, label_text, service_name. If several views
    // are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.image_status;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.item;
      ConstraintLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ServicesItemDialogBinding((ConstraintLayout) rootView, imageStatus, item, labelText,
          serviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
