/*
 * Builds TabRelationListFragment instances carrying pageType and userId, and later copies those
 * values into the fragment's fields. createFragment puts the builder's ArgsData into a new
 * arguments Bundle under argsKey. When the fragment calls injectArgs, getArgs reads that back,
 * falls back to separate "pageType" and "userId" entries, or yields an empty ArgsData when the
 * fragment has no arguments. Only flagged fields are written, so each unset value keeps the
 * fragment's own default.
 */
package com.selterel.tga.clean.userspace.relation;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtTabRelationListFragment implements ComponentBinder {

    public ArgsData args;

    private QtTabRelationListFragment() {
    }

    private static QtTabRelationListFragment instance;

    public static QtTabRelationListFragment getInstance() {
        if (instance == null) {
            instance = new QtTabRelationListFragment();
        }
        // Resetting args here is what keeps two fragments built one after another from sharing
        // settings.
        instance.args = new ArgsData();
        return instance;
    }

    @Override
    public boolean bind(Object component) {
        boolean bindResult = false;
        if (component != null && component instanceof TabRelationListFragment) {
            injectArgs((TabRelationListFragment) component);
            bindResult = true;
        }
        return bindResult;
    }

    @Override
    public Class getTargetClass() {
        return TabRelationListFragment.class;
    }

    private static final String argsKey = TabRelationListFragment.class.getCanonicalName();

    public static class ArgsData implements Serializable {

        private int pageType;
        private boolean isQtPageType;

        public int getPageType() {
            return pageType;
        }

        public ArgsData setPageType(int pageType) {
            // Example: withPageType(1) on fresh args raises the flag and injects 1.
            // withPageType(0) equals the default, so the flag stays false and the fragment keeps
            // its own 0.
            if (this.pageType != pageType) {
                markPageTypeSet(true);
                this.pageType = pageType;
            }
            return this;
        }

        private ArgsData markPageTypeSet(boolean qt) {
            this.isQtPageType = qt;
            return this;
        }

        private String userId;
        private boolean isQtUserId;

        public String getUserId() {
            return userId;
        }

        public ArgsData setUserId(String userId) {
            if (this.userId != userId) {
                markUserIdSet(true);
                this.userId = userId;
            }
            return this;
        }

        private ArgsData markUserIdSet(boolean qt) {
            this.isQtUserId = qt;
            return this;
        }
    }

    private static ArgsData readArgs(Bundle savedInstanceState) {

        ArgsData result = new ArgsData();

        if (savedInstanceState != null) {

            try {
                // A missing "pageType" yields null, which throws on unboxing. The exception is
                // caught below and pageType is left unset.
                result.setPageType((Integer) BundleReader.read(int.class.getCanonicalName(), savedInstanceState, "pageType"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                result.setUserId((String) BundleReader.read(String.class.getCanonicalName(), savedInstanceState, "userId"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

        }

        return result;
    }

    public static void injectArgs(TabRelationListFragment args) {
        if (args != null) {
            ArgsData data = getArgs(args);
            if (data.isQtPageType) {
                args.pageType = data.getPageType();
            }

            if (data.isQtUserId) {
                args.userId = data.getUserId();
            }

        }
    }

    public static ArgsData getArgs(TabRelationListFragment target) {
        // With no arguments, the empty ArgsData has both flags false, so injectArgs changes
        // nothing.
        if (target == null || target.getArguments() == null) {
            return new ArgsData();
        }

        if (target.getArguments().getSerializable(argsKey) == null) {
            return readArgs(target.getArguments());
        }

        return (ArgsData) target.getArguments().getSerializable(argsKey);
    }

    /**
     * The Bundle holds only the serialized ArgsData under argsKey. The per-field entries are read
     * solely by the readArgs fallback.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(argsKey, this.args);
        return bundle;
    }

    public QtTabRelationListFragment withPageType(int pageType) {
        this.args.setPageType(pageType);
        return this;
    }

    public QtTabRelationListFragment withUserId(String userId) {
        this.args.setUserId(userId);
        return this;
    }

    public TabRelationListFragment createFragment() {
        TabRelationListFragment fragment = new TabRelationListFragment();
        fragment.setArguments(toBundle());
        return fragment;
    }

}
