/*
 * A dialog fragment that shows the user-interaction layout with the custom dialog theme and closes
 * when its close image is tapped. The base MvpDialogFragment builds it from getLayoutId and
 * createPresenter, and the presenter is supplied through providePresenter, which subclasses can
 * override.
 */
package com.selterel.tga.clean.linkmic;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpDialogFragment;

public class UserInterActDialogFragment extends MvpDialogFragment implements UserInterActView {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userinteract;
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Delegates to providePresenter, so a subclass can supply the presenter without overriding
        // this method.
        return providePresenter();
    }

    UserInterActPresenter presenter;

    protected UserInterActPresenter providePresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so the window takes its look from the MyDialog
        // theme.
        setStyle(0, R.style.MyDialog);
    }

    @OnClick({R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                // Allowing state loss lets the dialog close even after the host has saved its
                // state.
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }
}
