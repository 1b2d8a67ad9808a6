/*
 * Carries the reward list of ScreencastRewardResultFragment through its arguments bundle.
 * getInstance and withRewards collect an ArgsData, and toFragment stores it serialized under the
 * fragment's canonical class name. applyArgs reads it back through argsFrom, falling back to a
 * separate "data" entry when no serialized ArgsData is present. It assigns rewards only if the
 * data flag was set. bind performs the same injection for the ComponentBinder interface and
 * returns false for null or any other object type.
 */
package com.selterel.tga.clean.view.roomtast.result;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.clean.task.RewardWithIndexBean;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;
import java.util.List;

/**
 * Passes the arguments of {@link ScreencastRewardResultFragment} through its bundle and injects them into the fragment.
 */

public class QtScreencastRewardResultFragment implements ComponentBinder {

    private static final String ARGS_KEY = ScreencastRewardResultFragment.class.getCanonicalName();

    public ArgsData args;

    private QtScreencastRewardResultFragment() {
    }

    public static class ArgsData implements Serializable {
        private List<RewardWithIndexBean> data;
        /**
         * True once setData received a different reference; applyArgs uses it to decide whether to
         * touch the fragment's rewards.
         */
        private boolean isQtData;


        public List<RewardWithIndexBean> getData() {
            return this.data;
        }

        public ArgsData setData(List<RewardWithIndexBean> data) {
            // Reference comparison: setting null on a fresh ArgsData is no change, so the flag
            // stays false.
            if (this.data != data) {
                setQtData(true);
                this.data = data;
            }
            return this;
        }

        private ArgsData setQtData(boolean isQt) {
            this.isQtData = isQt;
            return this;
        }

    }

    @Override
    public boolean bind(Object target) {
        if (target == null || !(target instanceof ScreencastRewardResultFragment)) {
            return false;
        }
        applyArgs((ScreencastRewardResultFragment) target);
        return true;
    }

    @Override
    public Class getTargetClass() {
        return ScreencastRewardResultFragment.class;
    }

    public static ArgsData argsFrom(ScreencastRewardResultFragment target) {
        // With no arguments at all, an empty ArgsData is returned, and its false flag makes
        // applyArgs assign nothing.
        if (target == null || target.getArguments() == null) {
            return new ArgsData();
        }
        if (target.getArguments().getSerializable(ARGS_KEY) == null)
            return parseArgs(target.getArguments());
        else
            return ((ArgsData) target.getArguments().getSerializable(ARGS_KEY));
    }

    public static void applyArgs(ScreencastRewardResultFragment target) {
        if (target == null)
            return;
        ArgsData data = argsFrom(target);
        if (data.isQtData) {
            target.rewards = data.getData();
        }
    }

    private static ArgsData parseArgs(Bundle bundle) {
        ArgsData data = new ArgsData();
        if (bundle == null)
            return data;
        try {
            // A read or cast failure is caught, which leaves the flag false so the fragment's
            // rewards stay as they were.
            Object val_data = BundleReader.read("java.util.List<com.selterel.basedomain.entity.clean.task.RewardWithIndexBean>", bundle, "data");
            data.setData((List<RewardWithIndexBean>) val_data);
        } catch (Exception e) {
            if (DebugFlags.isDebug()) e.printStackTrace();
        }
        return data;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGS_KEY, this.args);
        return bundle;
    }

    private static QtScreencastRewardResultFragment instance;

    public static QtScreencastRewardResultFragment getInstance() {
        if (instance == null) instance = new QtScreencastRewardResultFragment();
        // The shared builder gets fresh args on every call, dropping anything set by an earlier
        // chain that did not reach toFragment.
        instance.args = new ArgsData();
        return instance;
    }

    public QtScreencastRewardResultFragment withRewards(List<RewardWithIndexBean> rewards) {
        this.args.setData(rewards);
        return this;
    }

    public ScreencastRewardResultFragment toFragment() {
        ScreencastRewardResultFragment fragment = new ScreencastRewardResultFragment();
        fragment.setArguments(toBundle());
        return fragment;
    }
}
