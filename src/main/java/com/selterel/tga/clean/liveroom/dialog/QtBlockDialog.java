/*
 * Carries a BlockDialog's arguments in both directions. Callers start with getInstance, chain
 * withTime and withGuardRoomInfo, and call build, which stores the ArgsData in a new Bundle under
 * the dialog's class name. On the dialog side, applyArgs, called directly or through bind, reads
 * that ArgsData back. If it is absent, applyArgs falls back to plain time and guardRoomInfo
 * entries, and it writes into the dialog only the values whose flags are set.
 */
package com.selterel.tga.clean.liveroom.dialog;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.GuardRoomInfo;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtBlockDialog implements ComponentBinder {
    /**
     * Holds each argument together with a flag saying it was set. applyArgs copies a value only
     * when its flag is true.
     */
    public static class ArgsData implements Serializable {
        private long time;
        private boolean isQtTime;
        private GuardRoomInfo guardRoomInfo;
        private boolean isQtGuardRoomInfo;
        public long getTime() {
            return time;
        }
        public ArgsData setTime(long time) {
            // The flag is set only when the value differs from the current one. So on a fresh
            // object setTime(0) leaves isQtTime false, and the dialog's time stays at its default
            // of 0.
            if(this.time != time) {
                setQtTime(true);
                this.time = time;
            }
            return this;
        }
        private ArgsData setQtTime(boolean qtTime) {
            this.isQtTime = qtTime;
            return this;
        }
        public GuardRoomInfo getGuardRoomInfo() {
            return guardRoomInfo;
        }
        public ArgsData setGuardRoomInfo(GuardRoomInfo guardRoomInfo) {
            // The comparison is by reference: passing null to a fresh object sets no flag, and the
            // dialog's field is left as it was.
            if(this.guardRoomInfo != guardRoomInfo) {
                setQtGuardRoomInfo(true);
                this.guardRoomInfo = guardRoomInfo;
            }
            return this;
        }
        private ArgsData setQtGuardRoomInfo(boolean qtGuardRoomInfo) {
            this.isQtGuardRoomInfo = qtGuardRoomInfo;
            return this;
        }
    }

    /**
     * The key is the dialog's canonical class name, so each dialog type has its own slot in the
     * Bundle.
     */
    private static final String argsKey = BlockDialog.class.getCanonicalName();
    /**
     * A single builder is shared by all callers. getInstance replaces its args on every call, so
     * each chain must start from a fresh getInstance before the with calls and build.
     */
    private static QtBlockDialog instance;
    public ArgsData args;

    private QtBlockDialog() {
    }

    @Override
    public boolean bind(Object target) {
        if(target == null) {
            return false;
        }
        if(target instanceof BlockDialog) {
            BlockDialog object = (BlockDialog) target;
            applyArgs(object);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return BlockDialog.class;
    }

    public static ArgsData getArgs(BlockDialog boundTarget) {
        if(boundTarget == null) {
            return new ArgsData();
        }
        Bundle bundle = boundTarget.getArguments();
        if(bundle == null) {
            return new ArgsData();
        }
        // A Bundle made by toBundle holds ArgsData under argsKey; any other Bundle goes through
        // parseArgs.
        if (bundle.getSerializable(argsKey) == null) {
            return parseArgs(bundle);
        }
        return (ArgsData) bundle.getSerializable(argsKey);
    }

    public static void applyArgs(BlockDialog boundTarget) {
        if(boundTarget == null) {
            return;
        }
        ArgsData args = getArgs(boundTarget);
        if(args.isQtTime) {
            boundTarget.time = args.getTime();
        }
        if(args.isQtGuardRoomInfo) {
            boundTarget.guardRoomInfo = args.getGuardRoomInfo();
        }
    }

    private static ArgsData parseArgs(Bundle bundle) {
        ArgsData info = new ArgsData();
        if(bundle == null) {
            return info;
        }
        // time:long
        try{
            // Any exception while reading or casting is caught and printed only when DebugFlags
            // reports debug. The time then stays unflagged, so applyArgs skips it.
            info.setTime((Long) BundleReader.read("long", bundle, "time"));
        }catch (Exception e){
            if(DebugFlags.isDebug()){
                e.printStackTrace();
            }
        }
        // guardRoomInfo:com.selterel.basedomain.entity.GuardRoomInfo
        try{
            info.setGuardRoomInfo((GuardRoomInfo) BundleReader.read("com.selterel.basedomain.entity.GuardRoomInfo", bundle, "guardRoomInfo"));
        }catch (Exception e){
            if(DebugFlags.isDebug()){
                e.printStackTrace();
            }
        }
        return info;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(argsKey, args);
        return bundle;
    }

    public static QtBlockDialog getInstance() {
        if(instance == null) {
            instance = new QtBlockDialog();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public QtBlockDialog withTime(long time) {
        args.setTime(time);
        return this;
    }
    public QtBlockDialog withGuardRoomInfo(GuardRoomInfo guardRoomInfo) {
        args.setGuardRoomInfo(guardRoomInfo);
        return this;
    }

    /**
     * Each call makes a new dialog whose arguments hold the current args.
     */
    public BlockDialog build() {
        BlockDialog instance = new BlockDialog();
        instance.setArguments(toBundle());
        return instance;
    }

}
