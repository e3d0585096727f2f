/*
 * Binds the aut_brakes_item layout, a ConstraintLayout root with seven required child views.
 * inflate creates the view tree and delegates to bind, which finds every child by id and only then
 * calls the private constructor, so every public field of a returned binding is non-null. Its
 * fields and id lookups match BrakesItemBinding line for line; the two classes differ only in
 * which layout resource inflate loads.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;

public final class AutBrakesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final AppCompatButton minusBtn;

  @NonNull
  public final ImageButton mustReplace;

  @NonNull
  public final ImageButton ok;

  @NonNull
  public final AppCompatButton plusBtn;

  @NonNull
  public final ImageButton recommended;

  @NonNull
  public final EditText value;

  private AutBrakesItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linear2,
      @NonNull AppCompatButton minusBtn, @NonNull ImageButton mustReplace,
      @NonNull ImageButton ok, @NonNull AppCompatButton plusBtn,
      @NonNull ImageButton recommended, @NonNull EditText value) {
    this.rootView = rootView;
    this.linear2 = linear2;
    this.minusBtn = minusBtn;
    this.mustReplace = mustReplace;
    this.ok = ok;
    this.plusBtn = plusBtn;
    this.recommended = recommended;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutBrakesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout parameters and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutBrakesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so the call returns the layout's own root. With
    // attachToParent true, a null parent would throw at addView.
    View root = inflater.inflate(R.layout.aut_brakes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutBrakesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check breaks out of this block on a null result while id still holds the id just tried.
    // The code after the block turns that id into a resource name for the exception.
    missingId: {
      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.minusBtn;
      AppCompatButton minusBtn = ViewBindings.findChildViewById(rootView, id);
      if (minusBtn == null) {
        break missingId;
      }

      id = R.id.must_replace;
      ImageButton mustReplace = ViewBindings.findChildViewById(rootView, id);
      if (mustReplace == null) {
        break missingId;
      }

      id = R.id.ok;
      ImageButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.plusBtn;
      AppCompatButton plusBtn = ViewBindings.findChildViewById(rootView, id);
      if (plusBtn == null) {
        break missingId;
      }

      id = R.id.recommended;
      ImageButton recommended = ViewBindings.findChildViewById(rootView, id);
      if (recommended == null) {
        break missingId;
      }

      id = R.id.value;
      EditText value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new AutBrakesItemBinding((ConstraintLayout) rootView, linear2, minusBtn, mustReplace,
          ok, plusBtn, recommended, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
