/*
 * Receives an API call's result: the parsed response, or a failure with optional detail.
 */
package com.meltara.followup.data.remote;

public interface ApiResponseCallback<T> {
    void onSuccessfulResponse(T response);

    void onFailure(String message);
    void onFailure(Throwable t);

    void onFailure();

    void onFailure(int errorCode);
}
