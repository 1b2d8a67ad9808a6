package com.selterel.livecore.live.chatinput;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Keeps an input field to at most a given number of characters.
 */
public class InputLengthLimiter {

    private final EditText editText;

    public InputLengthLimiter(EditText editText) {
        this.editText = editText;
    }

    public void setMaxLength(int maxLength) {
        if (editText != null) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }
}
