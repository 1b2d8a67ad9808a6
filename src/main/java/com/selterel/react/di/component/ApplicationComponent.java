package com.selterel.react.di.component;

import com.selterel.react.app.ReactLogic;
import com.selterel.react.di.module.ApplicationModule;
import com.selterel.react.di.module.ReactAppModule;
import com.selterel.react.di.module.SwanHttpApiModule;

import dagger.Component;

/**
 * The React module's graph; ReactLogic takes its host, actions and use cases from it.
 */
@Component(modules = {ApplicationModule.class, SwanHttpApiModule.class, ReactAppModule.class})
public interface ApplicationComponent {

    void inject(ReactLogic reactLogic);

    FragmentComponent fragmentComponent();
}
