// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): listener.OnTimeSelectListener, handed the time
// chosen in a TimePickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v: the view the picker was shown for; none here, so null. */
    void onTimeSelect(Date date, View v);
}
