/*
 * Base Application that starts a set of app modules and relays lifecycle events to them. When
 * isModuleEnabled() is true, onCreate runs startModules, which publishes the static instance and
 * initializes the data cache, networking and service layers. It then builds empty module
 * containers and lets the subclass register modules in defineModules. Finally it sorts the
 * modules, hands each the application, and calls each module's onCreate in that sorted order.
 * onTerminate, onLowMemory, onTrimMemory and onConfigurationChanged forward to each registered
 * module in the same order, after the framework's own handling.
 */
package com.selterel.tga.core;

import android.app.Application;
import android.content.res.Configuration;

import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.net.NetworkInit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class MdApplication extends Application {

    /**
     * Set at the start of startModules, so getApplication() returns null before that runs or when
     * isModuleEnabled() returns false.
     */
    private static Application instance;
    private ArrayList<AppModuleHolder> modules;
    private Map<String, AppModuleHolder> modulesByName;
    @Override
    public void onCreate() {
        super.onCreate();
        if (isModuleEnabled()) {
            startModules();
        }
    }

    public void startModules() {
        instance = this;
        // Must run before defineModules because it creates the containers that registerModule
        // writes into; a registration made earlier finds them null and returns false.
        initComponents();
        defineModules();
        // Sorting happens here, after all registrations, so every module gets setApplication
        // before any module's onCreate, and both passes use the holders' natural order.
        attachApplication();
        if (modules != null && modules.size() > 0) {
            for (AppModuleHolder module : modules) {
                if (module != null && module.getModule() != null) {
                    module.getModule().onCreate();
                }
            }
        }
    }

    /**
     * A subclass can override this to return false; modules are then never started and every
     * lifecycle forward below returns early.
     */
    public boolean isModuleEnabled() {
        return true;
    }
    private void initComponents() {

        DataCacheManager.init(this);
        NetworkInit.init(this);
        ServiceInit.init(this);
        modules = new ArrayList<>();
        modulesByName = new HashMap<>();
    }

    protected abstract void defineModules();

    // Registers a module once per module class; the holder keeps its priority for sorting
    protected boolean registerModule(int priority, AppModule module) {
        // Holders are keyed by the class's simple name, so a second instance of the same class is
        // rejected with false and the first registration is kept. So is a class with the same
        // simple name from another package.
        if (modulesByName != null) {
            AppModuleHolder holder = modulesByName.get(module.getClass().getSimpleName());
            if (holder == null) {
                holder = new AppModuleHolder(module, priority);
                modulesByName.put(module.getClass().getSimpleName(), holder);
                modules.add(holder);
                return true;
            }
        }
        return false;
    }

    private void attachApplication() {
        if (modules != null && modules.size() > 0) {
            Collections.sort(modules);
            for (AppModuleHolder module : modules) {
                if (module != null && module.getModule() != null) {
                    module.getModule().setApplication(this);
                }
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Skipped when modules were never started, mirroring the check in onCreate.
        if (!isModuleEnabled())
            return;

        if (modules != null && modules.size() > 0) {
            for (AppModuleHolder module : modules) {
                if (module != null && module.getModule() != null) {
                    module.getModule().onTerminate();
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (!isModuleEnabled())
            return;

        if (modules != null && modules.size() > 0) {
            for (AppModuleHolder module : modules) {
                if (module != null && module.getModule() != null) {
                    module.getModule().onLowMemory();
                }
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (!isModuleEnabled())
            return;
        if (modules != null && modules.size() > 0) {
            for (AppModuleHolder module : modules) {
                if (module != null && module.getModule() != null) {
                    module.getModule().onTrimMemory(level);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isModuleEnabled())
            return;
        if (modules != null && modules.size() > 0) {
            for (AppModuleHolder module : modules) {
                if (module != null && module.getModule() != null) {
                    module.getModule().onConfigurationChanged(newConfig);
                }
            }
        }
    }

    public static Application getApplication() {
        return instance;
    }

}
