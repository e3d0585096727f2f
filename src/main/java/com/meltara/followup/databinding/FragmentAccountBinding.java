/*
 * View binding for the account screen layout, giving the LinearLayout root and four
 * ConstraintLayout rows for account, language, logout and password. inflate creates the tree and
 * hands it to bind. bind looks the rows up in a fixed order and throws NullPointerException naming
 * the first one it cannot find. The returned binding holds direct references to the rows, so
 * callers need no further lookups.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;

/**
 * Binds fragment_account: one clickable row per account action.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout accountConstraint;

  @NonNull
  public final ConstraintLayout languageConstraint;

  @NonNull
  public final ConstraintLayout logoutConstraint;

  @NonNull
  public final ConstraintLayout passwordConstraint;

  private FragmentAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout accountConstraint, @NonNull ConstraintLayout languageConstraint,
      @NonNull ConstraintLayout logoutConstraint, @NonNull ConstraintLayout passwordConstraint) {
    this.rootView = rootView;
    this.accountConstraint = accountConstraint;
    this.languageConstraint = languageConstraint;
    this.logoutConstraint = logoutConstraint;
    this.passwordConstraint = passwordConstraint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params. The view is attached only when asked,
    // and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants for the id and returns null
      // when it is absent, which sends control out of the labelled block.
      id = R.id.account_constraint;
      ConstraintLayout accountConstraint = ViewBindings.findChildViewById(rootView, id);
      if (accountConstraint == null) {
        break missingId;
      }

      id = R.id.language_constraint;
      ConstraintLayout languageConstraint = ViewBindings.findChildViewById(rootView, id);
      if (languageConstraint == null) {
        break missingId;
      }

      id = R.id.logout_constraint;
      ConstraintLayout logoutConstraint = ViewBindings.findChildViewById(rootView, id);
      if (logoutConstraint == null) {
        break missingId;
      }

      id = R.id.password_constraint;
      ConstraintLayout passwordConstraint = ViewBindings.findChildViewById(rootView, id);
      if (passwordConstraint == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentAccountBinding((LinearLayout) rootView, accountConstraint,
          languageConstraint, logoutConstraint, passwordConstraint);
    }
    // Reached only by a break, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
