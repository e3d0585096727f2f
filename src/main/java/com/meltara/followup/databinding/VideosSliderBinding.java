/*
 * Binds videos_slider, a LinearLayout root that holds one AndExoPlayerView. inflate creates the
 * tree and passes it to bind. bind finds the player by id and returns a binding, or throws a
 * NullPointerException naming that id when the player is absent.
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
import com.potyvideo.library.AndExoPlayerView;

public final class VideosSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only child the binding exposes. It is found by id inside the root, not taken from
   * the root itself.
   */
  @NonNull
  public final AndExoPlayerView andExoPlayerView;

  private VideosSliderBinding(@NonNull LinearLayout rootView,
      @NonNull AndExoPlayerView andExoPlayerView) {
    this.rootView = rootView;
    this.andExoPlayerView = andExoPlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideosSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideosSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the LinearLayout root is what bind receives. Attachment,
    // when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.videos_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideosSliderBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break can only mean the player id is missing, and id still holds that
    // value.
    missingId: {
      id = R.id.andExoPlayerView;
      AndExoPlayerView andExoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (andExoPlayerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new VideosSliderBinding((LinearLayout) rootView, andExoPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
