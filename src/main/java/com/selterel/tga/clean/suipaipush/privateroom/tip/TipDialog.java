/*
 * A private-room dialog that shows a tip message with a confirm button that closes it. The message
 * arrives through the arguments written by QtTipDialog.build. initComponent copies that message
 * into tipInfo, and initData puts it into the text view.
 */
package com.selterel.tga.clean.suipaipush.privateroom.tip;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.DaggerDialogFragment;
import com.selterel.tga.clean.dagger.component.AppComponent;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.LogUtil2;

public class TipDialog extends DaggerDialogFragment<AppComponent> {
    public final static String TAG = TipDialog.class.getSimpleName();
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    String tipInfo;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before super builds the dialog so that the no-title style and theme
        // take effect.
        setStyle(STYLE_NO_TITLE, R.style.PrivateRoomDialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog or its window can be missing, so the 300dp centered sizing is applied only
        // when both exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ScreenUtil.getInstance().dip2px(300.0F);
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LogUtil2.log("TipDialog ---------- info : " + tipInfo);
        // Null or empty text leaves the view with its layout default instead of blanking it.
        if (!TextUtils.isEmpty(tipInfo)) {
            tvInfo.setText(tipInfo);
        }
    }

    @Override
    public void initComponent() {
        // Binding comes first, so tipInfo is filled from the arguments before injection and any
        // later use of the field.
        QtTipDialog.bindTipInfo(this);
        buildSubComponent().inject(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tip_private_room;
    }

    @OnClick(R.id.tv_sure)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Dismissing with state loss allowed avoids an exception if the host has already
                // saved its state.
                dismissAllowingStateLoss();
                break;
        }
    }
}
