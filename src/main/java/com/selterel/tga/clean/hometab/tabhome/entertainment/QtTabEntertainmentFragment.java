/*
 * Builds TabEntertainmentFragment objects with a tab name and reads that name back into a
 * fragment. The builder path is getInstance, then withTabName, then build: the name goes into an
 * ArgsData, which toBundle stores as one Serializable and build attaches as the fragment's
 * arguments. On the reading side, injectArgs calls readArgs, which prefers that stored ArgsData
 * and otherwise reads a plain "tabName" entry. The name is then copied only if ArgsData marks it
 * as set.
 */
package com.selterel.tga.clean.hometab.tabhome.entertainment;

import android.os.Bundle;

import com.qtinject.andjump.api.ComponentBinder;

import java.io.Serializable;

/**
 * Builds TabEntertainmentFragment instances and injects their arguments.
 */
public class QtTabEntertainmentFragment implements ComponentBinder {

    /**
     * The whole ArgsData is stored under this key; toBundle writes it and readArgs looks it up
     * first.
     */
    private static final String fragmentClassName = TabEntertainmentFragment.class.getCanonicalName();
    private static QtTabEntertainmentFragment instance;

    public ArgsData argsData;

    private QtTabEntertainmentFragment() {
    }

    @Override
    public boolean bind(Object o) {
        boolean result = false;
        if (o != null && o instanceof TabEntertainmentFragment) {
            TabEntertainmentFragment component = (TabEntertainmentFragment) o;
            injectArgs(component);
            result = true;
        }
        return result;
    }

    @Override
    public Class getTargetClass() {
        return TabEntertainmentFragment.class;
    }

    public static ArgsData readArgs(TabEntertainmentFragment tabEntertainmentFragment) {
        if (tabEntertainmentFragment == null || tabEntertainmentFragment.getArguments() == null) {
            return new ArgsData();
        }
        return ((tabEntertainmentFragment).getArguments().getSerializable(fragmentClassName) == null)
                ? readArgsFromBundle(tabEntertainmentFragment.getArguments())
                : (ArgsData) tabEntertainmentFragment.getArguments().getSerializable(fragmentClassName);
    }

    public static void injectArgs(TabEntertainmentFragment tabEntertainmentFragment) {
        if (tabEntertainmentFragment != null) {
            ArgsData argsData = readArgs(tabEntertainmentFragment);
            // The flag guards the copy. If the bundle's tabName reads as null, setTabName(null) on
            // a fresh ArgsData compares null with null and leaves the flag false, so the fragment
            // keeps its current tabName.
            if (argsData.isQtTabName)
                tabEntertainmentFragment.tabName = argsData.getTabName();
        }
    }

    private static ArgsData readArgsFromBundle(Bundle bundle) {
        ArgsData argsData = new ArgsData();
        if (bundle != null) {
            try {
                // Any failure while reading is caught. The stack trace prints only in debug mode,
                // and the returned ArgsData keeps its defaults.
                argsData.setTabName((java.lang.String) com.qtinject.andjump.api.BundleReader.read("java.lang.String", bundle, "tabName"));
            } catch (Exception e) {
                if (com.qtinject.andjump.api.DebugFlags.isDebug()) e.printStackTrace();
            }
        }
        return argsData;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(fragmentClassName, argsData);
        return bundle;
    }

    /**
     * All callers share one instance, and every call replaces argsData. A withTabName and build
     * chain must finish before the next getInstance call, or it writes into the new ArgsData.
     */
    public static QtTabEntertainmentFragment getInstance() {
        if (instance == null) {
            instance = new QtTabEntertainmentFragment();
        }
        instance.argsData = new ArgsData();
        return instance;
    }

    public QtTabEntertainmentFragment withTabName(String tabName) {
        this.argsData.setTabName(tabName);
        return this;
    }

    public TabEntertainmentFragment build() {
        TabEntertainmentFragment tabEntertainmentFragment = new TabEntertainmentFragment();
        tabEntertainmentFragment.setArguments(this.toBundle());
        return tabEntertainmentFragment;
    }

    public static class ArgsData implements Serializable {

        private boolean isQtTabName;
        private String tabName;

        public String getTabName() {
            return tabName;
        }

        public ArgsData setTabName(String tabName) {
            // This compares references. The flag is set when the new reference differs from the
            // stored one, for example any non-null name on a fresh object, and it is never cleared
            // here.
            if (this.tabName != tabName) {
                this.setQtTabName(true);
            }
            this.tabName = tabName;
            return this;
        }

        private ArgsData setQtTabName(boolean isQtTabName) {
            this.isQtTabName = isQtTabName;
            return this;
        }
    }

}
