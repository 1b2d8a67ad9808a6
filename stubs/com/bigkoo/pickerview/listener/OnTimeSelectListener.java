// Stand-in for Android-PickerView 4.1.9 (com.contrarywind:Android-PickerView, not served): the callback a
// time picker calls with the chosen date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
