/*
 * Binds the views of fragment_reset_password: a back button, a cancel control, two TextViews, a
 * continue button, two RadioButtons with their RadioGroup, and a ProgressBar, under a LinearLayout
 * root. inflate builds the tree and passes it to bind; bind resolves the nine views by id in field
 * order and returns the binding only when each is found, otherwise it throws with the resource
 * name of the first missing id. The fields are final, so the binding always refers to the views
 * found at bind time.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;

/**
 * Binds fragment_reset_password: the choice between email and SMS for the code.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Although named as a button, it is bound as a TextView, so only TextView methods are available
   * through this field without a cast.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final Button continueButton;

  /**
   * The two RadioButtons and their RadioGroup are three separate fields, each found by its own id;
   * the group is checked last.
   */
  @NonNull
  public final RadioButton emailRadioButton;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final RadioButton phoneRadioButton;

  /**
   * R.id.progressBar4 is one app-wide constant also used by FragmentNewPasswordBinding; that works
   * because each lookup is confined to the root it is given.
   */
  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Private; bind passes in only views it has checked for null.
   */
  private FragmentResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView cancelButton, @NonNull TextView codeText,
      @NonNull Button continueButton, @NonNull RadioButton emailRadioButton,
      @NonNull TextView emailText, @NonNull RadioButton phoneRadioButton,
      @NonNull ProgressBar progressBar4, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.codeText = codeText;
    this.continueButton = continueButton;
    this.emailRadioButton = emailRadioButton;
    this.emailText = emailText;
    this.phoneRadioButton = phoneRadioButton;
    this.progressBar4 = progressBar4;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by addView below, and with attachToParent
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked in field order, so with both back_button and radio_group missing the message names
      // back_button.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.code_text;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.email_radioButton;
      RadioButton emailRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (emailRadioButton == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.phone_radioButton;
      RadioButton phoneRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneRadioButton == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new FragmentResetPasswordBinding((LinearLayout) rootView, backButton, cancelButton,
          codeText, continueButton, emailRadioButton, emailText, phoneRadioButton, progressBar4,
          radioGroup);
    }
    // id still holds the value whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
