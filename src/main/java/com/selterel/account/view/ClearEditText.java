/*
 * An EditText that shows a clear icon as its right compound drawable while it has focus and holds
 * text, and empties itself when that icon is tapped. initView registers the view itself as both
 * focus listener and text watcher, so focus changes and afterTextChanged keep the icon in step,
 * while onTouchEvent detects taps on the icon's strip. A separate listener can be told when the
 * back key is pressed while the input method is up.
 */
package com.selterel.account.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.selterel.account.R;

/**
 * 带有清除功能的编辑框
 */

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Icon taken from the right compound drawable set in XML, otherwise the default delete
     * selector.
     */
    private Drawable clearIcon;

    private ClearListener clearListener = null;

    private CommentListAdapter softInputListener;


    /**
     * Latest focus state from onFocusChange; afterTextChanged checks it so that text changes never
     * show the icon on an unfocused field.
     */
    private boolean hasFocus;

    public ClearEditText(Context context,
                         AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing the platform editTextStyle keeps the normal EditText look when the view is
        // inflated from XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    private void initView() {
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.ac_delete_selector);
        }
        // Explicit bounds are needed because setClearIconVisible uses setCompoundDrawables, which
        // draws each drawable with its own bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // The icon starts hidden and only appears after focus is gained with text present.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Checking the live right drawable means taps in that area do nothing while the icon
            // is hidden.
            if (getCompoundDrawables()[2] != null) {
                boolean isClear;
                // The icon lies between the start of the total right padding and the plain right
                // padding. For example, width 600, total right padding 80 and right padding 16
                // give an active x range of 520 to 584.
                isClear = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (isClear) {
                    setText("");
                    // The return value of onClear is not used, and the touch still goes to super
                    // so caret and focus handling continue.
                    if (clearListener != null) {
                        clearListener.onClear();
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * On a back-key press while the input method is showing, the listener is told with true; the
     * key still goes to super so the keyboard closes as usual.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (softInputListener != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                softInputListener.onSoftInputChanged(true);
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnSoftInputListener(CommentListAdapter softInputListener) {
        this.softInputListener = softInputListener;
    }


    /**
     * The other three compound drawables are passed through unchanged, so only the right slot
     * changes.
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }


    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    public void setOnClearEditText(ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    @SuppressWarnings("EmptyMethod")
    public interface ClearListener {
        boolean onClear();
    }

}
