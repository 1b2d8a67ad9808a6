/*
 * Passes a KickOutDialog its time and room info. The builder side (getInstance, withTime,
 * withGuardRoomInfo, build) packs an ArgsData into a new Bundle keyed by the dialog's canonical
 * class name. The dialog side (applyArgs or bind) unpacks it, or reads separate time and
 * guardRoomInfo entries when it is absent, and copies only the flagged values into the dialog.
 * getInstance has to come first in every chain, because it resets the shared args.
 */
package com.selterel.tga.clean.liveroom.dialog;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.GuardRoomInfo;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtKickOutDialog implements ComponentBinder {
    /**
     * Each value has a flag, and only flagged values reach the dialog, so an unflagged value
     * leaves the dialog's field untouched.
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
            // Setting the value it already holds is not recorded: a fresh object given time 0
            // keeps isQtTime false, and applyArgs then writes nothing.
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
            // The comparison is by reference, so null on a fresh object, or the same object passed
            // twice, sets no flag.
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

    private static final String argsKey = KickOutDialog.class.getCanonicalName();
    /**
     * Shared by all callers; only args changes between builds.
     */
    private static QtKickOutDialog instance;
    public ArgsData args;

    private QtKickOutDialog() {
    }

    @Override
    public boolean bind(Object target) {
        // Returns true only when the target is a KickOutDialog, after its fields have been filled
        // from its arguments.
        if(target == null) {
            return false;
        }
        if(target instanceof KickOutDialog) {
            KickOutDialog object = (KickOutDialog) target;
            applyArgs(object);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return KickOutDialog.class;
    }

    /**
     * Never returns null. A null target or a missing Bundle gives an empty ArgsData with no flags,
     * so applyArgs changes nothing.
     */
    public static ArgsData getArgs(KickOutDialog boundTarget) {
        if(boundTarget == null) {
            return new ArgsData();
        }
        Bundle bundle = boundTarget.getArguments();
        if(bundle == null) {
            return new ArgsData();
        }
        if (bundle.getSerializable(argsKey) == null) {
            return parseArgs(bundle);
        }
        return (ArgsData) bundle.getSerializable(argsKey);
    }

    public static void applyArgs(KickOutDialog boundTarget) {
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
            info.setTime((Long) BundleReader.read("long", bundle, "time"));
        }catch (Exception e){
            if(DebugFlags.isDebug()){
                e.printStackTrace();
            }
        }
        // guardRoomInfo:com.selterel.basedomain.entity.GuardRoomInfo
        try{
            // A failed read or cast is swallowed and printed in debug mode only, which leaves
            // guardRoomInfo unflagged.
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
        // Only the ArgsData goes in, under argsKey, which getArgs checks first.
        bundle.putSerializable(argsKey, args);
        return bundle;
    }

    public static QtKickOutDialog getInstance() {
        if(instance == null) {
            instance = new QtKickOutDialog();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public QtKickOutDialog withTime(long time) {
        args.setTime(time);
        return this;
    }
    public QtKickOutDialog withGuardRoomInfo(GuardRoomInfo guardRoomInfo) {
        args.setGuardRoomInfo(guardRoomInfo);
        return this;
    }

    public KickOutDialog build() {
        KickOutDialog instance = new KickOutDialog();
        instance.setArguments(toBundle());
        return instance;
    }

}
