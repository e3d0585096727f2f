/*
 * Binds the plate_item card layout, exposing seventeen child views plus the card root. The
 * children are grouped as text fields, icons, two ConstraintLayout groups and a CardView. The
 * inflate overloads create the layout and send its root through bind. bind resolves the children
 * one by one in a fixed order and stops at the first missing one, reporting it by resource name.
 * The root is exposed twice, privately as rootView and publicly as mainView, and both hold the
 * same card. Callers read the public fields directly once bind has returned.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;
import com.google.android.material.card.MaterialCardView;

public final class PlateItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView acceptable;

  @NonNull
  public final TextView acceptableNum;

  @NonNull
  public final ImageView calendar;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView deviations;

  @NonNull
  public final ConstraintLayout deviationsAcceptable;

  @NonNull
  public final TextView deviationsNum;

  @NonNull
  public final TextView divider;

  /**
   * Holds the same MaterialCardView object as rootView and getRoot, because bind fills both from
   * the root passed in.
   */
  @NonNull
  public final MaterialCardView mainView;

  @NonNull
  public final TextView numServices;

  @NonNull
  public final TextView plateText;

  @NonNull
  public final AppCompatImageView seenIcon;

  @NonNull
  public final ConstraintLayout services;

  @NonNull
  public final TextView servicesTextView;

  /**
   * Typed as the androidx CardView rather than MaterialCardView, so through this field only
   * CardView methods are available.
   */
  @NonNull
  public final CardView statusCardView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView time;

  @NonNull
  public final TextView timeText;

  /**
   * bind passes the root card twice, once as rootView and once as mainView, so the two fields
   * always refer to one object.
   */
  private PlateItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView acceptable,
      @NonNull TextView acceptableNum, @NonNull ImageView calendar, @NonNull TextView dateText,
      @NonNull TextView deviations, @NonNull ConstraintLayout deviationsAcceptable,
      @NonNull TextView deviationsNum, @NonNull TextView divider,
      @NonNull MaterialCardView mainView, @NonNull TextView numServices,
      @NonNull TextView plateText, @NonNull AppCompatImageView seenIcon,
      @NonNull ConstraintLayout services, @NonNull TextView servicesTextView,
      @NonNull CardView statusCardView, @NonNull TextView statusText, @NonNull ImageView time,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.acceptable = acceptable;
    this.acceptableNum = acceptableNum;
    this.calendar = calendar;
    this.dateText = dateText;
    this.deviations = deviations;
    this.deviationsAcceptable = deviationsAcceptable;
    this.deviationsNum = deviationsNum;
    this.divider = divider;
    this.mainView = mainView;
    this.numServices = numServices;
    this.plateText = plateText;
    this.seenIcon = seenIcon;
    this.services = services;
    this.servicesTextView = servicesTextView;
    this.statusCardView = statusCardView;
    this.statusText = statusText;
    this.time = time;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the card's own layout_* attributes have no parent
    // to produce layout params and are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the card itself and not the parent group. The
    // parent, when given, only decides the layout params the card receives.
    View root = inflater.inflate(R.layout.plate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlateItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups follow the constructor's field order. For example, if acceptable, acceptable_num and
    // calendar are found but date_text is not, id is left at R.id.date_text. The message then ends
    // with a name such as <package>:id/date_text, and none of the later views are searched.
    missingId: {
      id = R.id.acceptable;
      TextView acceptable = ViewBindings.findChildViewById(rootView, id);
      if (acceptable == null) {
        break missingId;
      }

      id = R.id.acceptable_num;
      TextView acceptableNum = ViewBindings.findChildViewById(rootView, id);
      if (acceptableNum == null) {
        break missingId;
      }

      id = R.id.calendar;
      ImageView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.deviations;
      TextView deviations = ViewBindings.findChildViewById(rootView, id);
      if (deviations == null) {
        break missingId;
      }

      id = R.id.deviations_acceptable;
      ConstraintLayout deviationsAcceptable = ViewBindings.findChildViewById(rootView, id);
      if (deviationsAcceptable == null) {
        break missingId;
      }

      id = R.id.deviations_num;
      TextView deviationsNum = ViewBindings.findChildViewById(rootView, id);
      if (deviationsNum == null) {
        break missingId;
      }

      // divider is declared as a TextView, so the layout must use a TextView, or a subclass of it,
      // under this id.
      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // mainView is not looked up, because findChildViewById searches only the children of
      // rootView and would never return the root itself. Instead the root is cast directly, so
      // there is no null check for it. If the root is not a MaterialCardView, a ClassCastException
      // occurs here, but only after the first eight lookups have succeeded. If one of those is
      // missing, the NullPointerException below is thrown first.
      MaterialCardView mainView = (MaterialCardView) rootView;

      id = R.id.num_services;
      TextView numServices = ViewBindings.findChildViewById(rootView, id);
      if (numServices == null) {
        break missingId;
      }

      id = R.id.plate_text;
      TextView plateText = ViewBindings.findChildViewById(rootView, id);
      if (plateText == null) {
        break missingId;
      }

      id = R.id.seen_icon;
      AppCompatImageView seenIcon = ViewBindings.findChildViewById(rootView, id);
      if (seenIcon == null) {
        break missingId;
      }

      id = R.id.services;
      ConstraintLayout services = ViewBindings.findChildViewById(rootView, id);
      if (services == null) {
        break missingId;
      }

      id = R.id.services_textView;
      TextView servicesTextView = ViewBindings.findChildViewById(rootView, id);
      if (servicesTextView == null) {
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

      id = R.id.time;
      ImageView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // All seventeen children were found, so every field the constructor receives is non-null,
      // matching the @NonNull annotations.
      return new PlateItemBinding((MaterialCardView) rootView, acceptable, acceptableNum, calendar,
          dateText, deviations, deviationsAcceptable, deviationsNum, divider, mainView, numServices,
          plateText, seenIcon, services, servicesTextView, statusCardView, statusText, time,
          timeText);
    }
    // getResourceName turns the numeric id held when the block was left into its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
