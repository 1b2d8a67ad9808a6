package com.selterel.tga.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An on/off switch drawn as a text button: a tap flips it and tells the toggle listener the new
 * state; setOn changes it without telling.
 */
public class SwitchButtonText extends AppCompatTextView {

    private boolean on;
    private OnSwitchToggleListener listener;

    public SwitchButtonText(Context context) {
        this(context, null);
    }

    public SwitchButtonText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOn(!on);
                if (listener != null) {
                    listener.onToggle(on);
                }
            }
        });
    }

    public void setOn(boolean on) {
        this.on = on;
        setSelected(on);
    }

    public boolean isOn() {
        return on;
    }

    public void setOnSwitchToggleListener(OnSwitchToggleListener listener) {
        this.listener = listener;
    }

    public interface OnSwitchToggleListener {
        void onToggle(boolean isOn);
    }
}
