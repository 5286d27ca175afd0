/*
 * Callbacks for scroll progress by screen number, for stopping, and for scrolling left or right.
 */
package com.obsavo.doctor.widget;

public interface AbOnScrollListener {

    public void onScroll(int currentScreenNum);

    public void onScrollStoped();

    public void onScrollToLeft();

    public void onScrollToRight();

}
