/*
 * Gives typed access to the five required views of the fragment_change_password layout, whose root
 * is a LinearLayout. inflate builds the tree and passes it to bind. bind fetches each view by id
 * in order and constructs the binding only when all of them are present; otherwise it throws with
 * the name of the first missing id.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;
import com.meltara.followup.utils.CustomEditTextView;

/**
 * Binds fragment_change_password; last_name is the new-password field.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button continueButton;

  /**
   * Typed CustomEditTextView, so the typed assignment in bind throws ClassCastException if the
   * view under this id is a plain EditText.
   */
  @NonNull
  public final CustomEditTextView lastName;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final CustomEditTextView repeatPassword;

  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button continueButton,
      @NonNull CustomEditTextView lastName, @NonNull ProgressBar progressView,
      @NonNull CustomEditTextView repeatPassword) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.lastName = lastName;
    this.progressView = progressView;
    this.repeatPassword = repeatPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root's layout parameters from the XML are not applied.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching is done separately with addView.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters only for the error: with both continue_button and repeat_password absent,
      // the message names continue_button.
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

      id = R.id.last_name;
      CustomEditTextView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.repeat_password;
      CustomEditTextView repeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (repeatPassword == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException here.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, backButton, continueButton,
          lastName, progressView, repeatPassword);
    }
    // Maps the numeric id of the first missing view back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
