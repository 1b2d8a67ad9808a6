/*
 * Creates RecommendTabFragment instances that each carry one tab string. newBuilder resets the
 * shared builder's ArgsData, setTab2 fills it, and build puts it into a new fragment's arguments
 * Bundle. The fragment later calls injectArgs to copy the tab into its own field.
 */
package com.selterel.tga.clean.hometab.tabdiscover.recommend;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Builds {@link RecommendTabFragment} instances with their arguments and injects them back on the other side.
 */
public class QtRecommendTabFragment {

    private static QtRecommendTabFragment instance;

    private static final String argsKey = RecommendTabFragment.class.getCanonicalName();

    public static class ArgsData implements Serializable {

        private String tab;

        public ArgsData setTab(String tab) {
            this.tab = tab;
            return this;
        }

        public String getTab() {
            return this.tab;
        }

    }

    /**
     * Needs the Bundle set by build; a fragment created without it has null arguments, and this
     * call throws.
     */
    public static ArgsData getArgs(RecommendTabFragment fragment) {
        return (ArgsData) fragment.getArguments().getSerializable(argsKey);
    }

    public static void injectArgs(RecommendTabFragment fragment) {
        if (fragment == null) {
            return;
        }

        fragment.tab = getArgs(fragment).getTab();
    }

    public static QtRecommendTabFragment newBuilder() {
        if (instance == null) {
            instance = new QtRecommendTabFragment();
        }
        // Replaces the args object, so build must be called before the next newBuilder to keep
        // this tab's value.
        instance.args = new ArgsData();
        return instance;
    }

    public ArgsData args;
    private QtRecommendTabFragment() {

    }

    public QtRecommendTabFragment setTab2(String tab) {
        args.setTab(tab);
        return this;
    }

    public Bundle buildBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(argsKey, args);
        return bundle;
    }

    public RecommendTabFragment build() {
        RecommendTabFragment fragment = new RecommendTabFragment();
        fragment.setArguments(buildBundle());
        return fragment;
    }

}
