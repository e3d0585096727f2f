/*
 * Binds the login_edit_text layout, a constraint root with an edit field, a hint text and an
 * image, into one object. Callers reach it through inflate, which creates the views, or through
 * bind on an existing view. In either case all three children are located before the binding
 * exists.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;

public final class LoginEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor, like the hint and image fields, and never replaced afterwards.
   */
  @NonNull
  public final AppCompatEditText matchedEditText;

  @NonNull
  public final AppCompatTextView matchedEditTextTopHint;

  @NonNull
  public final ImageView matchedShowOrHide;

  private LoginEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText matchedEditText,
      @NonNull AppCompatTextView matchedEditTextTopHint, @NonNull ImageView matchedShowOrHide) {
    this.rootView = rootView;
    this.matchedEditText = matchedEditText;
    this.matchedEditTextTopHint = matchedEditTextTopHint;
    this.matchedShowOrHide = matchedShowOrHide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than here, so the returned binding's root
    // is the inflated view, not the parent.
    View root = inflater.inflate(R.layout.login_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The three lookups run in order: edit text, hint, then image. id keeps whichever one failed
      // first.
      id = R.id.matched_editText;
      AppCompatEditText matchedEditText = ViewBindings.findChildViewById(rootView, id);
      if (matchedEditText == null) {
        break missingId;
      }

      id = R.id.matched_edit_text_top_hint;
      AppCompatTextView matchedEditTextTopHint = ViewBindings.findChildViewById(rootView, id);
      if (matchedEditTextTopHint == null) {
        break missingId;
      }

      id = R.id.matched_showOrHide;
      ImageView matchedShowOrHide = ViewBindings.findChildViewById(rootView, id);
      if (matchedShowOrHide == null) {
        break missingId;
      }

      return new LoginEditTextBinding((ConstraintLayout) rootView, matchedEditText,
          matchedEditTextTopHint, matchedShowOrHide);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
