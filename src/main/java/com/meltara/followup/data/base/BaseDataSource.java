/*
 * Root interface for data sources; VeCheckDataSource extends it with cancelTasks.
 */
package com.meltara.followup.data.base;

public interface BaseDataSource {
    void cancelTasks();
}
