/*
 * Carries the string list into LwfTextDialogFra through its arguments Bundle and back out again. A
 * caller chains obtain, setDanmuList2 and build, which store an ArgsData under the fragment's
 * canonical class name. bindFragment, called by the fragment, reads that ArgsData back, or falls
 * back to BundleReader for a plain "danmuList" entry, and copies the list only when it was set.
 * obtain reuses one static builder and resets its args on every call, so each chain should finish
 * before the next obtain.
 */
package com.selterel.tga.clean.view.lwfview.birthview;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;
import java.util.List;

public class QtLwfTextDialogFra implements ComponentBinder {

    private static QtLwfTextDialogFra instance = null;

    private static final String ARGS_KEY = LwfTextDialogFra.class.getCanonicalName();

    public ArgsData args;

    private QtLwfTextDialogFra() {
    }

    @Override
    public boolean bind(Object fragment) {
        boolean bound = false;
        if (fragment != null && fragment instanceof LwfTextDialogFra) {
            bindFragment((LwfTextDialogFra) fragment);
            bound = true;
        }
        return bound;
    }

    @Override
    public Class getTargetClass() {
        return LwfTextDialogFra.class;
    }

    public static ArgsData getArgs(LwfTextDialogFra fragment) {
        ArgsData args;
        // A fragment without arguments gets an empty ArgsData whose flag is false, so bindFragment
        // leaves danmuList untouched.
        if (fragment == null || fragment.getArguments() == null) {
            args = new ArgsData();
        } else if (fragment.getArguments().getSerializable(ARGS_KEY) == null) {
            args = readArgs(fragment.getArguments());
        } else {
            args = (ArgsData) fragment.getArguments().getSerializable(ARGS_KEY);
        }
        return args;
    }

    public static void bindFragment(LwfTextDialogFra fragment) {
        if (fragment != null) {
            ArgsData args = getArgs(fragment);
            // 帮你把数据传进去
            if (args.isQtDanmuList) {
                fragment.danmuList = args.getDanmuList();
            }
        }
    }

    private static ArgsData readArgs(Bundle bundle) {
        ArgsData args = new ArgsData();
        if (bundle != null) {
            try {
                args.setDanmuList((List) BundleReader.get("java.util.List<java.lang.String>", bundle, "danmuList"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return args;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGS_KEY, args);
        return bundle;
    }

    public static QtLwfTextDialogFra obtain() {
        if (instance == null) {
            instance = new QtLwfTextDialogFra();
        }
        // A fresh ArgsData on each obtain keeps the previous build's list out of the next
        // fragment.
        instance.args = new ArgsData();
        return instance;
    }

    public QtLwfTextDialogFra setDanmuList2(List<String> danmuList) {
        args.setDanmuList(danmuList);
        return this;
    }

    public LwfTextDialogFra build() {
        LwfTextDialogFra fragment = new LwfTextDialogFra();
        fragment.setArguments(toBundle());
        return fragment;
    }

    public static class ArgsData implements Serializable {
        private List<String> danmuList;

        private boolean isQtDanmuList;

        public List<String> getDanmuList() {
            return danmuList;
        }

        public ArgsData setDanmuList(List<String> danmuList) {
            // The flag is set only when the reference changes. Passing null to a fresh ArgsData
            // leaves isQtDanmuList false, so bindFragment will not overwrite the fragment's field.
            if (this.danmuList != danmuList) {
                setQtDanmuList(true);
                this.danmuList = danmuList;
            }
            return this;
        }

        private ArgsData setQtDanmuList(boolean qtDanmuList) {
            isQtDanmuList = qtDanmuList;
            return this;
        }
    }
}
