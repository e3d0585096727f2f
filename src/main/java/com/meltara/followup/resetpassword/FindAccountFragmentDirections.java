/*
 * Describes the one navigation action from the find-account screen to the reset-password screen.
 * It carries a single required argument, a ResetPasswordModel kept under the key "model".
 * FindAccountFragment gets the action from the static factory and passes it to
 * NavController.navigate. NavController reads getActionId to find the destination and getArguments
 * for the Bundle it hands to that destination.
 */
package com.meltara.followup.resetpassword;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.meltara.followup.R;
import com.meltara.followup.data.model.ResetPasswordModel;

import java.io.Serializable;
import java.util.HashMap;

public class FindAccountFragmentDirections {
  /**
   * Private, so the class serves only as a holder for the static factory.
   */
  private FindAccountFragmentDirections() {
  }

  @NonNull
  public static ActionFindAccountFragmentToResetPasswordFragment actionFindAccountFragmentToResetPasswordFragment(
      @NonNull ResetPasswordModel model) {
    return new ActionFindAccountFragmentToResetPasswordFragment(model);
  }

  public static class ActionFindAccountFragmentToResetPasswordFragment implements NavDirections {
    /**
     * Both the constructor and setModel reject null, so "model" is always present and non-null in
     * this map.
     */
    private final HashMap arguments = new HashMap();

    private ActionFindAccountFragmentToResetPasswordFragment(@NonNull ResetPasswordModel model) {
      if (model == null) {
        throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("model", model);
    }

    @NonNull
    public ActionFindAccountFragmentToResetPasswordFragment setModel(
        @NonNull ResetPasswordModel model) {
      if (model == null) {
        throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("model", model);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("model")) {
        ResetPasswordModel model = (ResetPasswordModel) arguments.get("model");
        // Parcelable is tried first, then Serializable, and the choice depends only on the
        // ResetPasswordModel type. The null alternative never applies, since a null model is
        // rejected on the way in.
        if (Parcelable.class.isAssignableFrom(ResetPasswordModel.class) || model == null) {
          __outBundle.putParcelable("model", (Parcelable) Parcelable.class.cast(model));
        } else if (Serializable.class.isAssignableFrom(ResetPasswordModel.class)) {
          __outBundle.putSerializable("model", (Serializable) Serializable.class.cast(model));
        } else {
          // Reached only if ResetPasswordModel is neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(ResetPasswordModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ResetPasswordModel getModel() {
      return (ResetPasswordModel) arguments.get("model");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFindAccountFragmentToResetPasswordFragment that = (ActionFindAccountFragmentToResetPasswordFragment) object;
      // Two actions are equal only if both hold the model key or neither does, the models are
      // equal by their equals, and the action ids match.
      if (arguments.containsKey("model") != that.arguments.containsKey("model")) {
        return false;
      }
      if (getModel() != null ? !getModel().equals(that.getModel()) : that.getModel() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With a model hash of 5 and action id A, the result is 31 * (31 + 5) + A, which is 1116 +
      // A; int overflow wraps silently.
      result = 31 * result + (getModel() != null ? getModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFindAccountFragmentToResetPasswordFragment(actionId=" + getActionId() + "){"
          + "model=" + getModel()
          + "}";
    }

    @Override
    public int getActionId() {
      // This fixed resource id is what NavController uses to look up the action and its
      // destination in the graph.
      return R.id.action_findAccountFragment_to_resetPasswordFragment;
    }
  }
}
