/*
 * Presenter contract for lifecycle pauses and subscription start and stop.
 */
package com.tortenor.applibrary.base;

public interface BasePresenter {
    void pause();

    void resume();

    void destroy();

    void subscribe();
    void unsubscribe();
}
