// Stand-in for Android-PickerView 4.1.9 (com.contrarywind:Android-PickerView, not served): the callback an
// options picker calls with the chosen positions.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
