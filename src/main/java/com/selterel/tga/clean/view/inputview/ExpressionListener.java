package com.selterel.tga.clean.view.inputview;

import android.widget.EditText;

/**
 * Gives the face pages the input they write into and the longest text it takes.
 */
public interface ExpressionListener {
    EditText getInputEditText();

    int getMaxInputLength();
}
