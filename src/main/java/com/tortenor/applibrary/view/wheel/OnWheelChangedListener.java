package com.tortenor.applibrary.view.wheel;

public interface OnWheelChangedListener {

    /**
     * 以newValue为中的时候触发
     * @param wheel
     * @param oldValue
     * @param newValue
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
