package com.mivaro.mobile.epa.kits.safekeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The safe keyboard: a digit pad drawn by the app (no system input method sees the keys) that types
 * into the input bound to it.
 */
public class NewSafeKeyboard extends LinearLayout {

    public boolean keyboardShowing;
    public boolean focusLost;
    private EditText bindedEditText;

    public NewSafeKeyboard(Context context) {
        this(context, null);
    }

    public NewSafeKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[] rows = {"123", "456", "789", "0<"};
        for (String row : rows) {
            LinearLayout line = new LinearLayout(context);
            for (final char key : row.toCharArray()) {
                Button button = new Button(context);
                button.setText(String.valueOf(key));
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        press(key);
                    }
                });
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line);
        }
        setVisibility(GONE);
    }

    private void press(char key) {
        if (bindedEditText == null) {
            return;
        }
        int at = Math.max(bindedEditText.getSelectionStart(), 0);
        if (key == '<') {
            if (at > 0) {
                bindedEditText.getText().delete(at - 1, at);
            }
        } else {
            bindedEditText.getText().insert(at, String.valueOf(key));
        }
    }

    public void setBindedEditText(EditText editText) {
        bindedEditText = editText;
    }

    public void showKeyboard() {
        setVisibility(VISIBLE);
        keyboardShowing = true;
    }

    public void hideKeyboard() {
        setVisibility(GONE);
        keyboardShowing = false;
    }
}
