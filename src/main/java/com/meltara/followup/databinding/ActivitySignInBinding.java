/*
 * Abstract data-binding base for the sign-in layout. It exposes the email and password inputs,
 * their hints, the email alert, the show/hide toggle, the forgot-password link, the continue and
 * back buttons, a progress bar and a text view as final fields. The static methods delegate to
 * DataBindingUtil, which inflates or binds the layout and returns the binding as this type. The
 * fields are set once in the constructor and never change.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltara.followup.R;

/**
 * Data-binding class for activity_sign_in (what the data-binding compiler would generate); the views
 * are looked up by ActivitySignInBindingImpl.
 */
public abstract class ActivitySignInBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton1;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView emailAlert;

  @NonNull
  public final TextView emailHint;

  @NonNull
  public final EditText emailText;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ImageView matchedShowOrHide;

  @NonNull
  public final TextView passwordHint;

  @NonNull
  public final EditText passwordText;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final TextView text;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields it tracks; each
   * view parameter is stored in the field of the same name.
   */
  protected ActivitySignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton1, Button continueButton, TextView emailAlert, TextView emailHint,
      EditText emailText, TextView forgotPassword, ImageView matchedShowOrHide,
      TextView passwordHint, EditText passwordText, ProgressBar progressBar4, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton1 = backButton1;
    this.continueButton = continueButton;
    this.emailAlert = emailAlert;
    this.emailHint = emailHint;
    this.emailText = emailText;
    this.forgotPassword = forgotPassword;
    this.matchedShowOrHide = matchedShowOrHide;
    this.passwordHint = passwordHint;
    this.passwordText = passwordText;
    this.progressBar4 = progressBar4;
    this.text = text;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return DataBindingUtil.inflate(inflater, R.layout.activity_sign_in, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_sign_in, root, attachToRoot);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View view) {
    // DataBindingUtil.bind returns the binding for a view of this layout, typed to this class
    // through its generic return.
    return DataBindingUtil.bind(view);
  }
}
