/*
 * Holds typed references to the seven child views of the brakes_item layout, which sit under a
 * ConstraintLayout root. A binding is built through inflate, which inflates the layout and calls
 * bind, or through bind on an existing root. bind calls the private constructor only after every
 * view is found. The field set is the same as in AutBrakesItemBinding, but inflate here loads
 * brakes_item instead of aut_brakes_item.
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

public final class BrakesItemBinding implements ViewBinding {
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

  private BrakesItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linear2,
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
  public static BrakesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrakesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. A true value is handled by addView
    // afterwards, so it requires a non-null parent.
    View root = inflater.inflate(R.layout.brakes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrakesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups follow field order: linear2, minus, must_replace, ok, plus, recommended, value.
    // The first one that comes back null ends the block and is the only id reported.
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

      return new BrakesItemBinding((ConstraintLayout) rootView, linear2, minusBtn, mustReplace, ok,
          plusBtn, recommended, value);
    }
    // The numeric id is turned into its resource name, so the thrown NullPointerException names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
