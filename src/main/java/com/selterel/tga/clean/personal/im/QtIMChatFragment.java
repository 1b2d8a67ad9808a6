/*
 * Passes arguments to IMChatFragment. The builder side (obtain, the with methods, then build or
 * toBundle) stores one serialized ArgsData in the fragment's arguments. injectFields reads that
 * object back, or reads separate bundle keys if it is absent, and copies into the fragment only
 * the fields marked as set. obtain returns one shared builder and replaces its argsData on each
 * call, so each chain must finish before obtain is called again.
 */
package com.selterel.tga.clean.personal.im;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.clean.ImMessageBean;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtIMChatFragment implements ComponentBinder {
    /**
     * The bundle key is the target class's canonical name, so the serialized ArgsData cannot clash
     * with the separate keys that parseArgs reads.
     */
    private final static String argsKey = IMChatFragment.class.getCanonicalName();

    private static QtIMChatFragment instance;
    public ArgsData argsData;

    @Override
    public boolean inject(Object target) {
        if (target != null && target instanceof IMChatFragment) {
            injectFields((IMChatFragment) target);
            return true;
        }

        return false;
    }

    @Override
    public Class getTargetClass() {
        return IMChatFragment.class;
    }

    public static ArgsData getArgsData(IMChatFragment targetObj) {
        if (targetObj == null || targetObj.getArguments() == null) {
            return new ArgsData();
        }

        // A serialized ArgsData under argsKey takes priority; otherwise the separate
        // "senderInfoBean" and "needInit" entries are read.
        return (targetObj.getArguments().getSerializable(argsKey) == null) ? parseArgs(targetObj.getArguments()) :
                (ArgsData) targetObj.getArguments().getSerializable(argsKey);
    }

    public static void injectFields(IMChatFragment target) {
        if (target == null) {
            return;
        }

        ArgsData argsData = getArgsData(target);

        // Fields never marked as set are left alone, so the fragment keeps its own defaults for
        // them.
        if (argsData.isQtSenderInfoBean) {
            target.senderInfo = argsData.getSenderInfoBean();
        }
        if (argsData.isQtNeedInit) {
            target.loadOnInit = argsData.getNeedInit();
        }
    }

    private static ArgsData parseArgs(Bundle args) {
        ArgsData argsData = new ArgsData();

        if (args == null) {
            return argsData;
        }

        try {
            // Each value is read in its own try, so a missing or unreadable entry is skipped, with
            // a stack trace only in debug builds, and does not block the other.
            argsData.setSenderInfoBean((ImMessageBean.SenderInfoBean) BundleReader.read("com.selterel.basedomain.entity.clean.ImMessageBean.SenderInfoBean", args, "senderInfoBean"));
        } catch (Exception e) {
            if (DebugFlags.isDebug()) {
                e.printStackTrace();
            }
        }

        try {
            argsData.setNeedInit((Boolean) BundleReader.read("boolean", args, "needInit"));
        } catch (Exception e) {
            if (DebugFlags.isDebug()) {
                e.printStackTrace();
            }
        }

        return argsData;
    }

    private QtIMChatFragment() {

    }

    public static QtIMChatFragment obtain() {
        if (instance == null) {
            instance = new QtIMChatFragment();
        }

        // A fresh ArgsData on each obtain keeps values from one build out of the next.
        instance.argsData = new ArgsData();
        return instance;
    }

    public QtIMChatFragment withSenderInfoBean(ImMessageBean.SenderInfoBean senderInfoBean) {
        argsData.setSenderInfoBean(senderInfoBean);
        return this;
    }
    public QtIMChatFragment withNeedInit(boolean needInit) {
        argsData.setNeedInit(needInit);
        return this;
    }

    public IMChatFragment build() {
        IMChatFragment targetObj = new IMChatFragment();
        targetObj.setArguments(toBundle());
        return targetObj;
    }

    public Bundle toBundle() {
        Bundle args = new Bundle();
        args.putSerializable(argsKey, argsData);
        return args;
    }

    public static class ArgsData implements Serializable {

        private ImMessageBean.SenderInfoBean senderInfoBean;

        private boolean isQtSenderInfoBean;

        public ImMessageBean.SenderInfoBean getSenderInfoBean() {
            return senderInfoBean;
        }

        public ArgsData setSenderInfoBean(ImMessageBean.SenderInfoBean senderInfoBean) {
            // The set flag is raised only when the value differs from the current one, so passing
            // null to a fresh ArgsData leaves the field unmarked.
            if (this.senderInfoBean != senderInfoBean) {
                markSenderInfoSet(true);
                this.senderInfoBean = senderInfoBean;
            }
            return this;
        }

        private ArgsData markSenderInfoSet(boolean isSet) {
            isQtSenderInfoBean = isSet;
            return this;
        }
        private boolean needInit;

        private boolean isQtNeedInit;

        public boolean getNeedInit() {
            return needInit;
        }

        public ArgsData setNeedInit(boolean needInit) {
            // Likewise, setNeedInit(false) on a fresh ArgsData changes nothing, so injectFields
            // does not touch the fragment's loadOnInit.
            if (this.needInit != needInit) {
                markNeedInitSet(true);
                this.needInit = needInit;
            }
            return this;
        }

        private ArgsData markNeedInitSet(boolean isSet) {
            isQtNeedInit = isSet;
            return this;
        }
    }
}
