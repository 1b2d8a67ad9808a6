package com.selterel.tga.clean.dagger.component;

import com.selterel.tga.clean.dagger.modules.ActivityModule;
import com.selterel.tga.clean.dagger.modules.FragmentModule;
import com.selterel.tga.clean.dagger.modules.LayoutModule;
import com.selterel.tga.clean.dagger.modules.ServiceModule;
import com.selterel.tga.clean.dagger.scope.ServiceComponentHolder;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The application graph; DaggerAppComponent implements it.
 */
@Singleton
@Component
public interface AppComponent extends ActivityComponent {

    /**
     * Opens an activity scope for the module's activity.
     */
    ComponentBuilder plus(ActivityModule module);

    /**
     * Opens a scope for the module's fragment (within its activity).
     */
    ComponentBuilder plus(FragmentModule module);

    /**
     * Opens a scope for the module's service.
     */
    ServiceComponentHolder plus(ServiceModule module);

    /**
     * Opens a scope for the module's layout (a room widget).
     */
    ComponentBuilder2 plus(LayoutModule module);

    /**
     * Opens a scope for a popup window of the module's activity.
     */
    com.selterel.tga.clean.dagger.components.ActivityComponent2 plus(com.selterel.tga.clean.dagger.modules.ActivityModule2 module);

    /**
     * The graph of a room's player view.
     */
    com.selterel.tga.clean.dagger.components.PlayerComponent playerComponent();

    /** The app's preference store (the debug panel keeps the chat socket host there). */
    default com.selterel.tga.data.AppDataStore.Preferences getDataStore() {
        return com.selterel.tga.data.AppDataStore.getInstance().getPreferences();
    }
}
