/*
 * Builds and reads the launch arguments for ReactNativeActivity, carrying seven values. Callers
 * chain getInstance, the with methods and optionally withRequestCode, then call start, startFor or
 * buildIntent. The values travel as one serialized ArgsData stored under the target's canonical
 * class name. On the receiving side, applyArgs takes that object, or rebuilds one from separate
 * extras. It copies each value into the activity only when its isQt flag shows a setter changed
 * it.
 */
package com.selterel.tga.clean.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.BinderConfig;
import com.qtinject.andjump.api.IntentExtras;

import java.io.Serializable;

public class QtReactNativeActivity implements com.qtinject.andjump.api.ArgsBinder {
    /**
     * Only one builder chain should be in progress at a time, since every chain writes into this
     * shared object.
     */
    private static QtReactNativeActivity instance;
    private static final String ARGS_EXTRA_KEY = ReactNativeActivity.class.getCanonicalName();
    private ArgsData args;
    /**
     * Stays -1 unless withRequestCode changes it. With a negative code, Android starts the
     * activity without delivering a result.
     */
    private int requestCode = -1;

    private QtReactNativeActivity() {
    }

    @Override
    public boolean accept(Object target) {
        if ((target != null) && (target instanceof ReactNativeActivity)) {
            applyArgs((ReactNativeActivity) target);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return ReactNativeActivity.class;
    }

    /**
     * A serialized ArgsData under the class-name key wins; only when it is absent are the
     * individual named extras read.
     */
    public static ArgsData argsFrom(Intent source) {
        if ((source != null) && (source.getSerializableExtra(ARGS_EXTRA_KEY) != null)) {
            return (ArgsData) source.getSerializableExtra(ARGS_EXTRA_KEY);
        }
        return readExtras(source);
    }

    public static void applyArgs(ReactNativeActivity instance) {
        if (instance == null) {
            return;
        }
        // Argument names differ from the activity fields they fill: reactTitle goes to titleText,
        // pageNo to pageType, childPage to roomId, roomInfo to guardRoomInfo, itemPage to userId,
        // removeTitleBar to hideTitleBar and mIsPureWhiteTitleBg to whiteBackground.
        ArgsData args = argsFrom(instance.getIntent());
        if (args.isQtReactTitle) {
            instance.titleText = args.getReactTitle();
        }
        if (args.isQtPageNo) {
            instance.pageType = args.getPageNo();
        }
        if (args.isQtChildPage) {
            instance.roomId = args.getChildPage();
        }
        if (args.isQtRoomInfo) {
            instance.guardRoomInfo = args.getRoomInfo();
        }
        if (args.isQtItemPage) {
            instance.userId = args.getItemPage();
        }
        // A flag is set only after a change from the default. So removeTitleBar false or
        // mIsPureWhiteTitleBg false is never applied, and the activity's own field stays as it
        // was.
        if (args.isQtRemoveTitleBar) {
            instance.hideTitleBar = args.getRemoveTitleBar();
        }
        if (args.isQtMIsPureWhiteTitleBg) {
            instance.whiteBackground = args.getMIsPureWhiteTitleBg();
        }
    }

    private static ArgsData readExtras(Intent source) {
        ArgsData args = new ArgsData();
        if (source == null) {
            return args;
        }
        // Each extra sits in its own try block, so one failed read does not stop the others.
        // Failures are dropped and printed only in debug mode.
        try {
            args.setReactTitle((String) IntentExtras.get("java.lang.String", source, "reactTitle"));
        } catch (Exception e) {
            if (BinderConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        try {
            args.setPageNo((Integer) IntentExtras.get("int", source, "pageNo"));
        } catch (Exception e) {
            if (BinderConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        try {
            args.setChildPage((String) IntentExtras.get("java.lang.String", source, "childPage"));
        } catch (Exception e) {
            if (BinderConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        try {
            // The first argument names the expected type. The value is then cast to GuardRoomInfo,
            // and a mismatch ends up in the catch below.
            args.setRoomInfo((GuardRoomInfo) IntentExtras.get("com.selterel.tga.clean.react.GuardRoomInfo", source, "roomInfo"));
        } catch (Exception e) {
            if (BinderConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        try {
            // Int and boolean extras are cast to their wrapper type and then unboxed by the
            // setter, so a null result throws there and is caught.
            args.setItemPage((Integer) IntentExtras.get("int", source, "itemPage"));
        } catch (Exception e) {
            if (BinderConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        try {
            args.setRemoveTitleBar((Boolean) IntentExtras.get("boolean", source, "removeTitleBar"));
        } catch (Exception e) {
            if (BinderConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        try {
            args.setMIsPureWhiteTitleBg((Boolean) IntentExtras.get("boolean", source, "mIsPureWhiteTitleBg"));
        } catch (Exception e) {
            if (BinderConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        return args;
    }

    /**
     * Pairs each value with an isQt flag that records whether a setter changed it; applyArgs
     * copies only flagged values.
     */
    public static class ArgsData implements Serializable {
        private String reactTitle;
        private int pageNo;
        private boolean isQtReactTitle;
        private boolean isQtPageNo;
        private String childPage;
        private boolean isQtChildPage;
        private GuardRoomInfo roomInfo;
        private boolean isQtRoomInfo;
        private int itemPage;
        private boolean isQtItemPage;
        private boolean removeTitleBar;
        private boolean isQtRemoveTitleBar;
        private boolean mIsPureWhiteTitleBg;
        private boolean isQtMIsPureWhiteTitleBg;

        public String getReactTitle() {
            return this.reactTitle;
        }

        public ArgsData setReactTitle(String o) {
            // Strings are compared by reference. Passing an equal but distinct String still marks
            // the title as set, while passing null to a fresh ArgsData does not.
            if (this.reactTitle != o) {
                markReactTitleSet(true);
                this.reactTitle = o;
            }
            return this;
        }

        private ArgsData markReactTitleSet(boolean isQt) {
            this.isQtReactTitle = isQt;
            return this;
        }

        public int getPageNo() {
            return this.pageNo;
        }

        public ArgsData setPageNo(int o) {
            // On a fresh ArgsData, setPageNo(0) leaves isQtPageNo false, while setPageNo(3) sets
            // the flag and stores 3.
            if (this.pageNo != o) {
                markPageNoSet(true);
                this.pageNo = o;
            }
            return this;
        }

        private ArgsData markPageNoSet(boolean isQt) {
            this.isQtPageNo = isQt;
            return this;
        }

        public String getChildPage() {
            return this.childPage;
        }

        public ArgsData setChildPage(String o) {
            if (this.childPage != o) {
                markChildPageSet(true);
                this.childPage = o;
            }
            return this;
        }

        private ArgsData markChildPageSet(boolean isQt) {
            this.isQtChildPage = isQt;
            return this;
        }

        public GuardRoomInfo getRoomInfo() {
            return this.roomInfo;
        }

        public ArgsData setRoomInfo(GuardRoomInfo o) {
            // On fresh args, any non-null GuardRoomInfo marks the flag; setting the same instance
            // again changes nothing.
            if (this.roomInfo != o) {
                markRoomInfoSet(true);
                this.roomInfo = o;
            }
            return this;
        }

        private ArgsData markRoomInfoSet(boolean isQt) {
            this.isQtRoomInfo = isQt;
            return this;
        }

        public int getItemPage() {
            return this.itemPage;
        }

        public ArgsData setItemPage(int o) {
            if (this.itemPage != o) {
                markItemPageSet(true);
                this.itemPage = o;
            }
            return this;
        }

        private ArgsData markItemPageSet(boolean isQt) {
            this.isQtItemPage = isQt;
            return this;
        }

        public boolean getRemoveTitleBar() {
            return this.removeTitleBar;
        }

        public ArgsData setRemoveTitleBar(boolean o) {
            if (this.removeTitleBar != o) {
                markRemoveTitleBarSet(true);
                this.removeTitleBar = o;
            }
            return this;
        }

        private ArgsData markRemoveTitleBarSet(boolean isQt) {
            this.isQtRemoveTitleBar = isQt;
            return this;
        }

        public boolean getMIsPureWhiteTitleBg() {
            return this.mIsPureWhiteTitleBg;
        }

        public ArgsData setMIsPureWhiteTitleBg(boolean o) {
            if (this.mIsPureWhiteTitleBg != o) {
                markMIsPureWhiteTitleBgSet(true);
                this.mIsPureWhiteTitleBg = o;
            }
            return this;
        }

        private ArgsData markMIsPureWhiteTitleBgSet(boolean isQt) {
            this.isQtMIsPureWhiteTitleBg = isQt;
            return this;
        }
    }

    /**
     * Reuses the single instance but gives it a new ArgsData, so each chain must begin here.
     * requestCode is not reset and carries over from the previous chain.
     */
    public static QtReactNativeActivity getInstance() {
        if (instance == null) {
            instance = new QtReactNativeActivity();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public QtReactNativeActivity withReactTitle(String reactTitle) {
        this.args.setReactTitle(reactTitle);
        return this;
    }

    public QtReactNativeActivity withPageNo(int pageNo) {
        this.args.setPageNo(pageNo);
        return this;
    }

    public QtReactNativeActivity withChildPage(String childPage) {
        this.args.setChildPage(childPage);
        return this;
    }

    public QtReactNativeActivity withRoomInfo(GuardRoomInfo roomInfo) {
        this.args.setRoomInfo(roomInfo);
        return this;
    }

    public QtReactNativeActivity withItemPage(int itemPage) {
        this.args.setItemPage(itemPage);
        return this;
    }

    public QtReactNativeActivity withRemoveTitleBar(boolean removeTitleBar) {
        this.args.setRemoveTitleBar(removeTitleBar);
        return this;
    }

    public QtReactNativeActivity withMIsPureWhiteTitleBg(boolean mIsPureWhiteTitleBg) {
        this.args.setMIsPureWhiteTitleBg(mIsPureWhiteTitleBg);
        return this;
    }

    public QtReactNativeActivity withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Only the ArgsData object is attached; the separate extras that readExtras looks for are not
     * written here.
     */
    public Intent buildIntent(Context context) {
        Intent intent = new Intent(context, ReactNativeActivity.class);

        intent.putExtra(ARGS_EXTRA_KEY, this.args);

        return intent;
    }

    public QtReactNativeActivity start(Context context) {
        Intent intent = buildIntent(context);
        // A non-Activity context builds the intent but starts nothing.
        if ((context instanceof Activity)) {
            ((Activity) context).startActivityForResult(intent, this.requestCode);
        }
        return this;
    }

    public QtReactNativeActivity startFor(Activity activity) {
        // Unlike start, this always launches, using the same request code; activity must not be
        // null.
        activity.startActivityForResult(buildIntent(activity), this.requestCode);
        return this;
    }
}
