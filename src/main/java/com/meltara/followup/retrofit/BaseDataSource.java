package com.meltara.followup.retrofit;

/**
 * Base Interface for Repository classes in presentation layer.
 */
public interface BaseDataSource {
    /**
     * Cancels work this data source has started and not yet finished.
     */
    void cancelTasks();
}
