/*
 * Builds and reads the arguments of RoomRewardResultFragment. A caller chains getInstance,
 * withRewards and withBirthReward, then toFragment stores the collected ArgsData as one
 * Serializable under the fragment's canonical class name. On the receiving side, applyArgs uses
 * argsFrom to take that ArgsData back. When the key is absent, it parses separate "data" and
 * "isBirthReward" entries from the bundle instead. It then copies onto the fragment only the
 * fields whose flags show they were set. bind offers the same injection through the
 * ComponentBinder interface and returns false for null or any object that is not the target
 * fragment.
 */
package com.selterel.tga.clean.view.roomtast.result;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.clean.task.RewardsBean;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;
import java.util.List;

/**
 * Passes the arguments of {@link RoomRewardResultFragment} through its bundle and injects them into the fragment.
 */

public class QtRoomRewardResultFragment implements ComponentBinder {

    /**
     * Bundle key for the whole serialized ArgsData; it differs from the per-field keys "data" and
     * "isBirthReward" that parseArgs reads.
     */
    private static final String ARGS_KEY = RoomRewardResultFragment.class.getCanonicalName();

    public ArgsData args;

    private QtRoomRewardResultFragment() {
    }

    public static class ArgsData implements Serializable {
        private List<RewardsBean> data;
        /**
         * Set by setData once a different list reference is given; applyArgs overwrites the
         * fragment's rewards only when this is true, so an unset field leaves the fragment's own
         * value.
         */
        private boolean isQtData;

        private boolean isBirthReward;
        private boolean isQtIsBirthReward;


        public List<RewardsBean> getData() {
            return this.data;
        }

        public ArgsData setData(List<RewardsBean> data) {
            // Compares references, not contents: passing null to a fresh ArgsData is no change, so
            // the flag stays false.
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

        public boolean getIsBirthReward() {
            return this.isBirthReward;
        }

        public ArgsData setIsBirthReward(boolean isBirthReward) {
            // Setting false on a fresh ArgsData is no change, so the flag stays false and
            // applyArgs leaves the fragment's isBirthReward untouched.
            if (this.isBirthReward != isBirthReward) {
                setQtIsBirthReward(true);
                this.isBirthReward = isBirthReward;
            }
            return this;
        }

        private ArgsData setQtIsBirthReward(boolean isQt) {
            this.isQtIsBirthReward = isQt;
            return this;
        }


    }

    @Override
    public boolean bind(Object target) {
        if (target == null || !(target instanceof RoomRewardResultFragment)) {
            return false;
        }
        applyArgs((RoomRewardResultFragment) target);
        return true;
    }

    @Override
    public Class getTargetClass() {
        return RoomRewardResultFragment.class;
    }

    public static ArgsData argsFrom(RoomRewardResultFragment target) {
        if (target == null || target.getArguments() == null) {
            return new ArgsData();
        }
        // A bundle built by toBundle carries the serialized ArgsData; any other bundle falls back
        // to reading separate entries.
        if (target.getArguments().getSerializable(ARGS_KEY) == null)
            return parseArgs(target.getArguments());
        else
            return ((ArgsData) target.getArguments().getSerializable(ARGS_KEY));
    }

    public static void applyArgs(RoomRewardResultFragment target) {
        if (target == null)
            return;
        ArgsData data = argsFrom(target);
        if (data.isQtData) {
            target.rewards = data.getData();
        }
        if (data.isQtIsBirthReward) {
            target.isBirthReward = data.getIsBirthReward();
        }
    }

    private static ArgsData parseArgs(Bundle bundle) {
        ArgsData data = new ArgsData();
        if (bundle == null)
            return data;
        try {
            // Each entry is read in its own try, so a failed read or cast of "data" does not stop
            // isBirthReward from being read; a failure leaves that field and its flag unset.
            Object val_data = BundleReader.read("java.util.List<com.selterel.basedomain.entity.clean.task.RewardsBean>", bundle, "data");
            data.setData((List<RewardsBean>) val_data);
        } catch (Exception e) {
            if (DebugFlags.isDebug()) e.printStackTrace();
        }
        try {
            Object val_isBirthReward = BundleReader.read("boolean", bundle, "isBirthReward");
            data.setIsBirthReward((boolean) val_isBirthReward);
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

    private static QtRoomRewardResultFragment instance;

    public static QtRoomRewardResultFragment getInstance() {
        // One shared instance is reused and each call gives it fresh args, so calling getInstance
        // again before toFragment discards the values set so far.
        if (instance == null) instance = new QtRoomRewardResultFragment();
        instance.args = new ArgsData();
        return instance;
    }

    public QtRoomRewardResultFragment withRewards(List<RewardsBean> rewards) {
        this.args.setData(rewards);
        return this;
    }

    public QtRoomRewardResultFragment withBirthReward(boolean isBirthReward) {
        this.args.setIsBirthReward(isBirthReward);
        return this;
    }

    public RoomRewardResultFragment toFragment() {
        RoomRewardResultFragment fragment = new RoomRewardResultFragment();
        // toBundle stores the current args object, so every with call must come before toFragment.
        fragment.setArguments(toBundle());
        return fragment;
    }
}
