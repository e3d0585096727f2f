/*
 * Binds the views of the fragment_tire_problem layout to typed fields, so callers reach them
 * without their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, which then hands the new root to bind, or passes an already inflated root straight to
 * bind. bind resolves every listed id beneath the root in a fixed order. It wraps four child views
 * in MeasureItemBinding objects and builds the instance only when all lookups succeed; the first
 * absent id ends the search with an exception naming it. The instance holds no state beyond these
 * final references.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;

/**
 * Every field is final and set once by the private constructor, so each reference keeps pointing
 * at the same view object for the life of the binding.
 */
public final class FragmentTireProblemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind requires it to be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addServiceButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout bottomButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout33;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final ImageButton deleteBtn;

  @NonNull
  public final EditText describeProblem;

  @NonNull
  public final TextView descriptionHint;

  @NonNull
  public final TextView details;

  /**
   * Not a view but a nested binding over the frontRight child, built in bind by
   * MeasureItemBinding.bind; callers reach that child's inner views through this object.
   */
  @NonNull
  public final MeasureItemBinding frontRight;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final TextView imagesText;

  @NonNull
  public final ConstraintLayout items;

  /**
   * Nested binding over the leftBack child, built the same way as frontRight; leftFront and
   * rightBack below follow the same pattern.
   */
  @NonNull
  public final MeasureItemBinding leftBack;

  @NonNull
  public final CardView leftBackCircle;

  @NonNull
  public final MeasureItemBinding leftFront;

  @NonNull
  public final CardView leftFrontCircle;

  @NonNull
  public final TextView measureText;

  @NonNull
  public final TextView problemHint;

  @NonNull
  public final EditText problemName;

  @NonNull
  public final ProgressBar progressBar7;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerViewServices;

  @NonNull
  public final MeasureItemBinding rightBack;

  @NonNull
  public final CardView rightBackCircle;

  @NonNull
  public final CardView rightFrontCircle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView servicesText;

  @NonNull
  public final TextView summerButton;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view6;

  @NonNull
  public final TextView winterBtn;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself checks nothing and just stores each reference. The argument order in
   * bind's call must match this parameter list exactly, because many parameters share a type and a
   * swap would still compile.
   */
  private FragmentTireProblemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addServiceButton, @NonNull ImageButton backButton,
      @NonNull ConstraintLayout bottomButton, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout33, @NonNull ConstraintLayout constraintLayout4,
      @NonNull AppCompatButton continueButton, @NonNull ImageButton deleteBtn,
      @NonNull EditText describeProblem, @NonNull TextView descriptionHint,
      @NonNull TextView details, @NonNull MeasureItemBinding frontRight,
      @NonNull Guideline guidelineHorizontal, @NonNull Guideline guidelineVertical,
      @NonNull TextView imagesText, @NonNull ConstraintLayout items, @NonNull MeasureItemBinding leftBack,
      @NonNull CardView leftBackCircle, @NonNull MeasureItemBinding leftFront,
      @NonNull CardView leftFrontCircle, @NonNull TextView measureText,
      @NonNull TextView problemHint, @NonNull EditText problemName, @NonNull ProgressBar progressBar7,
      @NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerViewServices,
      @NonNull MeasureItemBinding rightBack, @NonNull CardView rightBackCircle,
      @NonNull CardView rightFrontCircle, @NonNull NestedScrollView scrollView,
      @NonNull TextView servicesText, @NonNull TextView summerButton, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull ConstraintLayout topView, @NonNull View view1, @NonNull View view2,
      @NonNull View view6, @NonNull TextView winterBtn) {
    this.rootView = rootView;
    this.addServiceButton = addServiceButton;
    this.backButton = backButton;
    this.bottomButton = bottomButton;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout33 = constraintLayout33;
    this.constraintLayout4 = constraintLayout4;
    this.continueButton = continueButton;
    this.deleteBtn = deleteBtn;
    this.describeProblem = describeProblem;
    this.descriptionHint = descriptionHint;
    this.details = details;
    this.frontRight = frontRight;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVertical = guidelineVertical;
    this.imagesText = imagesText;
    this.items = items;
    this.leftBack = leftBack;
    this.leftBackCircle = leftBackCircle;
    this.leftFront = leftFront;
    this.leftFrontCircle = leftFrontCircle;
    this.measureText = measureText;
    this.problemHint = problemHint;
    this.problemName = problemName;
    this.progressBar7 = progressBar7;
    this.recyclerView1 = recyclerView1;
    this.recyclerViewServices = recyclerViewServices;
    this.rightBack = rightBack;
    this.rightBackCircle = rightBackCircle;
    this.rightFrontCircle = rightFrontCircle;
    this.scrollView = scrollView;
    this.servicesText = servicesText;
    this.summerButton = summerButton;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.topView = topView;
    this.view1 = view1;
    this.view2 = view2;
    this.view6 = view6;
    this.winterBtn = winterBtn;
  }

  /**
   * Returns the same root object that was passed to bind, typed as ConstraintLayout to meet the
   * ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching; with a null parent the
   * inflater has no container to build the root's layout params against, so the caller attaches
   * the root itself later.
   */
  @NonNull
  public static FragmentTireProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true, parent must be non-null,
   * because it is dereferenced to add the root.
   */
  @NonNull
  public static FragmentTireProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself, which bind needs, while
    // parent is still used to build layout params; the attaching is done by hand on the next lines
    // instead.
    View root = inflater.inflate(R.layout.fragment_tire_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id in the order written and returns a binding only
   * when all are present; none of the lookups is optional. It accepts any root whose layout
   * carries these ids, not only one produced by inflate here.
   */
  @NonNull
  public static FragmentTireProblemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The labeled block acts as a structured jump: each failed lookup breaks out to the error path
    // after the block, while full success returns from inside it, so the code after the block runs
    // only on failure.
    missingId: {
      // Each id is assigned before its lookup, so that when the lookup fails, id already names the
      // missing view for the message built after the block.
      id = R.id.add_service_button;
      // The lookup searches beneath rootView, and its result is cast to the declared type on
      // assignment. A view with the right id but another class therefore throws ClassCastException
      // here instead of taking the missing-id path.
      AppCompatButton addServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (addServiceButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      ConstraintLayout bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout33;
      ConstraintLayout constraintLayout33 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout33 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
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

      id = R.id.description_hint;
      TextView descriptionHint = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHint == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.frontRight;
      // Looked up as a plain View because only its presence is checked here; its contents are
      // handed to MeasureItemBinding.bind on the next step.
      View frontRight = ViewBindings.findChildViewById(rootView, id);
      if (frontRight == null) {
        break missingId;
      }
      // Any exception from MeasureItemBinding.bind is not caught here; it leaves this method as
      // is, bypassing the missing-id message below.
      MeasureItemBinding binding_frontRight = MeasureItemBinding.bind(frontRight);

      id = R.id.guidelineHorizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.guidelineVertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.images_text;
      TextView imagesText = ViewBindings.findChildViewById(rootView, id);
      if (imagesText == null) {
        break missingId;
      }

      id = R.id.items;
      ConstraintLayout items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.leftBack;
      View leftBack = ViewBindings.findChildViewById(rootView, id);
      if (leftBack == null) {
        break missingId;
      }
      MeasureItemBinding binding_leftBack = MeasureItemBinding.bind(leftBack);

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
      MeasureItemBinding binding_leftFront = MeasureItemBinding.bind(leftFront);

      id = R.id.leftFrontCircle;
      CardView leftFrontCircle = ViewBindings.findChildViewById(rootView, id);
      if (leftFrontCircle == null) {
        break missingId;
      }

      id = R.id.measure_text;
      TextView measureText = ViewBindings.findChildViewById(rootView, id);
      if (measureText == null) {
        break missingId;
      }

      id = R.id.problem_hint;
      TextView problemHint = ViewBindings.findChildViewById(rootView, id);
      if (problemHint == null) {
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
      MeasureItemBinding binding_rightBack = MeasureItemBinding.bind(rightBack);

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

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.services_text;
      TextView servicesText = ViewBindings.findChildViewById(rootView, id);
      if (servicesText == null) {
        break missingId;
      }

      id = R.id.summer_button;
      TextView summerButton = ViewBindings.findChildViewById(rootView, id);
      if (summerButton == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.topView;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Declared as plain View, so a view of any class with this id satisfies the lookup; only its
      // presence is required.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.winterBtn;
      TextView winterBtn = ViewBindings.findChildViewById(rootView, id);
      if (winterBtn == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires the layout's root to be a
      // ConstraintLayout, and any other root type throws ClassCastException here even though all
      // children were found.
      return new FragmentTireProblemBinding((ConstraintLayout) rootView, addServiceButton,
          backButton, bottomButton, constraintLayout, constraintLayout2, constraintLayout3,
          constraintLayout33, constraintLayout4, continueButton, deleteBtn, describeProblem,
          descriptionHint, details, binding_frontRight, guidelineHorizontal, guidelineVertical,
          imagesText, items, binding_leftBack, leftBackCircle, binding_leftFront, leftFrontCircle,
          measureText, problemHint, problemName, progressBar7, recyclerView1, recyclerViewServices,
          binding_rightBack, rightBackCircle, rightFrontCircle, scrollView, servicesText, summerButton,
          textView4, textView5, textView6, textView7, topView, view1, view2, view6, winterBtn);
    }
    // Turns the numeric id into its full resource name for the message. For example, if
    // add_service_button is found but back_button is not, id still holds the back_button id and
    // the message ends with id/back_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException; no binding is partly built, since the constructor never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
