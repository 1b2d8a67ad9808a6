/*
 * Copies launch arguments from a fragment's Bundle into the fields of a HostInfoDialogFragment.
 * getArgsData first looks for a whole ArgsData serialized under the fragment's canonical class
 * name. If there is none, readArgs reads each key separately through Reflection.readValue.
 * applyArguments then assigns only the fields whose flag in ArgsData is set, so fields without a
 * flag keep their current values. inject is the ArgsInjector entry point, and getInstance hands
 * out one shared instance carrying a fresh ArgsData.
 */
package com.selterel.tga.view;

import android.os.Bundle;

import com.qtinject.andjump.api.InjectConfig;
import com.qtinject.andjump.api.ArgsInjector;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.YiZhanEntity;
import com.selterel.basedomain.entity.clean.SubInfo;
import com.qtinject.andjump.api.Reflection;

import java.io.Serializable;

public class QtHostInfoDialogFragment implements ArgsInjector {

    /**
     * Replaced with a new, empty ArgsData on every getInstance call, so any values set on it by an
     * earlier caller are lost.
     */
    public ArgsData argsData;
    /**
     * Bundle key under which a complete serialized ArgsData is looked up before falling back to
     * the per-field keys.
     */
    private static final String fragmentClassName = HostInfoDialogFragment.class.getCanonicalName();
    /**
     * Created lazily on the first getInstance call and reused by every later call.
     */
    private static QtHostInfoDialogFragment instance;

    private QtHostInfoDialogFragment() {

    }

    @Override
    public boolean inject(Object object) {
        // Returns false without touching the object when it is null or of any other type.
        if (object != null && object instanceof HostInfoDialogFragment) {
            applyArguments((HostInfoDialogFragment) object);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return HostInfoDialogFragment.class;
    }

    public static ArgsData getArgsData(HostInfoDialogFragment target) {
        // A null target or missing Bundle gives an ArgsData with every flag false, so
        // applyArguments then leaves the fragment unchanged.
        if (target == null || target.getArguments() == null) return new ArgsData();
        if (target.getArguments().getSerializable(fragmentClassName) == null) {
            return readArgs(target.getArguments());
        } else {
            return (ArgsData) target.getArguments().getSerializable(fragmentClassName);
        }
    }

    public static void applyArguments(HostInfoDialogFragment target) {
        if (target == null) return;
        ArgsData argsData = getArgsData(target);

        // Each assignment is gated by its flag, so a key absent from the Bundle does not overwrite
        // the field's existing value with null or false.
        if (argsData.isQtLivingRoomInfo) {
            target.livingRoomInfo = argsData.getLivingRoomInfo();
        }

        if (argsData.isQtSubInfo) {
            target.subInfo = argsData.getSubInfo();
        }

        if (argsData.isQtIsVisible) {
            // The isVisible argument lands in the target's isLiving field, and the isSuipai
            // argument lands in saiJiClickable.
            target.isLiving = argsData.getIsVisible();
        }

        if (argsData.isQtYiZhanEntity) {
            target.yiZhanEntity = argsData.getYiZhanEntity();
        }

        if (argsData.isQtIsSuipai) {
            target.saiJiClickable = argsData.getIsSuipai();
        }
    }

    private static ArgsData readArgs(Bundle arguments) {
        ArgsData argsData = new ArgsData();
        if (arguments == null) return argsData;

        // Each key is read in its own try, so a failed or mistyped read skips only that field;
        // stack traces print only when InjectConfig reports debug mode.
        try {
            argsData.setLivingRoomInfo((LivingRoomInfo) Reflection.readValue("com.selterel.basedomain.entity.LivingRoomInfo", arguments, "livingRoomInfo"));
        } catch (Exception e) {
            if (InjectConfig.isDebug()) e.printStackTrace();
        }

        try {
            argsData.setSubInfo((SubInfo) Reflection.readValue("com.selterel.basedomain.entity.clean.SubInfo", arguments, "subInfo"));
        } catch (Exception e) {
            if (InjectConfig.isDebug()) e.printStackTrace();
        }

        try {
            // The Boolean result is unboxed for setIsVisible, so a null result throws
            // NullPointerException; the catch absorbs it and the field stays false with no flag.
            argsData.setIsVisible((Boolean) Reflection.readValue("boolean", arguments, "isVisible"));
        } catch (Exception e) {
            if (InjectConfig.isDebug()) e.printStackTrace();
        }

        try {
            argsData.setYiZhanEntity((YiZhanEntity) Reflection.readValue("com.selterel.basedomain.entity.YiZhanEntity", arguments, "yiZhanEntity"));
        } catch (Exception e) {
            if (InjectConfig.isDebug()) e.printStackTrace();
        }

        try {
            argsData.setIsSuipai((Boolean) Reflection.readValue("boolean", arguments, "isSuipai"));
        } catch (Exception e) {
            if (InjectConfig.isDebug()) e.printStackTrace();
        }

        return argsData;
    }

    public static QtHostInfoDialogFragment getInstance() {
        if (instance == null) {
            instance = new QtHostInfoDialogFragment();
        }
        instance.argsData = new ArgsData();
        return instance;
    }

    /**
     * Serializable so the whole object can be stored in a Bundle under fragmentClassName and read
     * back in getArgsData.
     */
    public static class ArgsData implements Serializable {

        private LivingRoomInfo livingRoomInfo;
        /**
         * Each isQt flag records that the paired value was set through its setter, and
         * applyArguments copies only flagged values.
         */
        private boolean isQtLivingRoomInfo;
        private SubInfo subInfo;
        private boolean isQtSubInfo;
        private boolean isVisible;
        private boolean isQtIsVisible;
        private YiZhanEntity yiZhanEntity;
        private boolean isQtYiZhanEntity;
        private boolean isSuipai;
        private boolean isQtIsSuipai;

        public LivingRoomInfo getLivingRoomInfo() {
            return livingRoomInfo;
        }

        public ArgsData setLivingRoomInfo(LivingRoomInfo livingRoomInfo) {
            // The flag is raised only when the new value differs from the current one, and objects
            // are compared by reference. For example, setIsVisible(false) on a fresh instance
            // leaves isQtIsVisible false, whereas setIsVisible(true) followed by
            // setIsVisible(false) leaves the flag true and the value false.
            if (this.livingRoomInfo != livingRoomInfo) {
                setLivingRoomInfoFlag(true);
                this.livingRoomInfo = livingRoomInfo;
            }
            return this;
        }

        private ArgsData setLivingRoomInfoFlag(boolean isQtLivingRoomInfo) {
            this.isQtLivingRoomInfo = isQtLivingRoomInfo;
            return this;
        }

        public SubInfo getSubInfo() {
            return subInfo;
        }

        public ArgsData setSubInfo(SubInfo subInfo) {
            if (this.subInfo != subInfo) {
                setSubInfoFlag(true);
                this.subInfo = subInfo;
            }
            return this;
        }

        private ArgsData setSubInfoFlag(boolean isQtSubInfo) {
            this.isQtSubInfo = isQtSubInfo;
            return this;
        }

        public boolean getIsVisible() {
            return isVisible;
        }

        public ArgsData setIsVisible(boolean isVisible) {
            if (this.isVisible != isVisible) {
                setIsVisibleFlag(true);
                this.isVisible = isVisible;
            }
            return this;
        }

        private ArgsData setIsVisibleFlag(boolean isQtIsVisible) {
            this.isQtIsVisible = isQtIsVisible;
            return this;
        }

        public YiZhanEntity getYiZhanEntity() {
            return yiZhanEntity;
        }

        public ArgsData setYiZhanEntity(YiZhanEntity yiZhanEntity) {
            if (this.yiZhanEntity != yiZhanEntity) {
                setYiZhanEntityFlag(true);
                this.yiZhanEntity = yiZhanEntity;
            }
            return this;
        }

        private ArgsData setYiZhanEntityFlag(boolean isQtYiZhanEntity) {
            this.isQtYiZhanEntity = isQtYiZhanEntity;
            return this;
        }

        public boolean getIsSuipai() {
            return isSuipai;
        }

        public ArgsData setIsSuipai(boolean isSuipai) {
            if (this.isSuipai != isSuipai) {
                setIsSuipaiFlag(true);
                this.isSuipai = isSuipai;
            }
            return this;
        }

        private ArgsData setIsSuipaiFlag(boolean isQtIsSuipai) {
            this.isQtIsSuipai = isQtIsSuipai;
            return this;
        }

    }

}
