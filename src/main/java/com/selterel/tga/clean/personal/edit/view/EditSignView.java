/*
 * Signature editor view. It inflates its layout into itself, binds the text field and counter,
 * caps input at MAX_LENGTH characters and updates the counter as the user types. setData shows a
 * given EditSignData with the cursor at the end. getData writes the trimmed text back into that
 * same data object and returns it.
 */
package com.selterel.tga.clean.personal.edit.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selterel.tga.R;
import com.selterel.tga.clean.personal.edit.sign.EditSignData;
import com.selterel.utils.android.LogUtil2;

public class EditSignView extends RelativeLayout implements EditInfoView<EditSignData> {

    @BindView(R.id.et_sign)
    EditText etSign;
    @BindView(R.id.tv_sign_num)
    TextView tvSignNum;

    EditSignData data = new EditSignData();

    /**
     * Not final: the length filter captures the value when a view is built, while the counter text
     * reads the current value on every change.
     */
    public static int MAX_LENGTH = 100;

    public EditSignView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_edit_sign, this);
        ButterKnife.bind(this, this);
        InputFilter[] filters = {new InputFilter.LengthFilter(MAX_LENGTH)};
        etSign.setFilters(filters);
        etSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                LogUtil2.debug("slength:" + length);
                // The counter shows the untrimmed length; for example, typing "hi " shows 3/100,
                // while getData would store "hi".
                tvSignNum.setText(String.format("%d/%d", length, MAX_LENGTH));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setCallback(EditCallback callback) {

    }

    @Override
    public String getTitle() {
        return getContext().getApplicationContext().getString(R.string.autograph);
    }

    public EditSignData getData() {
        // Mutates and returns the held object, so a caller keeping an earlier result also sees the
        // new text.
        String text = etSign.getText().toString().trim();
        data.setText(text);
        return data;
    }

    @Override
    public void setData(EditSignData data) {
        this.data = data;
        etSign.setText(data.getText());
        // Moves the cursor after the last character of the shown text.
        etSign.setSelection(etSign.length());
    }
}
