/*
 * Collects the seven child views of the bottom_sheet_dialog layout, which sit under a
 * ConstraintLayout root. inflate produces the tree and passes its root to bind. bind finds each
 * child by id in a fixed order and constructs the binding only when all of them exist; otherwise
 * it throws, naming the first absent view. The fields are final and public, so callers read the
 * views directly and a binding never switches to another tree.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;

public final class BottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addServiceButton;

  @NonNull
  public final AppCompatButton doneButton;

  @NonNull
  public final ProgressBar progressBar7;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final TextView serviceText;

  @NonNull
  public final View view;

  private BottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addServiceButton, @NonNull AppCompatButton doneButton,
      @NonNull ProgressBar progressBar7, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatEditText search, @NonNull TextView serviceText, @NonNull View view) {
    this.rootView = rootView;
    this.addServiceButton = addServiceButton;
    this.doneButton = doneButton;
    this.progressBar7 = progressBar7;
    this.recyclerView = recyclerView;
    this.search = search;
    this.serviceText = serviceText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, for a root that the caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here. attachToParent is honoured by the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.add_service_button;
      AppCompatButton addServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (addServiceButton == null) {
        break missingId;
      }

      // done_button and view are ids also used by add_car_dialog. Because findChildViewById
      // searches only under rootView, each binding gets the views of its own layout.
      id = R.id.done_button;
      AppCompatButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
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

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.service_text;
      TextView serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached after all seven lookups succeed. The cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new BottomSheetDialogBinding((ConstraintLayout) rootView, addServiceButton,
          doneButton, progressBar7, recyclerView, search, serviceText, view);
    }
    // getResourceName maps the id back to a name such as com.meltara.followup:id/search. A layout
    // lacking that view therefore fails with a NullPointerException that names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
