/*
 * Collects the views of fragment_new_password into final fields: back and continue buttons, two
 * EditTexts, two ImageViews and a ProgressBar under a LinearLayout root. A caller obtains an
 * instance from inflate, which inflates the layout and forwards the root to bind, or from bind
 * directly for a tree inflated elsewhere. bind fills the fields in one pass and never returns a
 * partial binding: the first id without a view ends the pass with a NullPointerException carrying
 * that id's name.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;

/**
 * Binds fragment_new_password: two password fields, each with its own show/hide icon.
 */
public final class FragmentNewPasswordBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button continueButton;

  /**
   * matchedShowOrHide and matchedShowOrHide1 are two distinct ImageViews found by the ids
   * matched_showOrHide and matched_showOrHide1; the trailing 1 is part of the id.
   */
  @NonNull
  public final ImageView matchedShowOrHide;

  @NonNull
  public final ImageView matchedShowOrHide1;

  @NonNull
  public final EditText newPasswordText;

  /**
   * Required like every other field here; a layout without progressBar4 makes bind throw even if
   * nothing uses the bar.
   */
  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final EditText repeatPasswordText;

  /**
   * Private; only bind calls it, after every view has passed its null check.
   */
  private FragmentNewPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button continueButton,
      @NonNull ImageView matchedShowOrHide, @NonNull ImageView matchedShowOrHide1,
      @NonNull EditText newPasswordText, @NonNull ProgressBar progressBar4,
      @NonNull EditText repeatPasswordText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.matchedShowOrHide = matchedShowOrHide;
    this.matchedShowOrHide1 = matchedShowOrHide1;
    this.newPasswordText = newPasswordText;
    this.progressBar4 = progressBar4;
    this.repeatPasswordText = repeatPasswordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Lookups follow field order, so if both icons are missing the message names
      // matched_showOrHide, not matched_showOrHide1.
      id = R.id.matched_showOrHide;
      ImageView matchedShowOrHide = ViewBindings.findChildViewById(rootView, id);
      if (matchedShowOrHide == null) {
        break missingId;
      }

      id = R.id.matched_showOrHide1;
      ImageView matchedShowOrHide1 = ViewBindings.findChildViewById(rootView, id);
      if (matchedShowOrHide1 == null) {
        break missingId;
      }

      id = R.id.new_password_text;
      EditText newPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordText == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.repeat_password_text;
      EditText repeatPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type throws
      // ClassCastException.
      return new FragmentNewPasswordBinding((LinearLayout) rootView, backButton, continueButton,
          matchedShowOrHide, matchedShowOrHide1, newPasswordText, progressBar4, repeatPasswordText);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
