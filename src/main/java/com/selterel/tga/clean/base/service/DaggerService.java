/*
 * Base for services that need a dependency component. onCreate first makes sure the App singleton
 * is initialized, then builds a service-scoped holder from the app component. The subclass turns
 * that holder into component through createComponent, and only after that is onInit called, so the
 * hook can already use component. onDestroy drops both component references after the parent's
 * teardown.
 */
package com.selterel.tga.clean.base.service;

import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.modules.ServiceModule;
import com.selterel.tga.clean.dagger.scope.ScopeComponent;
import com.selterel.tga.clean.dagger.scope.ServiceComponentHolder;

/**
 * 如果Service需要dagger注入，继承此service
 */

public abstract class DaggerService<C extends ActivityComponent> extends BaseService {
    protected C component;
    protected ScopeComponent scopeComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        if(!App.isInitialized()) {
            App.getInstance().init();
        }
        initComponent();
        onInit();
    }

    protected void onInit() {
    }

    public void initComponent() {
        ServiceComponentHolder holder = App.getInstance().getAppComponent().plus(new ServiceModule(this));
        component = createComponent(holder);
    }

    /**
     * Returns null unless a subclass overrides it, in which case component stays null.
     */
    public C createComponent(ServiceComponentHolder holder) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.scopeComponent = null;
        this.component = null;
    }
}
