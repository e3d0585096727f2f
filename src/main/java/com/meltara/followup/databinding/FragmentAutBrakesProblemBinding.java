/*
 * Binds the fragment_aut_brakes_problem layout to typed final fields so callers can reach its
 * views without doing their own id lookups. Both inflate overloads build the view tree and pass
 * its top view to bind. bind looks up each required child by id in a fixed order, wraps four
 * included sub-layouts in AutBrakesItemBinding, and calls the private constructor only once every
 * lookup has succeeded. If any id is absent, bind throws a NullPointerException that names the
 * first missing one. An instance only holds references, and getRoot returns the top
 * ConstraintLayout.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
 * Instances can only come from bind, either directly or through inflate, because the constructor
 * is private. Every field is final, so a binding stays tied to the one view tree it was built
 * from; a newly inflated tree needs a new binding.
 */
public final class FragmentAutBrakesProblemBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; the cast in bind ensures it is a ConstraintLayout.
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
  public final ImageView cardView1;

  @NonNull
  public final ImageView cardView2;

  @NonNull
  public final ImageButton cardView3;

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
   * Holds a binding built from the included view with id frontRight, not the view itself.
   * leftBack, leftFront and rightBack are built the same way, while the four Circle fields are
   * plain CardView lookups.
   */
  @NonNull
  public final AutBrakesItemBinding frontRight;

  /**
   * Guidelines only position other views, but they are still required here: bind fails if either
   * id is absent.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final TextView imagesText;

  @NonNull
  public final ConstraintLayout items;

  @NonNull
  public final AutBrakesItemBinding leftBack;

  @NonNull
  public final CardView leftBackCircle;

  @NonNull
  public final AutBrakesItemBinding leftFront;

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
  public final AutBrakesItemBinding rightBack;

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

  /**
   * view1, view2 and view6 are typed as plain View, so callers need a cast to use anything beyond
   * View methods.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view6;

  @NonNull
  public final TextView winterBtn;

  private FragmentAutBrakesProblemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addServiceButton, @NonNull ImageButton backButton,
      @NonNull ConstraintLayout bottomButton, @NonNull ImageView cardView1,
      @NonNull ImageView cardView2, @NonNull ImageButton cardView3,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout33,
      @NonNull ConstraintLayout constraintLayout4, @NonNull AppCompatButton continueButton,
      @NonNull ImageButton deleteBtn, @NonNull EditText describeProblem,
      @NonNull TextView descriptionHint, @NonNull TextView details,
      @NonNull AutBrakesItemBinding frontRight, @NonNull Guideline guidelineHorizontal,
      @NonNull Guideline guidelineVertical, @NonNull TextView imagesText,
      @NonNull ConstraintLayout items, @NonNull AutBrakesItemBinding leftBack,
      @NonNull CardView leftBackCircle, @NonNull AutBrakesItemBinding leftFront,
      @NonNull CardView leftFrontCircle, @NonNull TextView measureText,
      @NonNull TextView problemHint, @NonNull EditText problemName,
      @NonNull ProgressBar progressBar7, @NonNull RecyclerView recyclerView1,
      @NonNull RecyclerView recyclerViewServices, @NonNull AutBrakesItemBinding rightBack,
      @NonNull CardView rightBackCircle, @NonNull CardView rightFrontCircle,
      @NonNull NestedScrollView scrollView, @NonNull TextView servicesText,
      @NonNull TextView summerButton, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull ConstraintLayout topView,
      @NonNull View view1, @NonNull View view2, @NonNull View view6, @NonNull TextView winterBtn) {
    this.rootView = rootView;
    this.addServiceButton = addServiceButton;
    this.backButton = backButton;
    this.bottomButton = bottomButton;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent. LayoutInflater then has no parent to build LayoutParams from, so the root's
   * layout_ attributes are not applied until the caller attaches the root with params of its own.
   */
  @NonNull
  public static FragmentAutBrakesProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutBrakesProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams that match the
    // parent without attaching the view. The call then returns the layout's own root; with true it
    // would return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_aut_brakes_problem, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root whether or not it was attached, so both paths produce the same
    // binding.
    return bind(root);
  }

  /**
   * Also works on a tree that was inflated elsewhere, as long as its top view is a
   * ConstraintLayout and contains every id listed below.
   */
  @NonNull
  public static FragmentAutBrakesProblemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. Execution then
    // falls through to the error code below, with id still set to the lookup that failed.
    missingId: {
      // id is set before each lookup, so after a break it names the view that was not found. The
      // order of these blocks decides which id is reported when several are missing.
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

      id = R.id.bottom_button;
      ConstraintLayout bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.card_view1;
      ImageView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.card_view2;
      ImageView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.card_view3;
      ImageButton cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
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
      // Typed as View because its only use is to be handed to AutBrakesItemBinding.bind.
      View frontRight = ViewBindings.findChildViewById(rootView, id);
      if (frontRight == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the lookups that follow.
      // What counts as valid inside it is decided by AutBrakesItemBinding.
      AutBrakesItemBinding binding_frontRight = AutBrakesItemBinding.bind(frontRight);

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
      AutBrakesItemBinding binding_leftBack = AutBrakesItemBinding.bind(leftBack);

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
      AutBrakesItemBinding binding_leftFront = AutBrakesItemBinding.bind(leftFront);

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
      AutBrakesItemBinding binding_rightBack = AutBrakesItemBinding.bind(rightBack);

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

      // The cast throws ClassCastException if the root is not a ConstraintLayout. Arguments are
      // positional: neighbours of the same type, such as textView4 to textView7 or the three
      // Views, would be swapped without any compile error if this order stopped matching the
      // constructor's.
      return new FragmentAutBrakesProblemBinding((ConstraintLayout) rootView, addServiceButton,
          backButton, bottomButton, cardView1, cardView2, cardView3, constraintLayout,
          constraintLayout2, constraintLayout3, constraintLayout33, constraintLayout4,
          continueButton, deleteBtn, describeProblem, descriptionHint, details, binding_frontRight,
          guidelineHorizontal, guidelineVertical, imagesText, items, binding_leftBack, leftBackCircle,
          binding_leftFront, leftFrontCircle, measureText, problemHint, problemName, progressBar7,
          recyclerView1, recyclerViewServices, binding_rightBack, rightBackCircle, rightFrontCircle,
          scrollView, servicesText, summerButton, textView4, textView5, textView6, textView7,
          topView, view1, view2, view6, winterBtn);
    }
    // getResourceName returns the full package:type/entry form. For example, if card_view2 is
    // absent, id still holds R.id.card_view2 and the message ends with
    // com.meltara.followup:id/card_view2. An id with no resource entry would make this call throw
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the block stops at the first failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
