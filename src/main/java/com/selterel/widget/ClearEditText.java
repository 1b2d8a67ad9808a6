/*
 * Adds a clear icon at the right end of a text field. Focus changes and text edits toggle it by
 * replacing only the right compound drawable, and a touch released inside the icon's area empties
 * the text. The object acts as its own focus listener and text watcher, both wired in init after
 * the superclass constructor. It also offers a horizontal shake animation.
 */
package com.selterel.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入一个字符会显一个删除图标出在文本后面
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearIcon = getResources().getDrawable(R.mipmap.ic_delete);
        // Bounds must be set by hand because setCompoundDrawables draws with the drawable's
        // existing bounds, not its intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        setClearIcon(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    private void setClearIcon(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Reads back the current left, top and bottom drawables so that only the right slot
        // changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIcon(getText().length() > 0);
        } else {
            setClearIcon(false);
        }
    }

    /**
     * 设置晃动动画
     */
    public void shake(int shakeCount) {
        // The cycle interpolator swings the offset between -10 and 10 pixels on x, running
        // shakeCount full sine cycles within 500 ms.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(shakeCount));
        shake.setDuration(500);
        startAnimation(shake);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间，并且竖直方向落在图标范围内，就算点击了图标
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right drawable means the icon is showing, so a hidden icon is never
        // hit-tested.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Example: a width of 300, right padding of 20 and icon width of 40 give a hit
                // range of x strictly between 240 and 280.
                boolean touchable = event.getX() > (getWidth()
                        - getPaddingRight() - clearIcon.getIntrinsicWidth())
                        && (event.getX() < (getWidth() - getPaddingRight()));

                // The icon is vertically centred, so a height of 100 and an icon height of 40 give
                // a y range strictly between 30 and 70.
                boolean touchable2 = (event.getY() > (getHeight() - clearIcon
                        .getIntrinsicHeight()) / 2)
                        && (event.getY() < (getHeight() + clearIcon
                        .getIntrinsicHeight()) / 2);

                if (touchable && touchable2) {
                    this.setText("");
                }
            }
        }
        // The event is passed on every time, so normal cursor placement and focus still follow a
        // clear.
        return super.onTouchEvent(event);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count,
                              int after) {
        super.onTextChanged(s, start, count, after);
        // Shows the icon whenever the text is non-empty, without checking focus.
        setClearIcon(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
