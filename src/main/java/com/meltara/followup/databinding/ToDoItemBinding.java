/*
 * Binds the to_do_item layout, whose root is a MaterialCardView, and exposes fourteen views as
 * public final fields. These are images, text views, two nested ConstraintLayouts, three plain
 * Views, and the root card again as mainView. The inflate overloads create the tree and hand it to
 * bind. bind resolves thirteen of those views by id in a fixed order. mainView is never looked up;
 * it is taken from the root. A binding exists only once all lookups succeed, and the first failed
 * lookup throws a NullPointerException naming its id.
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
import com.google.android.material.card.MaterialCardView;

public final class ToDoItemBinding implements ViewBinding {
  /**
   * getRoot returns this same card, so it and mainView always refer to one object.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView calendar;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final ConstraintLayout carModel;

  @NonNull
  public final TextView dateText;

  /**
   * This field is filled from rootView rather than by an id lookup, so it is the same view that
   * getRoot returns. Changing its appearance or listeners changes the whole item card.
   */
  @NonNull
  public final MaterialCardView mainView;

  @NonNull
  public final ImageView markImage;

  @NonNull
  public final TextView markTitle;

  @NonNull
  public final TextView numServices;

  @NonNull
  public final ConstraintLayout plate;

  @NonNull
  public final TextView plateText;

  @NonNull
  public final TextView statusText;

  /**
   * view, view1 and viewBottom are typed only as View, so callers get just the base View methods
   * unless they cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View viewBottom;

  /**
   * The arguments keep the field order, with mainView in fifth place. Any field added here must
   * also be added in the same position at the single call in bind.
   */
  private ToDoItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView calendar,
      @NonNull ImageView carImage, @NonNull ConstraintLayout carModel, @NonNull TextView dateText,
      @NonNull MaterialCardView mainView, @NonNull ImageView markImage,
      @NonNull TextView markTitle, @NonNull TextView numServices, @NonNull ConstraintLayout plate,
      @NonNull TextView plateText, @NonNull TextView statusText, @NonNull View view,
      @NonNull View view1, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.carImage = carImage;
    this.carModel = carModel;
    this.dateText = dateText;
    this.mainView = mainView;
    this.markImage = markImage;
    this.markTitle = markTitle;
    this.numServices = numServices;
    this.plate = plate;
    this.plateText = plateText;
    this.statusText = statusText;
    this.view = view;
    this.view1 = view1;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToDoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToDoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so root stays the card itself and not the parent. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.to_do_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToDoItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the most recent lookup id. A break out of this block therefore reports the first of
    // the thirteen ids that was not found, checked in the order below.
    missingId: {
      id = R.id.calendar;
      ImageView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.car_image;
      ImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.car_model;
      ConstraintLayout carModel = ViewBindings.findChildViewById(rootView, id);
      if (carModel == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The root card itself serves as mainView
      MaterialCardView mainView = (MaterialCardView) rootView;

      // mainView needs no null check because it is rootView itself. The id checks resume here with
      // mark_image.
      id = R.id.mark_image;
      ImageView markImage = ViewBindings.findChildViewById(rootView, id);
      if (markImage == null) {
        break missingId;
      }

      id = R.id.mark_title;
      TextView markTitle = ViewBindings.findChildViewById(rootView, id);
      if (markTitle == null) {
        break missingId;
      }

      id = R.id.num_services;
      TextView numServices = ViewBindings.findChildViewById(rootView, id);
      if (numServices == null) {
        break missingId;
      }

      id = R.id.plate;
      ConstraintLayout plate = ViewBindings.findChildViewById(rootView, id);
      if (plate == null) {
        break missingId;
      }

      id = R.id.plate_text;
      TextView plateText = ViewBindings.findChildViewById(rootView, id);
      if (plateText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the same card is passed twice, as root and
      // as mainView. A root of another type already fails at the earlier cast with
      // ClassCastException.
      return new ToDoItemBinding((MaterialCardView) rootView, calendar, carImage, carModel,
          dateText, mainView, markImage, markTitle, numServices, plate, plateText, statusText, view,
          view1, viewBottom);
    }
    // This line is reached only by a break. getResourceName turns the stored id into a name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
