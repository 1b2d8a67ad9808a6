/*
 * Carries launch arguments for SpaceThingCommentActivity in both directions. A caller gets the
 * shared builder from getInstance, fills header data and a request code, and createIntent packs a
 * Serializable ArgsData under the activity's canonical class name; startForResult then launches it
 * from a fragment. On the receiving side, bind or injectExtras reads that ArgsData back. If the
 * extra is absent, it rebuilds one from separate named extras, and then copies only the fields
 * whose set-flag is on into the activity.
 */
package com.selterel.tga.clean.userspace.things;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.clean.spacething.Discover;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtSpaceThingCommentActivity implements ComponentBinder {
    /**
     * Extra key used by both createIntent and readArgs; it is the target activity's canonical
     * name, so writer and reader agree without a separate constant.
     */
    private static final String ARGS_KEY = SpaceThingCommentActivity.class.getCanonicalName();
    /**
     * One builder for the whole process; getInstance resets its args on every call but keeps
     * mRequestCode.
     */
    private static QtSpaceThingCommentActivity mInstance;
    private QtSpaceThingCommentActivity.ArgsData mArgsData;
    /**
     * -1 until setRequestCode runs; getInstance does not reset it, so a later launch reuses the
     * last code that was set.
     */
    private int mRequestCode = -1;

    private QtSpaceThingCommentActivity() {
    }

    @Override
    public boolean bind(Object target) {
        // Any object that is not a SpaceThingCommentActivity, null included, is left alone and
        // reported with false.
        if (target != null && target instanceof SpaceThingCommentActivity) {
            SpaceThingCommentActivity that = (SpaceThingCommentActivity)target;
            injectExtras(that);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Class getTargetClass() {
        return SpaceThingCommentActivity.class;
    }

    public static QtSpaceThingCommentActivity.ArgsData readArgs(Intent intent) {
        // Prefers the whole ArgsData stored by createIntent; only when that extra is missing, or
        // the intent is null, does it read field by field, which for a null intent yields an empty
        // ArgsData. Either way the result is non-null, which injectExtras relies on.
        return intent != null && intent.getSerializableExtra(ARGS_KEY) != null?(QtSpaceThingCommentActivity.ArgsData)intent.getSerializableExtra(ARGS_KEY):readArgsFromFields(intent);
    }

    public static void injectExtras(SpaceThingCommentActivity that) {
        if(that != null) {
            QtSpaceThingCommentActivity.ArgsData data = readArgs(that.getIntent());
            // Each field is copied only if its flag is set, so a value never supplied keeps the
            // activity's own default; a setter given the value already held, such as false or 0 on
            // a fresh ArgsData, leaves its flag clear.
            if(data.isQtMHeaderData) {
                that.headerData = data.getMHeaderData();
            }

            if(data.isQtMIsDeleted) {
                that.isDeleted = data.getMIsDeleted();
            }

            if(data.isQtMPositionInAdapter) {
                that.positionInAdapter = data.getMPositionInAdapter();
            }

            if(data.isQtMSpaceUid) {
                that.spaceUid = data.getMSpaceUid();
            }
        }

    }

    private static QtSpaceThingCommentActivity.ArgsData readArgsFromFields(Intent intent) {
        QtSpaceThingCommentActivity.ArgsData args = new QtSpaceThingCommentActivity.ArgsData();
        if(intent != null) {
            // Each extra is read in its own try, so a missing or mistyped one leaves just that
            // field unset and the rest are still read; stack traces print only when
            // DebugFlags.isDebug() is true.
            try {
                args.setMHeaderData((Discover)BundleReader.read("com.selterel.basedomain.entity.clean.spacething.Discover", intent, "mHeaderData"));
            } catch (Exception e) {
                if(DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                // The cast and unboxing sit inside the try, so a failure in either is caught like
                // a failed read.
                args.setMIsDeleted(((Boolean)BundleReader.read("boolean", intent, "mIsDeleted")).booleanValue());
            } catch (Exception e) {
                if(DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                args.setMPositionInAdapter(((Integer)BundleReader.read("int", intent, "mPositionInAdapter")).intValue());
            } catch (Exception e) {
                if(DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                args.setMSpaceUid(((Integer)BundleReader.read("int", intent, "mSpaceUid")).intValue());
            } catch (Exception e) {
                if(DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }

        return args;
    }

    public static QtSpaceThingCommentActivity getInstance() {
        if(mInstance == null) {
            mInstance = new QtSpaceThingCommentActivity();
        }

        // Every call starts a fresh ArgsData, so values from an earlier launch do not carry over,
        // while the same instance goes to all callers.
        mInstance.mArgsData = new QtSpaceThingCommentActivity.ArgsData();
        return mInstance;
    }

    /**
     * Writes into the ArgsData made by getInstance, which has to be called first.
     */
    public QtSpaceThingCommentActivity setHeaderData(Discover headerData) {
        mArgsData.setMHeaderData(headerData);
        return this;
    }

    public QtSpaceThingCommentActivity setRequestCode(int code) {
        this.mRequestCode = code;
        return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, SpaceThingCommentActivity.class);
        // Stores the whole ArgsData as one Serializable extra, the form readArgs looks for first.
        intent.putExtra(ARGS_KEY, this.mArgsData);
        return intent;
    }

    public QtSpaceThingCommentActivity startForResult(Fragment fragment) {
        // Uses the fragment's host activity as the Context, and the code from setRequestCode, or
        // -1 if none was set.
        fragment.startActivityForResult(this.createIntent(fragment.getActivity()), this.mRequestCode);
        return this;
    }

    /**
     * Serializable set of the four activity arguments; each value has a paired flag that turns on
     * when its setter changes the value, and injectExtras uses the flags to decide what to copy.
     * The mark methods are only ever passed true, so a flag once set stays set.
     */
    public static class ArgsData implements Serializable {
        private boolean isQtMHeaderData;
        private Discover mHeaderData;
        private boolean isQtMIsDeleted;
        private boolean mIsDeleted;
        private boolean isQtMPositionInAdapter;
        private int mPositionInAdapter;
        private boolean isQtMSpaceUid;
        private int mSpaceUid;

        public ArgsData() {
        }

        public Discover getMHeaderData() {
            return this.mHeaderData;
        }

        public QtSpaceThingCommentActivity.ArgsData setMHeaderData(Discover headerData) {
            // Compared by reference; passing the same Discover again, or null to a fresh instance,
            // leaves the flag as it was.
            if(this.mHeaderData != headerData) {
                this.markHeaderDataSet(true);
                this.mHeaderData = headerData;
            }

            return this;
        }

        private QtSpaceThingCommentActivity.ArgsData markHeaderDataSet(boolean flag) {
            this.isQtMHeaderData = flag;
            return this;
        }

        public boolean getMIsDeleted() {
            return this.mIsDeleted;
        }

        public QtSpaceThingCommentActivity.ArgsData setMIsDeleted(boolean isDeleted) {
            // Example: on a new ArgsData, setMIsDeleted(true) sets the flag, while
            // setMIsDeleted(false) changes nothing because false is already held.
            if(this.mIsDeleted != isDeleted) {
                this.markIsDeletedSet(true);
                this.mIsDeleted = isDeleted;
            }

            return this;
        }

        private QtSpaceThingCommentActivity.ArgsData markIsDeletedSet(boolean flag) {
            this.isQtMIsDeleted = flag;
            return this;
        }

        public int getMPositionInAdapter() {
            return this.mPositionInAdapter;
        }

        public QtSpaceThingCommentActivity.ArgsData setMPositionInAdapter(int positionInAdapter) {
            // Same rule: setMPositionInAdapter(0) on a new instance changes nothing and leaves the
            // position unflagged.
            if(this.mPositionInAdapter != positionInAdapter) {
                this.markPositionSet(true);
                this.mPositionInAdapter = positionInAdapter;
            }

            return this;
        }

        private QtSpaceThingCommentActivity.ArgsData markPositionSet(boolean flag) {
            this.isQtMPositionInAdapter = flag;
            return this;
        }

        public int getMSpaceUid() {
            return this.mSpaceUid;
        }

        public QtSpaceThingCommentActivity.ArgsData setMSpaceUid(int spaceUid) {
            if(this.mSpaceUid != spaceUid) {
                this.markSpaceUidSet(true);
                this.mSpaceUid = spaceUid;
            }

            return this;
        }

        private QtSpaceThingCommentActivity.ArgsData markSpaceUidSet(boolean flag) {
            this.isQtMSpaceUid = flag;
            return this;
        }
    }
}
