/*
 * Binds the brakes_radiobuttons layout, a LinearLayout root holding a radio group and three radio
 * buttons. inflate builds the tree and passes its root to bind. bind fetches the three buttons and
 * then the group by id, each searched under the root, and builds the binding once all four are
 * found. getRoot returns the LinearLayout, unlike the ConstraintLayout roots of the neighbouring
 * bindings.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;

public final class BrakesRadiobuttonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton forRent;

  @NonNull
  public final AppCompatRadioButton forSale;

  @NonNull
  public final AppCompatRadioButton giveAway;

  @NonNull
  public final RadioGroup listingRadioGroup;

  private BrakesRadiobuttonsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton forRent, @NonNull AppCompatRadioButton forSale,
      @NonNull AppCompatRadioButton giveAway, @NonNull RadioGroup listingRadioGroup) {
    this.rootView = rootView;
    this.forRent = forRent;
    this.forSale = forSale;
    this.giveAway = giveAway;
    this.listingRadioGroup = listingRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrakesRadiobuttonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrakesRadiobuttonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and is added to parent only when attachToParent is true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.brakes_radiobuttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrakesRadiobuttonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id records each lookup in turn. A missing button breaks out before the group is checked,
      // so only the first absent view is reported.
      id = R.id.for_rent;
      AppCompatRadioButton forRent = ViewBindings.findChildViewById(rootView, id);
      if (forRent == null) {
        break missingId;
      }

      id = R.id.for_sale;
      AppCompatRadioButton forSale = ViewBindings.findChildViewById(rootView, id);
      if (forSale == null) {
        break missingId;
      }

      id = R.id.give_away;
      AppCompatRadioButton giveAway = ViewBindings.findChildViewById(rootView, id);
      if (giveAway == null) {
        break missingId;
      }

      id = R.id.listing_radio_group;
      RadioGroup listingRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (listingRadioGroup == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BrakesRadiobuttonsBinding((LinearLayout) rootView, forRent, forSale, giveAway,
          listingRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
