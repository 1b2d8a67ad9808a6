// Stand-in for Android-PickerView's (com.contrarywind:wheelview) IPickerViewData: the text a wheel item shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
