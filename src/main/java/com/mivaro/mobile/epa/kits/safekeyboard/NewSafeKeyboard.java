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
    private int keyboardType;
    private OkListener okListener;
    private BackDownListener backDownListener;
    private ConfirmListener confirmListener;
    private DeleteListener deleteListener;

    public NewSafeKeyboard(Context context) {
        this(context, null);
    }

    public NewSafeKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[] rows = {"123", "456", "789", "0<\u221a"};
        for (String row : rows) {
            LinearLayout line = new LinearLayout(context);
            for (final char key : row.toCharArray()) {
                Button button = new Button(context);
                button.setText(key == '\u221a' ? "\u786e\u5b9a" : String.valueOf(key));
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
        if (key == '\u221a') {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (okListener != null) {
                okListener.onOkClicked();
            }
            return;
        }
        if (bindedEditText == null) {
            return;
        }
        int at = Math.max(bindedEditText.getSelectionStart(), 0);
        if (key == '<') {
            if (at > 0) {
                bindedEditText.getText().delete(at - 1, at);
            }
            if (deleteListener != null) {
                deleteListener.onDelete();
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

    /** The keyboard's type (0: the digit pad, the one this keyboard has). */
    public void setKeyboardType(int keyboardType) {
        this.keyboardType = keyboardType;
    }

    public void setOnOkClickedListener(OkListener listener) {
        okListener = listener;
    }

    public void setOnBackDownListener(BackDownListener listener) {
        backDownListener = listener;
    }

    public void setOnConfirmClickedListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    public void setOnDeleteClickedListener(DeleteListener listener) {
        deleteListener = listener;
    }

    /** Unbinds the input and drops the confirm and delete listeners an input set. */
    public void reset() {
        bindedEditText = null;
        confirmListener = null;
        deleteListener = null;
    }

    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK && backDownListener != null) {
            if (event.getAction() == android.view.KeyEvent.ACTION_UP) {
                backDownListener.onBackDown();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public interface OkListener {
        void onOkClicked();
    }

    public interface BackDownListener {
        void onBackDown();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface DeleteListener {
        void onDelete();
    }
}
