/*
 * Binds the new_inspection_item layout: a card root holding eight children with the ids
 * add_button, image_status, item, required_image, required_text, textView1, view1 and
 * wheels_image. The two inflate overloads create the card and pass it to bind. bind returns a
 * binding only when every child exists, and otherwise throws with the first missing id.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;
import com.google.android.material.card.MaterialCardView;

public final class NewInspectionItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final ImageButton imageStatus;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final ImageView requiredImage;

  @NonNull
  public final TextView requiredText;

  @NonNull
  public final TextView textView1;

  /**
   * Typed as plain View, so any view class carrying the view1 id satisfies the lookup, and callers
   * get no subclass methods without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final ImageView wheelsImage;

  /**
   * The children follow the root in alphabetical order of field name, which is also the order bind
   * looks them up.
   */
  private NewInspectionItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView addButton,
      @NonNull ImageButton imageStatus, @NonNull ConstraintLayout item,
      @NonNull ImageView requiredImage, @NonNull TextView requiredText,
      @NonNull TextView textView1, @NonNull View view1, @NonNull ImageView wheelsImage) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.imageStatus = imageStatus;
    this.item = item;
    this.requiredImage = requiredImage;
    this.requiredText = requiredText;
    this.textView1 = textView1;
    this.view1 = view1;
    this.wheelsImage = wheelsImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewInspectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewInspectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.new_inspection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewInspectionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_button;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.image_status;
      // The generic result is cast to ImageButton when assigned, so a different view class at
      // image_status fails with ClassCastException rather than the missing-view exception.
      ImageButton imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.item;
      ConstraintLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.required_image;
      ImageView requiredImage = ViewBindings.findChildViewById(rootView, id);
      if (requiredImage == null) {
        break missingId;
      }

      id = R.id.required_text;
      TextView requiredText = ViewBindings.findChildViewById(rootView, id);
      if (requiredText == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The last lookup, so a missing wheels_image is reported only when all seven views before it
      // were found.
      id = R.id.wheels_image;
      ImageView wheelsImage = ViewBindings.findChildViewById(rootView, id);
      if (wheelsImage == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView makes this cast throw ClassCastException.
      return new NewInspectionItemBinding((MaterialCardView) rootView, addButton, imageStatus, item,
          requiredImage, requiredText, textView1, view1, wheelsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
