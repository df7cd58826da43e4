// Stand-in for citypickerview (com.lljjcoder): style.citypickerview.widget.wheel.OnWheelChangedListener, told when
// a WheelView settles on another item.
package com.lljjcoder.style.citypickerview.widget.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
