/*
 * Binds the views of the fragment_to_do layout, whose root is a ScrollView, to typed fields. The
 * inflate overloads create the layout and pass its root to bind. bind looks up each listed child
 * by id in turn and either returns a filled instance or throws NullPointerException naming the
 * first absent id.
 */
package com.meltara.followup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltara.followup.R;

public final class FragmentToDoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton chatButton;

  @NonNull
  public final AppCompatButton imageButton4;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final TextView toDoText;

  private FragmentToDoBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton chatButton,
      @NonNull AppCompatButton imageButton4, @NonNull RecyclerView items,
      @NonNull ProgressBar progressBar, @NonNull AppCompatEditText search,
      @NonNull TextView toDoText) {
    this.rootView = rootView;
    this.chatButton = chatButton;
    this.imageButton4 = imageButton4;
    this.items = items;
    this.progressBar = progressBar;
    this.search = search;
    this.toDoText = toDoText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToDoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root that bind needs; when
    // attachToParent is true, parent must be non-null because it is dereferenced on the next
    // lines.
    View root = inflater.inflate(R.layout.fragment_to_do, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required, and the lookup order decides which id is reported when several are
   * absent; a view with a matching id but a different class throws ClassCastException at its
   * assignment.
   */
  @NonNull
  public static FragmentToDoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.chat_button;
      AppCompatButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.imageButton4;
      AppCompatButton imageButton4 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton4 == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.to_do_text;
      TextView toDoText = ViewBindings.findChildViewById(rootView, id);
      if (toDoText == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; both inflate overloads supply the
      // fragment_to_do root, but a direct caller of bind may pass any view.
      return new FragmentToDoBinding((ScrollView) rootView, chatButton, imageButton4, items,
          progressBar, search, toDoText);
    }
    // Example: if chat_button, imageButton4, items and progressBar are found but search is not, id
    // holds the search id and the message ends with id/search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
