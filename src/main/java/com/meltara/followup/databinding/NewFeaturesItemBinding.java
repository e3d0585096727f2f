/*
 * Binds the new_features_item layout, a constraint root holding three parallel entries. Each entry
 * is a nested constraint layout with an image, an info text and a title text. Both inflate
 * overloads end in bind, which looks up all twelve children in entry order and either builds the
 * binding or throws for the first one absent. Fields are final and set once, so an instance keeps
 * referring to the same views for its whole life.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;

public final class NewFeaturesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first entry's views. The second and third groups below follow the same pattern:
   * constraint, image, info, title.
   */
  @NonNull
  public final ConstraintLayout firstItemConstraint;

  @NonNull
  public final ImageView firstItemImage;

  @NonNull
  public final TextView firstItemInfo;

  @NonNull
  public final TextView firstItemTitle;

  @NonNull
  public final ConstraintLayout secondItemConstraint;

  @NonNull
  public final ImageView secondItemImage;

  @NonNull
  public final TextView secondItemInfo;

  @NonNull
  public final TextView secondItemTitle;

  @NonNull
  public final ConstraintLayout thirdItemConstraint;

  @NonNull
  public final ImageView thirdItemImage;

  @NonNull
  public final TextView thirdItemInfo;

  @NonNull
  public final TextView thirdItemTitle;

  /**
   * Parameters use the same first, second, third grouping as the fields, with each group ordered
   * constraint, image, info, title. Many parameters share a type, so the compiler would not catch
   * two arguments swapped against bind.
   */
  private NewFeaturesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstItemConstraint, @NonNull ImageView firstItemImage,
      @NonNull TextView firstItemInfo, @NonNull TextView firstItemTitle,
      @NonNull ConstraintLayout secondItemConstraint, @NonNull ImageView secondItemImage,
      @NonNull TextView secondItemInfo, @NonNull TextView secondItemTitle,
      @NonNull ConstraintLayout thirdItemConstraint, @NonNull ImageView thirdItemImage,
      @NonNull TextView thirdItemInfo, @NonNull TextView thirdItemTitle) {
    this.rootView = rootView;
    this.firstItemConstraint = firstItemConstraint;
    this.firstItemImage = firstItemImage;
    this.firstItemInfo = firstItemInfo;
    this.firstItemTitle = firstItemTitle;
    this.secondItemConstraint = secondItemConstraint;
    this.secondItemImage = secondItemImage;
    this.secondItemInfo = secondItemInfo;
    this.secondItemTitle = secondItemTitle;
    this.thirdItemConstraint = thirdItemConstraint;
    this.thirdItemImage = thirdItemImage;
    this.thirdItemInfo = thirdItemInfo;
    this.thirdItemTitle = thirdItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFeaturesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFeaturesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it supplies layout params to the root, while attachment waits for
    // addView. If attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.new_features_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFeaturesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run through the first entry, then the second, then the third, and within each
      // entry go constraint, image, info, title. If the second entry's image and the whole third
      // entry are missing, id is R.id.second_item_image when the block is left, and only that name
      // is reported.
      id = R.id.first_item_constraint;
      ConstraintLayout firstItemConstraint = ViewBindings.findChildViewById(rootView, id);
      if (firstItemConstraint == null) {
        break missingId;
      }

      id = R.id.first_item_image;
      ImageView firstItemImage = ViewBindings.findChildViewById(rootView, id);
      if (firstItemImage == null) {
        break missingId;
      }

      id = R.id.first_item_info;
      TextView firstItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (firstItemInfo == null) {
        break missingId;
      }

      id = R.id.first_item_title;
      TextView firstItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstItemTitle == null) {
        break missingId;
      }

      // Second entry, checked only after all four first-entry views were found.
      id = R.id.second_item_constraint;
      ConstraintLayout secondItemConstraint = ViewBindings.findChildViewById(rootView, id);
      if (secondItemConstraint == null) {
        break missingId;
      }

      id = R.id.second_item_image;
      ImageView secondItemImage = ViewBindings.findChildViewById(rootView, id);
      if (secondItemImage == null) {
        break missingId;
      }

      id = R.id.second_item_info;
      TextView secondItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (secondItemInfo == null) {
        break missingId;
      }

      id = R.id.second_item_title;
      TextView secondItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondItemTitle == null) {
        break missingId;
      }

      // Third entry. A missing view here means the first eight were all found.
      id = R.id.third_item_constraint;
      ConstraintLayout thirdItemConstraint = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemConstraint == null) {
        break missingId;
      }

      id = R.id.third_item_image;
      ImageView thirdItemImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemImage == null) {
        break missingId;
      }

      id = R.id.third_item_info;
      TextView thirdItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemInfo == null) {
        break missingId;
      }

      id = R.id.third_item_title;
      TextView thirdItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views. A root that is not a ConstraintLayout
      // makes this cast throw ClassCastException.
      return new NewFeaturesItemBinding((ConstraintLayout) rootView, firstItemConstraint,
          firstItemImage, firstItemInfo, firstItemTitle, secondItemConstraint, secondItemImage,
          secondItemInfo, secondItemTitle, thirdItemConstraint, thirdItemImage, thirdItemInfo,
          thirdItemTitle);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
