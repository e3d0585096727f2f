/*
 * Binds the tire_depth_input layout, whose root is a MaterialCardView. It exposes a decimal
 * EditText, two ImageButtons, a LinearLayout and two Switches. Either inflate overload builds the
 * tree and passes it to bind. bind looks up the six children one by one and creates the binding
 * only when all are present. The first missing child ends bind with a NullPointerException
 * carrying that child's resource name.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;
import com.google.android.material.card.MaterialCardView;

public final class TireDepthInputBinding implements ViewBinding {
  /**
   * The root card is private and reached through getRoot. The six child views are public for
   * direct access by callers.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final EditText editTextNumberDecimal;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Switch reminder;

  @NonNull
  public final Switch reminder2;

  private TireDepthInputBinding(@NonNull MaterialCardView rootView,
      @NonNull EditText editTextNumberDecimal, @NonNull ImageButton imageButton,
      @NonNull ImageButton imageButton2, @NonNull LinearLayout linearLayout,
      @NonNull Switch reminder, @NonNull Switch reminder2) {
    this.rootView = rootView;
    this.editTextNumberDecimal = editTextNumberDecimal;
    this.imageButton = imageButton;
    this.imageButton2 = imageButton2;
    this.linearLayout = linearLayout;
    this.reminder = reminder;
    this.reminder2 = reminder2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TireDepthInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TireDepthInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. That keeps root as the card itself, and parent, if any, only
    // supplies layout params. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.tire_depth_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TireDepthInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before the lookup, so a break leaves id equal to the id of the view
    // that was not found. The order here decides which id is reported when several are missing.
    missingId: {
      id = R.id.editTextNumberDecimal;
      EditText editTextNumberDecimal = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumberDecimal == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.imageButton2;
      ImageButton imageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.reminder;
      Switch reminder = ViewBindings.findChildViewById(rootView, id);
      if (reminder == null) {
        break missingId;
      }

      id = R.id.reminder2;
      Switch reminder2 = ViewBindings.findChildViewById(rootView, id);
      if (reminder2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView; another root type throws
      // ClassCastException.
      return new TireDepthInputBinding((MaterialCardView) rootView, editTextNumberDecimal,
          imageButton, imageButton2, linearLayout, reminder, reminder2);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
