// Stand-in for Android-PickerView's wheel (com.contrarywind:wheelview 4.1.0, not served): only the divider
// style the pickers are given.
package com.contrarywind.view;

public class WheelView {
    public enum DividerType { FILL, WRAP, CIRCLE }
}
