// Stand-in for the vendor's custom security keyboard module (com.mivaro.mobile.epa.customsecuritykeyboard, not in
// the tree and not served): the pop-up keyboard bound to one input; here the input takes the system keyboard.
package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class NewSafeKeyboardPopWindow {

    private final Activity activity;
    private final EditText editText;

    public NewSafeKeyboardPopWindow(Activity activity, EditText editText) {
        this(activity, editText, 0);
    }

    public NewSafeKeyboardPopWindow(Activity activity, EditText editText, int keyboardType) {
        this.activity = activity;
        this.editText = editText;
    }

    public void showKeyboard() {
        editText.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    public void hideKeyboard() {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void dismissKeyboard() {
        hideKeyboard();
    }

    public void dismiss() {
        hideKeyboard();
    }
}
