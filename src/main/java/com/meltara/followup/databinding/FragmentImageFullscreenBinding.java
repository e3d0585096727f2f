/*
 * Wraps the views of the fragment_image_fullscreen layout so callers reach them through typed
 * fields instead of repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind, which looks up the button and the BigImageView by id and throws, naming the id, if
 * either is absent. getRoot hands back the same root that bind received, typed as
 * ConstraintLayout.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.piasy.biv.view.BigImageView;
import com.meltara.followup.R;

public final class FragmentImageFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button2;

  @NonNull
  public final BigImageView mBigImage;

  /**
   * Private, so an instance only comes from bind, after each view has been checked for null.
   */
  private FragmentImageFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button2, @NonNull BigImageView mBigImage) {
    this.rootView = rootView;
    this.button2 = button2;
    this.mBigImage = mBigImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is left to the
    // explicit addView below; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_image_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageFullscreenBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.mBigImage;
      BigImageView mBigImage = ViewBindings.findChildViewById(rootView, id);
      if (mBigImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentImageFullscreenBinding((ConstraintLayout) rootView, button2, mBigImage);
    }
    // Turns the numeric id into its resource name, of the form "<package>:id/button2", so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
