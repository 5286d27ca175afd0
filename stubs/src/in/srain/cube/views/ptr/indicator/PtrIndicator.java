/*
 * Stand-in for the load-more fork of ultra-ptr (in.srain.cube.views.ptr, not served): only the
 * members the app calls, written from its callers.
 */
package in.srain.cube.views.ptr.indicator;

/**
 * 拖动位置：头部（下拉）或底部（上拉）露出的距离
 */
public class PtrIndicator {

    private int mCurrentPos = 0;
    private int mLastPos = 0;
    private int mOffsetToRefresh = 0;
    private boolean mUnderTouch = false;

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    /**
     * 松开后开始刷新需要的距离
     */
    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }

    public boolean isUnderTouch() {
        return mUnderTouch;
    }

    public void setCurrentPos(int pos) {
        mLastPos = mCurrentPos;
        mCurrentPos = pos;
    }

    public void setOffsetToRefresh(int offset) {
        mOffsetToRefresh = offset;
    }

    public void setUnderTouch(boolean underTouch) {
        mUnderTouch = underTouch;
    }
}
