/*
 * Lifecycle hooks for presenters: start work, and tear down with onDestroy.
 */
package com.meltara.followup.mvp;

public interface BasePresenter {
    void start();

    void onDestroy();
}
