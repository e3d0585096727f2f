/*
 * Holds typed references to the views of the overview_item layout, whose root is a
 * MaterialCardView containing a delete image and three text views. Both inflate overloads create
 * the layout and pass its root to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first one it cannot find. getRoot then returns the card so it
 * can be placed on screen or in a list.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;
import com.google.android.material.card.MaterialCardView;

public final class OverviewItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView deleteBtn;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView3;

  private OverviewItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView deleteBtn, @NonNull TextView labelName,
      @NonNull TextView textView1, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.labelName = labelName;
    this.textView1 = textView1;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the card, so layout_width and
    // similar attributes on the root are ignored. Use the three-argument overload when the card
    // goes into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the inflater returns the card itself rather than
    // the parent. The parent only supplies the card's layout params, and attaching is done by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.overview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run in the order deleteBtn, label_name, textView1, textView3. If only label_name is
    // absent, id still holds R.id.label_name when the break runs, and the message ends with its
    // resource name, such as <package>:id/label_name.
    missingId: {
      id = R.id.deleteBtn;
      AppCompatImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the message below, if the root that was passed in
      // is not a MaterialCardView.
      return new OverviewItemBinding((MaterialCardView) rootView, deleteBtn, labelName, textView1,
          textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
