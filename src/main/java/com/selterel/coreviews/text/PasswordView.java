package com.selterel.coreviews.text;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A room password field of {@link #LENGTH} digits, shown as dots: typing the last digit tells the
 * {@link PasswordListener} it is finished, clearing the field tells it so.
 */
public class PasswordView extends AppCompatEditText {

    static final int LENGTH = 4;

    /** Told when the password is complete, or cleared. */
    public interface PasswordListener {
        void onPasswordCleared();

        void onInputFinished(String text, boolean flag);

        /** Every change of the typed digits. */
        void onPasswordChanged(String text);
    }

    private PasswordListener listener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                listener.onPasswordChanged(s.toString());
                if (s.length() == 0) {
                    listener.onPasswordCleared();
                } else if (s.length() == LENGTH) {
                    listener.onInputFinished(s.toString(), true);
                }
            }
        });
    }

    public void setPasswordListener(PasswordListener listener) {
        this.listener = listener;
    }

    public String getPassword() {
        return getText() == null ? "" : getText().toString();
    }
}
