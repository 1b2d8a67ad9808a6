/*
 * An auto-complete text field with a search icon on the left and a clear icon on the right. The
 * clear icon appears only while the field has focus and holds text, and a tap on it empties the
 * field. The view registers itself as its own focus and text listener, drops both on detach and
 * adds them back on attach. It also passes back-key presses made while the input method is up to
 * an optional SoftInputListener. createShakeAnimation and shake set a horizontal shake animation
 * on the view.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import com.lz.module_base.R;

public class ClearEditText extends AppCompatAutoCompleteTextView implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Mirrors focus so that onTextChanged shows the clear icon only while the field is being
     * edited.
     */
    private boolean focused;

    private Drawable searchIcon;

    /**
     * Kept even while hidden, because setClearIconVisible takes it out of the right drawable slot.
     */
    private Drawable clearIcon;

    private SoftInputListener softInputListener;

    /** Told when back is pressed while the input method is up (as PluEditText tells it). */
    public void setOnSoftInputListener(SoftInputListener listener) {
        softInputListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, android.view.KeyEvent event) {
        // Only the key-down half of the back press is intercepted, and the listener's return value
        // decides whether it is consumed; any other key goes to the superclass.
        if (softInputListener != null && keyCode == android.view.KeyEvent.KEYCODE_BACK
                && event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
            return softInputListener.onSoftInputChanged(true);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawables();
    }

    private void initDrawables() {
        // Index 0 is the left compound drawable; an XML one is reused, otherwise the default icon
        // is loaded, then scaled to 80%, for example 40x40 becomes 32x32.
        searchIcon = getCompoundDrawables()[0];
        if (searchIcon == null) {
            searchIcon = ContextCompat.getDrawable(getContext(), R.drawable.session_list_search_n);
        }
        searchIcon.setBounds(0, 0, (int) (searchIcon.getIntrinsicWidth() * 0.8), (int) (searchIcon.getIntrinsicHeight() * 0.8));


        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.btn_edit_clear_selector);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // The right slot starts empty; the clear icon is only added by setClearIconVisible(true).
        setCompoundDrawables(searchIcon, getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public static Animation createShakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // CycleInterpolator repeats the 0 to 10 pixel shift counts times within the 1000 ms
        // duration, so shake gives five swings in one second.
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public void shake() {
        this.setAnimation(createShakeAnimation(5));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Puts back what onDetachedFromWindow took off; on the first attach the watcher is
        // removed first so that it is not added twice.
        setOnFocusChangeListener(this);
        removeTextChangedListener(this);
        addTextChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // onAttachedToWindow adds the listeners back when the view is attached again.
        setOnFocusChangeListener(null);
        removeTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        if (hasFocus) {
            // On gaining focus the icon reflects the current text; on losing it the icon is always
            // hidden.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The tap counts only when its x lies between the start of the right drawable area
                // and the right padding. Example: width 300, total right padding 60 and right
                // padding 10 give x from 241 to 289. Clearing the text fires onTextChanged, which
                // hides the icon while the field has focus.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }

        }
        return super.onTouchEvent(event);
    }

    public void setClearIconVisible(boolean visible) {
        // Rebuilds the compound drawables, keeping the left, top and bottom ones and changing only
        // the right slot.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }
}
