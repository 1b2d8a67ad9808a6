/*
 * Edit item for the nickname: an input field, a prompt, an edit-count label and a confirm button,
 * inflated into this layout and bound in the constructor. getData and onClick both read the
 * trimmed input. onClick also rejects names shorter than 4 characters before notifying the confirm
 * listener. One NicknameSaver is held and handed out, so callers that change it change the view's
 * copy.
 */
package com.selterel.account.edit.nickname;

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

import com.selterel.account.R;
import com.selterel.account.common.EditCountHelper;
import com.selterel.account.edit.view.EditItemView;
import com.selterel.account.edit.view.EditView;
import com.selterel.coreviews.dialog.DialogUtil;

/**
 * 更改昵称view
 */
public class EditNickNameInfoView extends RelativeLayout implements EditItemView<NicknameSaver> {

    @BindView(R.id.iet_nickname)
    EditText iet_nickname;

    @BindView(R.id.tv_prompt)
    TextView tvPrompt;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.tv_edit_count)
    TextView tv_edit_count;


    NicknameSaver data = new NicknameSaver();
    Resources resources;

    private OnConfirmListener confirmCallback;

    public EditNickNameInfoView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ac_layout_edit_nickname, this);
        ButterKnife.bind(this, this);
        resources = getContext().getApplicationContext().getResources();
        tvPrompt.setVisibility(VISIBLE);
    }

    public EditText getIet_nickname() {
        return iet_nickname;
    }

    @Override
    public String getTitle() {
        return getContext().getApplicationContext().getString(R.string.alter_nickname);
    }

    public NicknameSaver getData() {
        // Stores the trimmed text in the held data object, which is the same instance returned on
        // every call.
        String nickname = iet_nickname.getText().toString().trim();
        // Blank input, including input of only spaces, shows a hint toast and yields null.
        if (TextUtils.isEmpty(nickname)) {
            DialogUtil.showToast(getContext().getApplicationContext(), getContext().getApplicationContext().getResources().getString(R.string.hint_input_nickname));
            return null;
        }
        data.setNickName(nickname);
        return data;
    }

    @Override
    public void setData(NicknameSaver data) {
        this.data = data;
        // String.valueOf turns a null nickname into the text "null".
        iet_nickname.setText(String.valueOf(this.data.getNickName()));
        iet_nickname.setSelection(iet_nickname.length());
        EditCountHelper.apply(data.getCount(), false);
    }

    @Override
    public void attachView(EditView editView) {

    }

    /**
     * The label is made visible on every call, including a count of 0.
     */
    public void setEditCount(int editCount) {
        tv_edit_count.setVisibility(VISIBLE);
        tv_edit_count.setText(String.format(getResources().getString(R.string.edit_count), editCount));
    }


    @OnClick(R.id.btn_confirm)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_confirm) {
            String nickname = iet_nickname.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                DialogUtil.showToast(getContext().getApplicationContext(), getContext().getApplicationContext().getResources().getString(R.string.hint_input_nickname));
                return;
            } else if (nickname.length() < 4) {
                DialogUtil.showToast(getContext().getApplicationContext(), getContext().getApplicationContext().getResources().getString(R.string.ac_nick_name_tips));
                return;
            } else {
                // With no listener set, a valid name passes the checks but nothing further
                // happens.
                if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                }
            }
        }
    }

    public void setOnConfirmCallback(OnConfirmListener confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
