/*
 * Describes the move from the reset screen to the security-code screen as a NavDirections object.
 * The static factory takes the checked radio id and the model, both required to be non-null, and
 * stores them in a map; getArguments turns them into the Bundle the destination reads, and
 * getActionId names the action to follow. Setters return the same object so values can be changed
 * in a chain, and equality and hashing cover both arguments plus the action id.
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

public class ResetPasswordFragmentDirections {
    /**
     * Not instantiable; instances come only from the static factory below.
     */
    private ResetPasswordFragmentDirections() {
    }

    /**
     * Called by the reset screen with the radio group's checked id; the int passed there is boxed
     * to Integer on the way in.
     */
    @NonNull
    public static ActionResetPasswordFragmentToSecurityCodeFragment actionResetPasswordFragmentToSecurityCodeFragment(
            Integer checkedId, ResetPasswordModel model) {
        return new ActionResetPasswordFragmentToSecurityCodeFragment(checkedId, model);
    }

    public static class ActionResetPasswordFragmentToSecurityCodeFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Each argument is checked before it is stored; a null for either throws
         * IllegalArgumentException and the half-built object is discarded.
         */
        private ActionResetPasswordFragmentToSecurityCodeFragment(Integer checkedId,
                                                                  ResetPasswordModel model) {
            if (checkedId == null) {
                throw new IllegalArgumentException("Argument \"checkedId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("checkedId", checkedId);
            if (model == null) {
                throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("model", model);
        }

        @NonNull
        public ActionResetPasswordFragmentToSecurityCodeFragment setCheckedId(Integer checkedId) {
            if (checkedId == null) {
                throw new IllegalArgumentException("Argument \"checkedId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("checkedId", checkedId);
            return this;
        }

        @NonNull
        public ActionResetPasswordFragmentToSecurityCodeFragment setModel(ResetPasswordModel model) {
            if (model == null) {
                throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("model", model);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (arguments.containsKey("checkedId")) {
                Integer checkedId = (Integer) arguments.get("checkedId");
                // Integer doesn't implement Parcelable, and both the constructor and the setter
                // forbid null, so the id always takes the putSerializable branch below.
                if (Parcelable.class.isAssignableFrom(Integer.class) || checkedId == null) {
                    bundle.putParcelable("checkedId", (Parcelable) Parcelable.class.cast(checkedId));
                } else if (Serializable.class.isAssignableFrom(Integer.class)) {
                    bundle.putSerializable("checkedId", (Serializable) Serializable.class.cast(checkedId));
                } else {
                    throw new UnsupportedOperationException(Integer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("model")) {
                ResetPasswordModel model = (ResetPasswordModel) arguments.get("model");
                // The model goes in as a Parcelable when its class implements Parcelable and
                // otherwise as a Serializable.
                if (Parcelable.class.isAssignableFrom(ResetPasswordModel.class) || model == null) {
                    bundle.putParcelable("model", (Parcelable) Parcelable.class.cast(model));
                } else if (Serializable.class.isAssignableFrom(ResetPasswordModel.class)) {
                    bundle.putSerializable("model", (Serializable) Serializable.class.cast(model));
                } else {
                    throw new UnsupportedOperationException(ResetPasswordModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return bundle;
        }

        @SuppressWarnings("unchecked")
        public Integer getCheckedId() {
            return (Integer) arguments.get("checkedId");
        }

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
            ActionResetPasswordFragmentToSecurityCodeFragment that = (ActionResetPasswordFragmentToSecurityCodeFragment) object;
            // Arguments are compared first by presence and then by value, with null equal only to
            // null; the action id is compared last.
            if (arguments.containsKey("checkedId") != that.arguments.containsKey("checkedId")) {
                return false;
            }
            if (getCheckedId() != null ? !getCheckedId().equals(that.getCheckedId()) : that.getCheckedId() != null) {
                return false;
            }
            if (arguments.containsKey("model") != that.arguments.containsKey("model")) {
                return false;
            }
            if (getModel() != null ? !getModel().equals(that.getModel()) : that.getModel() != null) {
                return false;
            }
            // getActionId returns a fixed resource id, so for two objects of this class this check
            // never fails.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Worked example with checkedId 2, model hash 3 and action id 4: 31*1+2 = 33, then
            // 33*31+3 = 1026, then 1026*31+4 = 31810.
            result = 31 * result + (getCheckedId() != null ? getCheckedId().hashCode() : 0);
            result = 31 * result + (getModel() != null ? getModel().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionResetPasswordFragmentToSecurityCodeFragment(actionId=" + getActionId() + "){"
                    + "checkedId=" + getCheckedId()
                    + ", model=" + getModel()
                    + "}";
        }

        @Override
        public int getActionId() {
            // NavController.navigate follows the action with this id and hands the destination the
            // Bundle from getArguments.
            return R.id.action_resetPasswordFragment_to_securityCodeFragment;
        }
    }
}
