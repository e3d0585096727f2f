/*
 * Carries this screen's one required navigation argument, the ResetPasswordModel under the key
 * "model", in a private map. fromBundle rebuilds it from the Bundle handed to the fragment,
 * toBundle writes it back, and Builder creates or copies instances while refusing a null model.
 * Equality and hashing depend only on the stored model.
 */
package com.meltara.followup.resetpassword;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.meltara.followup.data.model.ResetPasswordModel;

import java.io.Serializable;
import java.util.HashMap;

public class ResetPasswordFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; the only key used is "model", and the getters cast on the
     * way out.
     */
    private final HashMap arguments = new HashMap();

    private ResetPasswordFragmentArgs() {
    }

    private ResetPasswordFragmentArgs(HashMap argumentsMap) {
        // putAll copies the entries, so later Builder changes don't reach an instance already
        // built; the model object itself is shared, not cloned.
        arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static ResetPasswordFragmentArgs fromBundle(Bundle bundle) {
        ResetPasswordFragmentArgs __result = new ResetPasswordFragmentArgs();
        // Sets the class loader first so the Bundle can rebuild the app's model class when it
        // unparcels.
        bundle.setClassLoader(ResetPasswordFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("model")) {
            // Runtime check that the model type can travel in a Bundle at all; if it is neither
            // Parcelable nor Serializable, the call fails before reading anything.
            if (!Parcelable.class.isAssignableFrom(ResetPasswordModel.class) &&
                    !Serializable.class.isAssignableFrom(ResetPasswordModel.class)) {
                throw new UnsupportedOperationException(ResetPasswordModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            ResetPasswordModel model;
            if (Parcelable.class.isAssignableFrom(ResetPasswordModel.class) || Serializable.class.isAssignableFrom(ResetPasswordModel.class)) {
                model = (ResetPasswordModel) bundle.get("model");
            } else {
                model = (ResetPasswordModel) bundle.getSerializable("model");
            }
            // A key that is present but holds null is rejected just like a missing key, so
            // getModel on an instance from fromBundle is never null.
            if (model == null) {
                throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("model", model);
        } else {
            throw new IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public ResetPasswordModel getModel() {
        return (ResetPasswordModel) arguments.get("model");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("model")) {
            ResetPasswordModel model = (ResetPasswordModel) arguments.get("model");
            // Parcelable is preferred, and only a model that is Serializable alone goes through
            // putSerializable.
            if (Parcelable.class.isAssignableFrom(ResetPasswordModel.class) || model == null) {
                __result.putParcelable("model", (Parcelable) Parcelable.class.cast(model));
            } else if (Serializable.class.isAssignableFrom(ResetPasswordModel.class)) {
                __result.putSerializable("model", (Serializable) Serializable.class.cast(model));
            } else {
                throw new UnsupportedOperationException(ResetPasswordModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ResetPasswordFragmentArgs that = (ResetPasswordFragmentArgs) object;
        // Two instances differ if only one has the key; otherwise the models are compared, with
        // null equal only to null.
        if (arguments.containsKey("model") != that.arguments.containsKey("model")) {
            return false;
        }
        return getModel() != null ? getModel().equals(that.getModel()) : that.getModel() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starting from 1, a model hash of 5 gives 31*1+5 = 36; with no model the result is 31.
        result = 31 * result + (getModel() != null ? getModel().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ResetPasswordFragmentArgs{"
                + "model=" + getModel()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(ResetPasswordFragmentArgs original) {
            // Starts from a copy of another instance's entries, so setModel here leaves the
            // original untouched.
            arguments.putAll(original.arguments);
        }

        public Builder(ResetPasswordModel model) {
            if (model == null) {
                throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("model", model);
        }

        public ResetPasswordFragmentArgs build() {
            // build may be called more than once; each call snapshots the current map into a new
            // instance.
            ResetPasswordFragmentArgs result = new ResetPasswordFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setModel(ResetPasswordModel model) {
            if (model == null) {
                throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("model", model);
            return this;
        }

        public ResetPasswordModel getModel() {
            return (ResetPasswordModel) arguments.get("model");
        }
    }
}
