/*
 * Binds the measure_item layout: a constraint root holding two linear containers, minus and plus
 * buttons, two material switches and an EditText. Both inflate overloads call bind once the view
 * exists. bind either finds all seven children or throws, naming the first one that is absent.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class MeasureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final AppCompatButton minusBtn;

  @NonNull
  public final AppCompatButton plusBtn;

  @NonNull
  public final SwitchMaterial switch1;

  @NonNull
  public final SwitchMaterial switch2;

  @NonNull
  public final EditText value;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private MeasureItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linear2,
      @NonNull LinearLayout linear3, @NonNull AppCompatButton minusBtn,
      @NonNull AppCompatButton plusBtn, @NonNull SwitchMaterial switch1,
      @NonNull SwitchMaterial switch2, @NonNull EditText value) {
    this.rootView = rootView;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.minusBtn = minusBtn;
    this.plusBtn = plusBtn;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeasureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the view is returned detached and the caller must add it to a
    // hierarchy.
    View root = inflater.inflate(R.layout.measure_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasureItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The search order matches the field order: linear2, linear3, minusBtn, plusBtn, switch1,
      // switch2, value. If both plusBtn and value are absent, id still holds R.id.plusBtn when the
      // block is left, so the message names only plusBtn.
      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.minusBtn;
      AppCompatButton minusBtn = ViewBindings.findChildViewById(rootView, id);
      if (minusBtn == null) {
        break missingId;
      }

      id = R.id.plusBtn;
      AppCompatButton plusBtn = ViewBindings.findChildViewById(rootView, id);
      if (plusBtn == null) {
        break missingId;
      }

      id = R.id.switch1;
      SwitchMaterial switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      SwitchMaterial switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.value;
      EditText value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views.
      return new MeasureItemBinding((ConstraintLayout) rootView, linear2, linear3, minusBtn, plusBtn,
          switch1, switch2, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch a narrower exception type will not
    // intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
