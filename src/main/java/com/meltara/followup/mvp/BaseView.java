/*
 * Lets a view be handed its presenter of type T.
 */
package com.meltara.followup.mvp;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
