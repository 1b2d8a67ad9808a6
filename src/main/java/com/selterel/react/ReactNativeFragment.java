/*
 * Fragment form of the React screen: after injection and applyArgs, initView finds the root view,
 * and initData shows it if the React context has started creating, then passes pageName to
 * bundleHelper as the module name. pageType is used only to pick the launch options from
 * bundleHelper.
 */
package com.selterel.react;

import android.os.Bundle;
import android.view.View;

import com.facebook.react.ReactRootView;
import com.selterel.react.base.react.ReactFragment;
import com.selterel.react.di.component.FragmentComponent;
import com.selterel.react.event.ShowDevDialogEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReactNativeFragment extends ReactFragment<FragmentComponent> {

    String pageName;
    int pageType;

    ReactOption bundleHelper;
    private ReactRootView rootView;

    @Override
    protected void initData() {
        // rootView is assigned in initView, so this relies on initView having run before initData.
        if (getReactInstanceManager().hasStartedCreatingInitialContext()) {
            rootView.setVisibility(View.VISIBLE);
        }
        bundleHelper.setModuleName(pageName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDevDialog(ShowDevDialogEvent event) {
        // Any non-null event opens the React developer options dialog on the main thread.
        if (event != null) {
            getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
        }
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
        QtReactNativeFragment.applyArgs(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        rootView = view.findViewById(R.id.rv_main);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.react_ac_fragment_react;
    }


    @Override
    public Bundle getLaunchOptions() {
        return bundleHelper.getLaunchOptions(pageType);
    }

    @Override
    public ReactRootView getReactRootView() {
        return rootView;
    }
}
