/*
 * Adds no methods to BaseDataSource, so implementing it means providing only cancelTasks.
 */
package com.meltara.followup.retrofit;

public interface VeCheckDataSource extends BaseDataSource  {

}
