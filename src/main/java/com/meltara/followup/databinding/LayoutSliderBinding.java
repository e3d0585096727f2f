/*
 * Wraps the layout_slider layout, a linear root holding one PhotoView. Each inflate overload
 * delegates to bind, which returns a binding only when im_slider is found.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class LayoutSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView imSlider;

  private LayoutSliderBinding(@NonNull LinearLayout rootView, @NonNull PhotoView imSlider) {
    this.rootView = rootView;
    this.imSlider = imSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container layout params are applied to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.im_slider;
      // The search covers only descendants of rootView, so an im_slider id on the root itself
      // would not be found.
      PhotoView imSlider = ViewBindings.findChildViewById(rootView, id);
      if (imSlider == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw, not the missing-view exception.
      return new LayoutSliderBinding((LinearLayout) rootView, imSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
