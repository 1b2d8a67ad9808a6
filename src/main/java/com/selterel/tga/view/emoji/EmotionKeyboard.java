package com.selterel.tga.view.emoji;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selterel.tga.utils.UiTools;

/**
 * Switches a chat bar between the keyboard and its emoji panel: the emoji button shows the panel in
 * the keyboard's place, the keyboard button or a tap on the field brings the keyboard back. Changes
 * of the keyboard's visibility are reported to the listener.
 */
public class EmotionKeyboard {

    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(boolean preVisible, boolean visible);
    }

    private final InputMethodManager inputManager;
    private View emotionView;
    private View contentView;
    private EditText editText;
    private KeyboardVisibilityListener visibilityListener;
    private boolean keyboardVisible;
    private final View.OnClickListener showKeyboard = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideEmotionLayout();
            editText.requestFocus();
            inputManager.showSoftInput(editText, 0);
        }
    };

    private EmotionKeyboard(Activity activity) {
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionKeyboard with(Activity activity) {
        return new EmotionKeyboard(activity);
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        this.emotionView = emotionView;
        return this;
    }

    public EmotionKeyboard bindContentView(View contentView) {
        this.contentView = contentView;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean visible = UiTools.isKeyboardShown(EmotionKeyboard.this.contentView);
                if (visibilityListener != null) {
                    visibilityListener.onVisibilityChanged(keyboardVisible, visible);
                }
                keyboardVisible = visible;
            }
        });
        return this;
    }

    public EmotionKeyboard bindEditText(EditText editText) {
        this.editText = editText;
        editText.setOnClickListener(showKeyboard);
        return this;
    }

    public EmotionKeyboard bindEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emotionView.isShown()) {
                    showKeyboard.onClick(v);
                } else {
                    inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    emotionView.setVisibility(View.VISIBLE);
                }
            }
        });
        return this;
    }

    public EmotionKeyboard bindKeyboardButton(View keyboardButton) {
        keyboardButton.setOnClickListener(showKeyboard);
        return this;
    }

    public EmotionKeyboard build() {
        return this;
    }

    public void setKeyboardVisibilityListener(KeyboardVisibilityListener listener) {
        visibilityListener = listener;
    }

    public void hideEmotionLayout() {
        emotionView.setVisibility(View.GONE);
    }

    /** Brings the keyboard up for the field, in the emoji panel's place. */
    public void showSoftInput() {
        showKeyboard.onClick(editText);
    }

    /** Puts away both the emoji panel and the keyboard. */
    public void hideAll() {
        hideEmotionLayout();
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
