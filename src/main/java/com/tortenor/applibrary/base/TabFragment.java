/*
 * Base for a pager tab. The host supplies a State callback, which isCurrent asks whether this tab
 * is showing. The empty hooks let subclasses react to becoming current, leaving, scrolling and tab
 * taps.
 */
package com.tortenor.applibrary.base;

/**
 * Description :ViewPager中的Fragment实现这个接口，可以在滑动中做一些事情
 */

public abstract class TabFragment extends BasePtrFragment {

    public interface State {
        boolean isCurrent(TabFragment tab);
    }

    private State state;

    public void setState(State state) {
        this.state = state;
    }

    protected final boolean isCurrent() {
        // setState must be called before this, since state is not checked for null.
        return state.isCurrent(this);
    }

    public void onCurrent() {
    }

    public void onLeave() {
    }

    public void onCurrentScrolled() {
    }

    public void onCurrentTabClicked() {
    }

    public void onCurrentTabDoubleTap() {
    }

}
