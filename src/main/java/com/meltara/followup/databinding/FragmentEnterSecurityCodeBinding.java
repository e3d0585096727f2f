/*
 * Gives typed access to the six required views of the fragment_enter_security_code layout, whose
 * root is a LinearLayout. inflate builds the tree and passes its root to bind. bind checks each id
 * in a fixed order and creates the binding only when all are found. Otherwise it throws with the
 * resource name of the first one missing.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;

/**
 * Binds fragment_enter_security_code: the field for the code sent by email or SMS.
 */
public final class FragmentEnterSecurityCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EditText code;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ProgressBar progressBar4;

  /**
   * Only bound as a TextView; this class attaches no listener, so any click handling is set by the
   * caller.
   */
  @NonNull
  public final TextView sendCodeAgain;

  @NonNull
  public final TextView text1;

  /**
   * Private, and called only from bind after every view was found.
   */
  private FragmentEnterSecurityCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull EditText code, @NonNull Button continueButton,
      @NonNull ProgressBar progressBar4, @NonNull TextView sendCodeAgain, @NonNull TextView text1) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.code = code;
    this.continueButton = continueButton;
    this.progressBar4 = progressBar4;
    this.sendCodeAgain = sendCodeAgain;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no container, so the root gets no layout parameters from a parent.
   */
  @NonNull
  public static FragmentEnterSecurityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterSecurityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_enter_security_code, parent, false);
    // With a null parent and attach requested, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given root must hold all six ids and be a LinearLayout.
   */
  @NonNull
  public static FragmentEnterSecurityCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order decides the error: if back_button and text1 are both missing, the message names
      // back_button.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.send_code_again;
      TextView sendCodeAgain = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeAgain == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Reached only after all six views were found; the cast fails for a non-LinearLayout root.
      return new FragmentEnterSecurityCodeBinding((LinearLayout) rootView, backButton, code,
          continueButton, progressBar4, sendCodeAgain, text1);
    }
    // Turns the stored id into a package:id/entry name, then throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
