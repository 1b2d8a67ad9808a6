/*
 * Runs the first step of identity verification: a form for phone, ID number, name and an optional
 * QQ number. The next button checks that the three required fields are filled and that the ID and
 * phone formats are valid, then starts step 2 with the four values and serialNum as extras. Text
 * watchers on the required fields grey out the next button while any of them is empty. When step 2
 * returns result code 99, this screen closes as well.
 */
package com.selterel.tga.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.coreviews.dialog.DialogUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.base.activity.MvpStatusActivity;
import com.selterel.utils.android.EmptyUtils;
import com.selterel.utils.android.Logger;
import com.selterel.utils.common.NumberUtils;

public class AuthenticationStep1Activity extends MvpStatusActivity {
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_identity)
    EditText et_identity;
    @BindView(R.id.et_username)
    EditText et_name;
    @BindView(R.id.et_qq)
    EditText et_qq;

    /**
     * This class never assigns serialNum; it is only logged and forwarded to step 2 under
     * AuthenticationStep2Activity.serialNumKey.
     */
    String serialNum;

    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    public ActivityComponent createComponent() {
        return null;
    }

    @Override
    public void initComponent() {
        QtAuthenticationStep1Activity.injectArgs(this);
        Log.e("info", serialNum + "-------authStep1");
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.content_authentication_content);
        super.setupLayout();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!EmptyUtils.isEmpty(et_phone, et_identity, et_name, et_qq)) {
                    // QQ is optional; only phone, ID and name are required. If any of them is
                    // empty, a dialog is shown and no field error is set.
                    if (TextUtils.isEmpty(et_phone.getText()) || TextUtils.isEmpty(et_identity.getText()) || TextUtils.isEmpty(et_name.getText())) {
                        DialogUtils.showMessage("必填字段不能为空!");
                        return;
                    }

                    // The ID is checked before the phone, and only the first failing field gets an
                    // inline error, so a bad phone number is reported only once the ID passes.
                    if (!NumberUtils.isValidIdCard(et_identity.getText().toString())) {
                        et_identity.setError("请输入有效的身份证号！");
                    } else if (!NumberUtils.isValidPhone(et_phone.getText().toString())) {
                        et_phone.setError("请输入有效的手机号！");
                    } else {
                        // The extra keys "name", "phone", "idcard" and "qq" match the literal
                        // values of the key constants that AuthenticationStep2Activity reads.
                        Intent intent = new Intent(AuthenticationStep1Activity.this, AuthenticationStep2Activity.class);
                        intent.putExtra("name", et_name.getText().toString());
                        intent.putExtra("phone", et_phone.getText().toString());
                        intent.putExtra("idcard", et_identity.getText().toString());
                        intent.putExtra("qq", et_qq.getText().toString());
                        intent.putExtra(AuthenticationStep2Activity.serialNumKey, serialNum);
                        // Request code 2. Step 2 answers with result 99 when the whole flow has
                        // finished, and onActivityResult uses that code to close this screen.
                        startActivityForResult(intent, 2);
                    }
                }
            }
        });
        // Each required field recomputes the button color after every edit. QQ has no watcher
        // because it does not affect whether the form is complete.
        et_identity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonColor(et_identity, et_name, et_phone, tv_next);
            }
        });

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The name watcher's extra callbacks only log; only afterTextChanged changes
                // state.
                Logger.d("----beforeTextChange");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.d("---onTextChange");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.d("---afterTextChange");
                updateNextButtonColor(et_identity, et_name, et_phone, tv_next);
            }
        });

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonColor(et_identity, et_name, et_phone, tv_next);
            }
        });
    }

    /**
     * The text is grey (999999) while any required field is empty and dark (333333) once all are
     * filled. Only the color changes: the button stays clickable, and the click handler still does
     * its own checks.
     */
    private void updateNextButtonColor(EditText et_id, EditText et_name, EditText et_phone, TextView tv_next) {
        if (hasEmptyField(et_id, et_name, et_phone)) {
            tv_next.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            tv_next.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }

    /**
     * Stops at the first field whose text is empty. Called with no fields, it returns false.
     */
    private boolean hasEmptyField(EditText... ets) {
        boolean hasEmptyField = false;
        for (EditText et : ets) {
            if (TextUtils.isEmpty(et.getText().toString())) {
                hasEmptyField = true;
                break;
            }
        }
        return hasEmptyField;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here. A cancel or any other result leaves the form open with its
        // values intact, so the user can edit and retry.
        if (resultCode == 99) {
            finish();
        }
    }
}
