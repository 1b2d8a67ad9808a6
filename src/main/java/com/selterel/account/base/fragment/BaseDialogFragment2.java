package com.selterel.account.base.fragment;

import android.os.Bundle;
import android.view.View;

import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.account.di.builder.AccountPresenter;
import com.selterel.account.di.module.ActivityModule;
import com.selterel.account.init.AccountInitializer;
import com.selterel.tga.clean.base.fragment.BaseDialogFragment;

/**
 * Dialog base of the account screens: injects itself, then takes its presenter, on the clean
 * dialog base (layout, ButterKnife, EventBus); applyBaseStyle false keeps the dialog's own window
 * style.
 */
public abstract class BaseDialogFragment2 extends BaseDialogFragment {

    protected boolean applyBaseStyle = true;
    protected BasePresenter2 basePresenter;

    public abstract void inject();

    protected abstract BasePresenter2 createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setWindowStyled(applyBaseStyle);
        super.onCreate(savedInstanceState);
        inject();
        basePresenter = createPresenter();
    }

    public AccountPresenter getComponent() {
        return AccountInitializer.getInstance().getAppComponent().plus(new ActivityModule(getActivity())).build();
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        initListeners();
    }

    protected void initListeners() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (basePresenter != null) {
            basePresenter.detach();
        }
    }
}
