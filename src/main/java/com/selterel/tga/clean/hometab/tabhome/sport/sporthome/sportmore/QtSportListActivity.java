/*
 * Carries the launch arguments rid and name into SportListActivity and reads them back out of its
 * Intent. A caller first calls getInstance, which resets the argument holder, then sets values
 * with setRid2 and setName2, then calls createIntent or start. These put the whole ArgsData into
 * the Intent as one Serializable extra. On the receiving side, bindArgs gets an ArgsData from
 * getArgs and copies onto the activity only the fields whose flags were set. bind is the generic
 * entry point: it checks the object's type and then delegates to bindArgs.
 */
package com.selterel.tga.clean.hometab.tabhome.sport.sporthome.sportmore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtSportListActivity implements ComponentBinder {

    @Override
    public boolean bind(Object obj) {
        // Returns false for null or any other type, so nothing is bound unless the object really
        // is a SportListActivity.
        if (obj == null || !(obj instanceof SportListActivity)) {
            return false;
        }
        SportListActivity activityObj = (SportListActivity) obj;
        bindArgs(activityObj);
        return true;
    }

    @Override
    public Class getTargetClass() {
        return SportListActivity.class;
    }

    /**
     * The whole ArgsData travels under this single key, the canonical name of the target class.
     */
    private static final String argsKey = SportListActivity.class.getCanonicalName();

    /**
     * This field is private and has no setter, so start always passes -1, which
     * startActivityForResult treats as a launch that expects no result.
     */
    private int requestCode = -1;

    public static ArgsData getArgs(Intent intent) {
        // Prefers the serialized ArgsData; if the intent is null or lacks that extra, it builds
        // one from separate extras, so the result is never null.
        return intent != null && intent.getSerializableExtra(argsKey) != null ? (ArgsData) intent.getSerializableExtra(argsKey) : readArgsFromIntent(intent);
    }

    public static void bindArgs(SportListActivity obj) {
        if (obj == null) {
            return;
        }

        ArgsData args = getArgs(obj.getIntent());
        // The flags stop unset values from overwriting the activity's fields; a fresh ArgsData
        // given setRid(null) leaves isQtRid false, so rid is not copied.
        if (args.isQtRid) {
            obj.rid = args.getRid();
        }

        if (args.isQtName) {
            obj.name = args.getName();
        }

    }

    private static ArgsData readArgsFromIntent(Intent intent) {
        ArgsData args = new ArgsData();
        if (intent == null) {
            return args;
        }
        //rid
        try {
            // Each extra is read in its own try block, so a failure on rid still lets name be
            // read; stack traces are printed only when debug is on.
            String rid = (String) BundleReader.readExtra("java.lang.String", intent, "rid");
            args.setRid(rid);
        } catch (Exception e) {
            if (DebugFlags.isDebug()) {
                e.printStackTrace();
            }
        }
        //name
        try {
            String name = (String) BundleReader.readExtra("java.lang.String", intent, "name");
            args.setName(name);
        } catch (Exception e) {
            if (DebugFlags.isDebug()) {
                e.printStackTrace();
            }
        }

        return args;
    }

    public static QtSportListActivity getInstance() {
        if (QtSportListActivity.instance == null) {
            QtSportListActivity.instance = new QtSportListActivity();
        }
        // The instance is shared, but its args are replaced on every call, so values from an
        // earlier launch are not carried into the next one.
        QtSportListActivity.instance.args = new QtSportListActivity.ArgsData();
        return QtSportListActivity.instance;
    }

    private static QtSportListActivity instance;

    private QtSportListActivity() {
    }

    private ArgsData args;

    public static class ArgsData implements Serializable {

        private boolean isQtRid;
        private String rid;

        public String getRid() {
            return rid;
        }

        public ArgsData setRid(String rid) {
            // Compares references, not contents: passing the same String object, or null when rid
            // is still null, changes nothing and leaves the flag false.
            if (this.rid != rid) {
                this.setQtRid(true);
                this.rid = rid;
            }
            return this;
        }

        private ArgsData setQtRid(boolean qtRid) {
            this.isQtRid = qtRid;
            return this;
        }

        private boolean isQtName;
        private String name;

        public String getName() {
            return name;
        }

        public ArgsData setName(String name) {
            if (this.name != name) {
                this.setQtName(true);
                this.name = name;
            }
            return this;
        }

        private ArgsData setQtName(boolean qtName) {
            this.isQtName = qtName;
            return this;
        }

    }

    public QtSportListActivity setRid2(String rid) {
        this.args.setRid(rid);

        return this;
    }

    public QtSportListActivity setName2(String name) {
        this.args.setName(name);

        return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, SportListActivity.class);
        intent.putExtra(argsKey, this.args);
        return intent;
    }

    public QtSportListActivity start(final Activity activity) {
        activity.startActivityForResult(createIntent(activity), this.requestCode);
        return this;
    }

}
