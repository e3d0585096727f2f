/*
 * Concrete sign-in binding. A static table maps each view id to a slot, mapBindings walks the
 * inflated tree to fill the slot array, and the private constructor casts each slot into its
 * base-class field. With nothing to bind, the dirty flag only tracks whether the first binding
 * pass is still pending, and executeBindings just clears it.
 */
package com.meltara.followup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meltara.followup.R;

/**
 * activity_sign_in has no variables or expressions: this only maps the views with ids (index = slot in
 * the bindings array, 0 = root).
 */
public class ActivitySignInBindingImpl extends ActivitySignInBinding {
  /**
   * There are no included layouts, so mapBindings has nothing to resolve for includes.
   */
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button1, 1);
    sViewsWithIds.put(R.id.text, 2);
    sViewsWithIds.put(R.id.email_hint, 3);
    sViewsWithIds.put(R.id.email_text, 4);
    sViewsWithIds.put(R.id.email_alert, 5);
    sViewsWithIds.put(R.id.password_hint, 6);
    sViewsWithIds.put(R.id.password_text, 7);
    sViewsWithIds.put(R.id.matched_showOrHide, 8);
    sViewsWithIds.put(R.id.forgot_password, 9);
    sViewsWithIds.put(R.id.continue_button, 10);
    sViewsWithIds.put(R.id.progressBar4, 11);
  }

  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Starts as all ones; the constructor's invalidateAll narrows it to bit 0, which is still
   * non-zero, so hasPendingBindings reports true until the first executeBindings.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivitySignInBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size of 12 is the highest slot, 11, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivitySignInBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageButton) bindings[1], (Button) bindings[10],
        (TextView) bindings[5], (TextView) bindings[3], (EditText) bindings[4],
        (TextView) bindings[9], (ImageView) bindings[8], (TextView) bindings[6],
        (EditText) bindings[7], (ProgressBar) bindings[11], (TextView) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's layout tag once it has been mapped; setRootTag then records this binding
    // on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false tells the framework that no variable id is recognised.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
