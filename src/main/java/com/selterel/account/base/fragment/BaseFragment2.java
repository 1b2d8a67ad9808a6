package com.selterel.account.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.account.di.builder.AccountPresenter;
import com.selterel.account.di.module.ActivityModule;
import com.selterel.account.init.AccountInitializer;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment base of the account screens: injects itself and takes its presenter, shows its layout,
 * binds its views and gets the EventBus events while its views stand.
 */
public abstract class BaseFragment2 extends BaseTabFragment {

    protected Activity activity;
    protected BasePresenter2 basePresenter;
    private Unbinder unbinder;

    public abstract void initDependencies();

    protected abstract BasePresenter2 createPresenter();

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    public AccountPresenter getComponent() {
        return AccountInitializer.getInstance().getAppComponent().plus(new ActivityModule(activity)).build();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDependencies();
        basePresenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (basePresenter != null) {
            basePresenter.detach();
        }
    }
}
