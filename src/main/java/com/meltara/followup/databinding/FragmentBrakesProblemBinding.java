/*
 * Gives typed access to the views of the fragment_brakes_problem layout. The inflate overloads
 * build the view tree from that layout and hand its root to bind. bind looks up every required
 * child by id in a fixed order, wraps the four included item layouts with BrakesItemBinding.bind,
 * and only then calls the constructor, whose final fields keep the results. The binding holds
 * nothing but these view references, and getRoot returns the root the fragment displays. If any
 * lookup fails, bind throws instead of returning a partly filled binding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;

/**
 * Fields are public final and set once in the private constructor, which only bind calls, so a
 * built instance never has a null field.
 */
public final class FragmentBrakesProblemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
   * root to that class.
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

  /**
   * Holds a binding of an included item layout rather than a plain view: bind finds the include's
   * root by id and wraps it with BrakesItemBinding.bind.
   */
  @NonNull
  public final BrakesItemBinding frontRight;

  @NonNull
  public final BrakesItemBinding leftBack;

  /**
   * One of four CardViews (leftBackCircle, leftFrontCircle, rightBackCircle, rightFrontCircle)
   * found directly by id, unlike the four BrakesItemBinding fields.
   */
  @NonNull
  public final CardView leftBackCircle;

  @NonNull
  public final BrakesItemBinding leftFront;

  @NonNull
  public final CardView leftFrontCircle;

  @NonNull
  public final EditText problemName;

  @NonNull
  public final ProgressBar progressBar7;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerViewServices;

  @NonNull
  public final BrakesItemBinding rightBack;

  @NonNull
  public final CardView rightBackCircle;

  @NonNull
  public final CardView rightFrontCircle;

  @NonNull
  public final TextView servicesText;

  /**
   * Called only from bind after every lookup has succeeded, so no argument is null; it stores them
   * and checks nothing itself.
   */
  private FragmentBrakesProblemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addServiceButton, @NonNull ImageButton backButton,
      @NonNull AppCompatButton continueButton, @NonNull ImageButton deleteBtn,
      @NonNull EditText describeProblem, @NonNull TextView details,
      @NonNull BrakesItemBinding frontRight, @NonNull BrakesItemBinding leftBack,
      @NonNull CardView leftBackCircle, @NonNull BrakesItemBinding leftFront,
      @NonNull CardView leftFrontCircle, @NonNull EditText problemName,
      @NonNull ProgressBar progressBar7, @NonNull RecyclerView recyclerView1,
      @NonNull RecyclerView recyclerViewServices, @NonNull BrakesItemBinding rightBack,
      @NonNull CardView rightBackCircle, @NonNull CardView rightFrontCircle,
      @NonNull TextView servicesText) {
    this.rootView = rootView;
    this.addServiceButton = addServiceButton;
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.deleteBtn = deleteBtn;
    this.describeProblem = describeProblem;
    this.details = details;
    this.frontRight = frontRight;
    this.leftBack = leftBack;
    this.leftBackCircle = leftBackCircle;
    this.leftFront = leftFront;
    this.leftFrontCircle = leftFrontCircle;
    this.problemName = problemName;
    this.progressBar7 = progressBar7;
    this.recyclerView1 = recyclerView1;
    this.recyclerViewServices = recyclerViewServices;
    this.rightBack = rightBack;
    this.rightBackCircle = rightBackCircle;
    this.rightFrontCircle = rightFrontCircle;
    this.servicesText = servicesText;
  }

  /**
   * Returns the same root that bind received, narrowed to ConstraintLayout, to satisfy
   * ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout parameters from a parent; use the
   * three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentBrakesProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrakesProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the parent is used only to build the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_brakes_problem, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so
    // attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing-view failure leaves the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere; rootView must be a ConstraintLayout or the final cast
   * throws ClassCastException, and it must contain every id looked up below.
   */
  @NonNull
  public static FragmentBrakesProblemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order. If both back_button and services_text
      // are absent, id still holds back_button when the block is left, so only that name reaches
      // the message.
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

      id = R.id.frontRight;
      // The include is fetched as a plain View because only its root carries this id; the typed
      // wrapper comes from the next step.
      View frontRight = ViewBindings.findChildViewById(rootView, id);
      if (frontRight == null) {
        break missingId;
      }
      // Wrapped right after its null check and before the next lookup, so whatever
      // BrakesItemBinding.bind does on failure happens ahead of the later ids.
      BrakesItemBinding binding_frontRight = BrakesItemBinding.bind(frontRight);

      id = R.id.leftBack;
      View leftBack = ViewBindings.findChildViewById(rootView, id);
      if (leftBack == null) {
        break missingId;
      }
      BrakesItemBinding binding_leftBack = BrakesItemBinding.bind(leftBack);

      id = R.id.leftBackCircle;
      CardView leftBackCircle = ViewBindings.findChildViewById(rootView, id);
      if (leftBackCircle == null) {
        break missingId;
      }

      id = R.id.leftFront;
      View leftFront = ViewBindings.findChildViewById(rootView, id);
      if (leftFront == null) {
        break missingId;
      }
      BrakesItemBinding binding_leftFront = BrakesItemBinding.bind(leftFront);

      id = R.id.leftFrontCircle;
      CardView leftFrontCircle = ViewBindings.findChildViewById(rootView, id);
      if (leftFrontCircle == null) {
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

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerViewServices;
      RecyclerView recyclerViewServices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewServices == null) {
        break missingId;
      }

      id = R.id.rightBack;
      View rightBack = ViewBindings.findChildViewById(rootView, id);
      if (rightBack == null) {
        break missingId;
      }
      BrakesItemBinding binding_rightBack = BrakesItemBinding.bind(rightBack);

      id = R.id.rightBackCircle;
      CardView rightBackCircle = ViewBindings.findChildViewById(rootView, id);
      if (rightBackCircle == null) {
        break missingId;
      }

      id = R.id.rightFrontCircle;
      CardView rightFrontCircle = ViewBindings.findChildViewById(rootView, id);
      if (rightFrontCircle == null) {
        break missingId;
      }

      id = R.id.services_text;
      TextView servicesText = ViewBindings.findChildViewById(rootView, id);
      if (servicesText == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new FragmentBrakesProblemBinding((ConstraintLayout) rootView, addServiceButton,
          backButton, continueButton, deleteBtn, describeProblem, details, binding_frontRight,
          binding_leftBack, leftBackCircle, binding_leftFront, leftFrontCircle, problemName,
          progressBar7, recyclerView1, recyclerViewServices, binding_rightBack, rightBackCircle,
          rightFrontCircle, servicesText);
    }
    // Turns the failing numeric id into its full resource name in the package:id/entry form, so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that wants to handle a missing view must catch
    // that type; nothing is returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
