/*
 * Builds intents for SportMatchAgendaActivity and fills that activity's fields from them. Callers
 * chain builder(), the argument setters and then createIntent or start. This packs one
 * serializable ArgsData into the intent under the activity's canonical class name. On the
 * receiving side, injectArgs reads that ArgsData back, or rebuilds one from separate extras. It
 * then copies only the fields whose "set" flags are true, so the activity keeps its own defaults
 * for anything not passed.
 */
package com.selterel.tga.clean.hometab.tabhome.sport.sportcategory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

/**
 * ComponentBinder
 * SportMatchAgendaActivity 构造器
 */
public class QtSportMatchAgendaActivity implements ComponentBinder {

    /**
     * Key under which createIntent stores the whole ArgsData. getArgs checks it first.
     */
    private static final String EXTRA_ARGS_KEY = SportMatchAgendaActivity.class.getCanonicalName();
    /**
     * builder() shares this one instance, so chains must not interleave between threads or
     * callers.
     */
    private static QtSportMatchAgendaActivity instance;
    /**
     * It is never changed, so start always passes -1; Android treats a negative request code as a
     * launch that asks for no result.
     */
    private int requestCode = -1;
    private ArgsData args;

    private QtSportMatchAgendaActivity() {}

    @Override
    public boolean bind(Object target) {
        boolean result = false;
        // Only this one activity type is handled; any other target returns false and is left
        // untouched.
        if (target != null && target instanceof SportMatchAgendaActivity) {
            injectArgs((SportMatchAgendaActivity) target);
            result = true;
        }
        return result;
    }

    @Override
    public Class getTargetClass() {
        return SportMatchAgendaActivity.class;
    }

    public static ArgsData getArgs(Intent intent) {
        // Intents built by createIntent carry the packed ArgsData. Any other intent, including a
        // null one, falls through to reading individual extras.
        if (intent != null && intent.getSerializableExtra(EXTRA_ARGS_KEY) != null) {
            return (ArgsData) intent.getSerializableExtra(EXTRA_ARGS_KEY);
        } else {
            return readArgsFromIntent(intent);
        }
    }

    public static void injectArgs(SportMatchAgendaActivity target) {
        if (target == null) {
            return;
        }
        ArgsData args = getArgs(target.getIntent());
        // Flags stay false for values never set or equal to the defaults, so such fields keep the
        // activity's own initial values, such as tabIndex 0 and weekDurationTime "".
        if (args.isQtTabTitleData) {
            target.tabTitleData = args.getTabTitleData();
        }
        if (args.isQtTabIndex) {
            target.tabIndex = args.getTabIndex();
        }
        if (args.isQtWeekDurationTime) {
            target.weekDurationTime = args.getWeekDurationTime();
        }
    }

    /**
     * Each extra is read on its own. A missing or mistyped one only leaves its field unset, and
     * its exception is printed only in debug builds. A null intent yields an empty ArgsData with
     * every flag false.
     */
    private static ArgsData readArgsFromIntent(Intent intent) {
        ArgsData args = new ArgsData();
        if (intent != null) {
            try {
                args.setTabTitleData((SportMatchAgendaActivity.TabTitleData) BundleReader.read("com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.SportMatchAgendaActivity.TabTitleData", intent, "tabTitleData"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                // A failed read makes this cast or its unboxing throw inside the try, so the tab
                // index stays unflagged.
                args.setTabIndex((Integer) BundleReader.read("int", intent, "tabIndex"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                args.setWeekDurationTime((String) BundleReader.read("java.lang.String", intent, "weekDurationTime"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return args;
    }

    public static QtSportMatchAgendaActivity builder() {
        if (instance == null) {
            instance = new QtSportMatchAgendaActivity();
        }
        // Every builder() call starts from fresh arguments, so values from an earlier chain never
        // carry over.
        instance.args = new ArgsData();
        return instance;
    }

    public QtSportMatchAgendaActivity tabTitleData(SportMatchAgendaActivity.TabTitleData tabTitleData) {
        args.setTabTitleData(tabTitleData);
        return this;
    }

    public QtSportMatchAgendaActivity tabIndex(int tabIndex) {
        args.setTabIndex(tabIndex);
        return this;
    }

    public QtSportMatchAgendaActivity weekDurationTime(String weekDurationTime) {
        args.setWeekDurationTime(weekDurationTime);
        return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, SportMatchAgendaActivity.class);
        intent.putExtra(EXTRA_ARGS_KEY, args);
        return intent;
    }

    public QtSportMatchAgendaActivity start(Context context) {
        Intent intent = createIntent(context);
        // When the context is not an Activity, nothing is launched and the builder is simply
        // returned.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
        return this;
    }

    /**
     * Serializable so it can travel as a single intent extra. Each is-flag records whether its
     * value was explicitly set.
     */
    public static class ArgsData implements Serializable {
        private boolean isQtTabTitleData;
        private SportMatchAgendaActivity.TabTitleData tabTitleData;
        private boolean isQtTabIndex;
        private int tabIndex;
        private boolean isQtWeekDurationTime;
        private String weekDurationTime;
        public SportMatchAgendaActivity.TabTitleData getTabTitleData() {
            return tabTitleData;
        }
        public ArgsData setTabTitleData(SportMatchAgendaActivity.TabTitleData tabTitleData) {
            // The flag is raised only when the new value differs by reference from the stored one.
            // Setting null on a fresh instance therefore leaves the flag false.
            if (this.tabTitleData != tabTitleData) {
                this.setTabTitleDataFlag(true);
                this.tabTitleData = tabTitleData;
            }
            return this;
        }
        private ArgsData setTabTitleDataFlag(boolean isQtTabTitleData) {
            this.isQtTabTitleData = isQtTabTitleData;
            return this;
        }
        public int getTabIndex() {
            return tabIndex;
        }
        public ArgsData setTabIndex(int tabIndex) {
            // On a fresh instance tabIndex is 0, so tabIndex(0) leaves the flag false. The target
            // then keeps its own value.
            if (this.tabIndex != tabIndex) {
                this.setTabIndexFlag(true);
                this.tabIndex = tabIndex;
            }
            return this;
        }
        private ArgsData setTabIndexFlag(boolean isQtTabIndex) {
            this.isQtTabIndex = isQtTabIndex;
            return this;
        }
        public String getWeekDurationTime() {
            return weekDurationTime;
        }
        public ArgsData setWeekDurationTime(String weekDurationTime) {
            if (this.weekDurationTime != weekDurationTime) {
                this.setWeekDurationTimeFlag(true);
                this.weekDurationTime = weekDurationTime;
            }
            return this;
        }
        private ArgsData setWeekDurationTimeFlag(boolean isQtWeekDurationTime) {
            this.isQtWeekDurationTime = isQtWeekDurationTime;
            return this;
        }
    }
}
