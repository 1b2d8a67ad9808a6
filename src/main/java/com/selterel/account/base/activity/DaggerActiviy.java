/*
 * Creates the injection component during BaseActivity's initDependencies step, before any layout
 * exists, then runs the initExtra hook. initComponent extends the app component with an
 * ActivityModule for this activity and hands it to createComponent. createComponent returns null
 * here, so subclasses must override it to get a component. Both references are dropped in
 * onDestroy.
 */
package com.selterel.account.base.activity;

import com.selterel.account.di.builder.AccountPresenter;
import com.selterel.account.di.builder.ComponentBuilder;
import com.selterel.account.di.component.AvatarResult;
import com.selterel.account.di.module.ActivityModule;
import com.selterel.account.init.AccountInitializer;

public abstract class DaggerActiviy<C extends AvatarResult> extends BaseActivity {

    C component;
    AccountPresenter injector;

    @Override
    public void initDependencies() {
        super.initDependencies();
        initComponent();
        initExtra();
    }

    protected void initExtra() {

    }

    public void initComponent() {
        component = createComponent(AccountInitializer.getInstance().getAppComponent()
                .plus(new ActivityModule(this)));
    }

    /**
     * A separate path that builds the presenter-side injector and keeps it in injector.
     * initDependencies does not call it.
     */
    public AccountPresenter buildComponent() {
        injector = AccountInitializer.getInstance().getAppComponent()
                .plus(new ActivityModule(this)).build();
        return injector;
    }

    public C createComponent(ComponentBuilder componentBuilder) {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        injector = null;
        component = null;
    }

}
