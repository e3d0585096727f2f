package com.meltara.followup.retrofit;

/**
 * This interface is used for single value response from api calls.
 *
 * @param <T> Type of response class expected from api call.
 */
public interface ApiResponseCallback<T> {
    void onSuccessfulResponse(T response);

    /**
     * Failure arrives in one of four forms: an exception, a message, a resource id, or nothing.
     */
    void onFailure(Throwable error);

    void onFailure(String reason);

    void onFailure(int resource);

    void onFailure();
}
