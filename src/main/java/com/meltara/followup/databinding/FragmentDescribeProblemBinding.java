/*
 * Gives typed access to the eleven required views of the fragment_describe_problem layout, under a
 * ConstraintLayout root. Both inflate overloads build the tree from that layout and delegate to
 * bind. bind resolves each id in turn and builds the binding only after all lookups succeed. On
 * the first missing id it throws, naming that id. The binding keeps no state beyond the view
 * references.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;

/**
 * Instances come only from bind, because the constructor is private; every public field is final
 * and non-null once built.
 */
public final class FragmentDescribeProblemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast fixes its type as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addServiceButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final ImageButton deleteBtn;

  @NonNull
  public final EditText describeProblem;

  @NonNull
  public final TextView details;

  @NonNull
  public final EditText problemName;

  @NonNull
  public final ProgressBar progressBar7;

  /**
   * Distinct from recyclerViewServices: each has its own id and its own null check in bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewServices;

  @NonNull
  public final TextView servicesText;

  /**
   * Called only after every lookup in bind has passed; it just stores the references.
   */
  private FragmentDescribeProblemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addServiceButton, @NonNull ImageButton backButton,
      @NonNull AppCompatButton continueButton, @NonNull ImageButton deleteBtn,
      @NonNull EditText describeProblem, @NonNull TextView details, @NonNull EditText problemName,
      @NonNull ProgressBar progressBar7, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewServices, @NonNull TextView servicesText) {
    this.rootView = rootView;
    this.addServiceButton = addServiceButton;
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.deleteBtn = deleteBtn;
    this.describeProblem = describeProblem;
    this.details = details;
    this.problemName = problemName;
    this.progressBar7 = progressBar7;
    this.recyclerView = recyclerView;
    this.recyclerViewServices = recyclerViewServices;
    this.servicesText = servicesText;
  }

  /**
   * Returns the root that bind received, typed to match the layout's root class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so no parent layout
   * parameters are applied.
   */
  @NonNull
  public static FragmentDescribeProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDescribeProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is given, so the parent only supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.fragment_describe_problem, parent, false);
    // Attaching with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so if a view is missing the root is already in the parent when
    // bind throws.
    return bind(root);
  }

  /**
   * Works on any root holding these ids; the root must be a ConstraintLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static FragmentDescribeProblemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // The first failing check decides the message: if add_service_button and details are both
      // absent, id stays add_service_button.
      id = R.id.add_service_button;
      AppCompatButton addServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (addServiceButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.describe_problem;
      EditText describeProblem = ViewBindings.findChildViewById(rootView, id);
      if (describeProblem == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.problem_name;
      EditText problemName = ViewBindings.findChildViewById(rootView, id);
      if (problemName == null) {
        break missingId;
      }

      id = R.id.progressBar7;
      ProgressBar progressBar7 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar7 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewServices;
      RecyclerView recyclerViewServices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewServices == null) {
        break missingId;
      }

      id = R.id.services_text;
      TextView servicesText = ViewBindings.findChildViewById(rootView, id);
      if (servicesText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found their views.
      return new FragmentDescribeProblemBinding((ConstraintLayout) rootView, addServiceButton,
          backButton, continueButton, deleteBtn, describeProblem, details, problemName,
          progressBar7, recyclerView, recyclerViewServices, servicesText);
    }
    // getResourceName turns the stored id into a readable package:id/entry string for the error.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so no partly built binding ever escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
