/*
 * Binds the fragment_video_fullscreen layout, a ConstraintLayout root holding an AndExoPlayerView
 * and a button, to typed fields. inflate creates the layout and calls bind, which checks both
 * children by id and throws NullPointerException naming the first one absent.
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

import com.meltara.followup.R;
import com.potyvideo.library.AndExoPlayerView;

public final class FragmentVideoFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AndExoPlayerView andExoPlayerView;

  @NonNull
  public final Button button2;

  /**
   * Same object as the root, not a separate child: bind fills it by casting rootView rather than
   * by an id lookup.
   */
  @NonNull
  public final ConstraintLayout fullscreen;

  private FragmentVideoFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AndExoPlayerView andExoPlayerView, @NonNull Button button2,
      @NonNull ConstraintLayout fullscreen) {
    this.rootView = rootView;
    this.andExoPlayerView = andExoPlayerView;
    this.button2 = button2;
    this.fullscreen = fullscreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root; attachToParent set to true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFullscreenBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.andExoPlayerView;
      AndExoPlayerView andExoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (andExoPlayerView == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // The root's own id is not looked up, since the lookups search beneath rootView; this cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout fullscreen = (ConstraintLayout) rootView;

      return new FragmentVideoFullscreenBinding((ConstraintLayout) rootView, andExoPlayerView,
          button2, fullscreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
