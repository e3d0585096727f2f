/*
 * View binding for the order-list screen layout, holding eight views under a LinearLayout root.
 * They are the filter and logout text buttons, the filter and item recycler views, a nested scroll
 * view, a progress bar, the search field and the swipe-to-refresh container. inflate builds the
 * tree and passes it to bind, which checks each view in a fixed order and returns the binding only
 * when all eight are found. Otherwise it throws NullPointerException naming the first absent id,
 * so a layout edit that drops or renames one of these ids fails on first inflation rather than
 * later as a null field.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;

/**
 * Binds fragment_all: search, filter chips and the order list inside a swipe-to-refresh.
 */
public final class FragmentAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterButton;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final EditText search;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentAllBinding(@NonNull LinearLayout rootView, @NonNull TextView filterButton,
      @NonNull RecyclerView filterRecyclerView, @NonNull RecyclerView items,
      @NonNull TextView logoutButton, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressBar2, @NonNull EditText search,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.filterRecyclerView = filterRecyclerView;
    this.items = items;
    this.logoutButton = logoutButton;
    this.nestedScrollView = nestedScrollView;
    this.progressBar2 = progressBar2;
    this.search = search;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only provides layout params. Attachment follows by hand
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of checks decides which id is reported when several are missing: filter_button
      // is checked first and swipe_to_refresh last.
      id = R.id.filter_button;
      TextView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_recyclerView;
      RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.logout_button;
      TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // findChildViewById searches all descendants, so these views need not be direct children of
      // the root.
      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // Every field is non-null by this point; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentAllBinding((LinearLayout) rootView, filterButton, filterRecyclerView,
          items, logoutButton, nestedScrollView, progressBar2, search, swipeToRefresh);
    }
    // id still holds the failing lookup's id, because every exit from the block except the return
    // is a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
