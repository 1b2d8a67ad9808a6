/*
 * Nickname input view. It inflates its layout, binds its widgets with ButterKnife, and shows the
 * nickname and price it is given through setData. It also validates input before asking the host
 * to save. getData reads the trimmed text back into the data object it currently holds. The
 * confirm click accepts only names of two or more characters before raising OnConfirmCallback.
 */
package com.selterel.tga.clean.personal.edit.nickname;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterel.coreviews.dialog.DialogUtils;
import com.selterel.lzutils.android.NumberFormatter;
import com.selterel.tga.R;
import com.selterel.tga.clean.personal.edit.view.EditInfoView;
import com.selterel.tga.clean.personal.edit.view.EditCallback;

public class EditNickNameInfoView extends RelativeLayout implements EditInfoView<EditNickNameData> {

    Resources resources;
    @BindView(R.id.iet_nickname)
    EditText iet_nickname;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Starts as an empty object and is replaced by setData; getData writes the nickname into
     * whichever object is current.
     */
    EditNickNameData data = new EditNickNameData();
    private OnConfirmCallback confirmCallback;

    public EditNickNameInfoView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_edit_nickname, this);
        ButterKnife.bind(this, this);
        resources = getContext().getApplicationContext().getResources();
        tvPrompt.setVisibility(View.VISIBLE);
    }

    @Override
    public String getTitle() {
        return getContext().getApplicationContext().getString(R.string.nickname);
    }

    @Override
    public void setCallback(EditCallback callback) {

    }

    /**
     * Returns null after a toast when the trimmed text is empty. Otherwise it updates and returns
     * the held data object itself, so its price fields keep their last values.
     */
    public EditNickNameData getData() {
        String nickname = iet_nickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            DialogUtils.showToast(getContext().getApplicationContext(),
                    getContext().getApplicationContext().getResources()
                            .getString(R.string.hint_input_nickname));
            return null;
        }
        data.setNickname(nickname);
        return data;
    }

    /**
     * The text is checked after trimming. Empty text shows the input hint, and a single character
     * shows the length tip; for example, " a " trims to "a" and is rejected. Two or more
     * characters raise the callback, and nothing happens if none is set.
     */
    @OnClick(R.id.btn_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                String nickname = iet_nickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    DialogUtils.showToast(getContext().getApplicationContext(),
                            getContext().getApplicationContext().getResources()
                                    .getString(R.string.hint_input_nickname));
                } else if (nickname.length() < 2) {
                    DialogUtils.showToast(getContext().getApplicationContext(),
                            getContext().getApplicationContext().getResources()
                                    .getString(R.string.ac_nick_name_tips));
                } else if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A price above 0 puts the formatted price into the confirm button's text; 0 or below shows
     * the complete label instead.
     */
    @Override
    public void setData(EditNickNameData data) {
        this.data = data;
        iet_nickname.setText(String.valueOf(data.getNickname()));
        //光标放到最后
        iet_nickname.setSelection(iet_nickname.length());
        String price = NumberFormatter.format(Integer.valueOf(data.getPrice()), false);
        if (data.getPrice() > 0) {
            btnConfirm.setText(String.format(getResources().getString(R.string.pay_yuanbao_price), price));
        } else {
            btnConfirm.setText(R.string.complete);
        }
    }


    public void setOnConfirmCallback(OnConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    /**
     * Raised only after a confirm click passes validation.
     */
    public interface OnConfirmCallback {
        void onConfirm();
    }

}
