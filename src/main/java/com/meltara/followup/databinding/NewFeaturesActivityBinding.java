/*
 * Binds the new_features_activity layout, whose linear root also serves as the container field,
 * along with a continue button, a frame layout, a tab layout, a title and a view pager. inflate
 * creates the view and hands it to bind. bind takes the container straight from the root, then
 * looks up the five other children and returns a binding only when all of them are present.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.meltara.followup.R;
import com.google.android.material.tabs.TabLayout;

public final class NewFeaturesActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind assigns both from the single root view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewPager;

  private NewFeaturesActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull AppCompatButton continueButton,
      @NonNull FrameLayout frameLayout, @NonNull TabLayout tabLayout, @NonNull TextView title,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.continueButton = continueButton;
    this.frameLayout = frameLayout;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFeaturesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFeaturesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_features_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFeaturesActivityBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the container.
    LinearLayout container = (LinearLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The container cast above runs before any lookup, so a root of another type fails with
    // ClassCastException even when children are missing. findChildViewById searches only below the
    // root, which is why the container is not looked up by id.
    missingId: {
      // The order continue_button, frameLayout, tab_layout, title, view_pager decides which id the
      // exception reports.
      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container.
      return new NewFeaturesActivityBinding((LinearLayout) rootView, container, continueButton,
          frameLayout, tabLayout, title, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
