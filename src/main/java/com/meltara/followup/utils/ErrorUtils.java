/*
 * Turns a failed Retrofit call into one of the callback's failure forms. Host-lookup failures and
 * refused connections become string-resource messages, and every other throwable is passed through
 * as it is.
 */
package com.meltara.followup.utils;

import android.util.Log;

import com.meltara.followup.R;
import com.meltara.followup.data.remote.ApiResponseCallback;

import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.Call;

public class ErrorUtils {
    private static final String TAG = "ErrorUtils";

    public static void  showError(Call<?> call, Throwable throwable, ApiResponseCallback apiResponseCallback) {

        // A cancelled call returns without invoking the callback at all. The call must be
        // non-null, because it is dereferenced before anything else.
        if (call.isCanceled()) {
            Log.d(TAG, "onFailure: call is canceled");
            return;
        }

        if (throwable instanceof UnknownHostException) {
            Log.d(TAG, "onFailure: Trouble connecting to the server");
            apiResponseCallback.onFailure(R.string.trouble_connecting_to_server);
        } else if (throwable instanceof ConnectException){
            Log.d(TAG, "onFailure: Trouble connecting to the server");
            apiResponseCallback.onFailure(R.string.trouble_connecting_to_internet);
        } else {
            apiResponseCallback.onFailure(throwable);
        }
    }

}
