/*
 * Gives typed access to the nine required views of the fragment_edit_profile layout, including a
 * CountryCodePicker from the com.hbb20 library. inflate creates the view tree and hands its root
 * to bind, which looks up every id in order. It constructs the binding only when each view exists
 * and has the declared type, and otherwise throws on the first missing id.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;
import com.hbb20.CountryCodePicker;

/**
 * Binds fragment_edit_profile, whose root is a ScrollView.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * getRoot returns this as a ScrollView, so callers can use its scrolling methods without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Library widget found by id like the framework views; bind fails if the layout lacks it or
   * gives it another class.
   */
  @NonNull
  public final CountryCodePicker codePicker;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText phoneNumber;

  /**
   * Declared as TextView, so any view under profile_image must be a TextView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView profileImage;

  @NonNull
  public final ProgressBar progressView;

  /**
   * Private and called only from bind once all lookups have passed.
   */
  private FragmentEditProfileBinding(@NonNull ScrollView rootView, @NonNull ImageButton backButton,
      @NonNull CountryCodePicker codePicker, @NonNull Button continueButton,
      @NonNull EditText email, @NonNull EditText lastName, @NonNull EditText name,
      @NonNull EditText phoneNumber, @NonNull TextView profileImage,
      @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.codePicker = codePicker;
    this.continueButton = continueButton;
    this.email = email;
    this.lastName = lastName;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.profileImage = profileImage;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root's XML layout parameters are ignored.
   */
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout parameters, because attach is always false here.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    // A null parent with attachToParent true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ScrollView containing every id below, otherwise bind throws.
   */
  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked in constructor order; with both back_button and email missing, the error names
      // back_button.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.code_picker;
      CountryCodePicker codePicker = ViewBindings.findChildViewById(rootView, id);
      if (codePicker == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.profile_image;
      TextView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded; the cast needs a ScrollView root.
      return new FragmentEditProfileBinding((ScrollView) rootView, backButton, codePicker,
          continueButton, email, lastName, name, phoneNumber, profileImage, progressView);
    }
    // Converts the id left in the variable into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
