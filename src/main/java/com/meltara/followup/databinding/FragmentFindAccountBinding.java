/*
 * Gives typed access to the four required views of the fragment_find_account layout, under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind looks each id up in
 * order and creates the binding only when every view is present. The first missing id ends the
 * lookup with an exception naming it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;

/**
 * Binds fragment_find_account: the email field of the reset-password flow.
 */
public final class FragmentFindAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final EditText emailText;

  @NonNull
  public final ProgressBar progressBar4;

  /**
   * Called only from bind once all four lookups have passed.
   */
  private FragmentFindAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button continueButton, @NonNull EditText emailText,
      @NonNull ProgressBar progressBar4) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.emailText = emailText;
    this.progressBar4 = progressBar4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so no parent layout parameters are applied to the root.
   */
  @NonNull
  public static FragmentFindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; attaching is a separate addView.
    View root = inflater.inflate(R.layout.fragment_find_account, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout holding every id below.
   */
  @NonNull
  public static FragmentFindAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // With back_button and email_text both absent, the error names back_button, the first one
      // checked.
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

      id = R.id.email_text;
      EditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new FragmentFindAccountBinding((LinearLayout) rootView, backButton, continueButton,
          emailText, progressBar4);
    }
    // Builds the message from the resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
