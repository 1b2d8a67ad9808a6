package com.selterel.widget.tab;

/** A title of a tab bar becoming the selected one, or leaving that state. */
public interface OnTabSelectListener {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
