/*
 * Carries launch arguments for MainActivity from the caller to the started activity. A caller gets
 * the shared singleton from getInstance and fills its fresh ArgsData through the chained setters.
 * It then builds the Intent or starts the activity, and the ArgsData travels as one Serializable
 * extra. On arrival, injectInto reads that extra back, or rebuilds ArgsData from plain "index" and
 * "finshOtherActivity" extras when it is absent. It then copies onto the activity only the fields
 * marked as set.
 */
package com.selterel.tga.clean.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

/**
 * 快速实现的设计类
 *
 * <pre>
 *     目的：
 *         1.String类型的extrakeys管理
 *         2.intent序列化对象的赋值流程简化管理
 *     使用：
 *          1.从Intent中取值并赋给Activity成员变量
 *            QtMainActivity.injectInto(activity)
 *          2.LAUNCH
 *            方式1：context.startActivity(QtMainActivity.getInstance().createIntent(context))
 *            方式2：QtMainActivity.getInstance().launchFromActivity(activity)
 *            方式3：QtMainActivity.getInstance().launch(context)
 *          3.从Intent中获取Serializable数据,如果没有则创建并填充原生intent数据
 *              QtMainActivity.getArgs(getIntent())
 * </pre>
 */
public class QtMainActivity implements ComponentBinder {
    /**
     * Key for the Serializable extra; createIntent writes under it and getArgs reads under it, so
     * both sides agree without a separate string constant.
     */
    private static final String extraKey = MainActivity.class.getCanonicalName();
    /**
     * One instance is shared by every caller, so its argsData is shared state between builder
     * calls.
     */
    private static QtMainActivity instance;
    private ArgsData argsData;
    /**
     * Passed to startActivityForResult; a negative request code makes that behave like a plain
     * start with no result delivered back.
     */
    private int requestCode = -1;

    private QtMainActivity() {
    }

    /**
     * Returns false and does nothing for null or for any object that is not a MainActivity.
     */
    @Override
    public boolean inject(Object targetObj) {
        boolean success = false;
        if (targetObj != null && targetObj instanceof MainActivity) {
            injectInto((MainActivity) targetObj);
            success = true;
        }
        return success;
    }

    @Override
    public Class getTargetClass() {
        return MainActivity.class;
    }

    /**
     * 从Intent中获取Serializable数据,如果没有则创建并填充原生intent数据
     */
    public static ArgsData getArgs(Intent intent) {
        // Prefers the serialized ArgsData; otherwise buildArgs runs, which for a null intent
        // returns an ArgsData with nothing marked.
        return (intent != null && intent.getSerializableExtra(extraKey) != null) ? (ArgsData) intent.getSerializableExtra(extraKey) : buildArgs(intent);
    }

    /**
     * 从Intent中获取ArgsData,并且把指定过的属性赋值给Activity成员变量
     */
    public static void injectInto(MainActivity activity) {
        if (activity != null) {
            ArgsData args = getArgs(activity.getIntent());
            // Only fields whose setter changed the value are copied. For example, setIndex2(0) on
            // a fresh ArgsData leaves isQtIndex false because index already equals 0, so
            // selectedTab keeps its own value.
            if (args.isQtIndex) {
                activity.selectedTab = args.getIndex();
            }
            if (args.isQtFinshOtherActivity) {
                activity.finishOtherActivity = args.getFinshOtherActivity();
            }

        }
    }

    /**
     * 创建并填充原生intent数据
     */
    private static ArgsData buildArgs(Intent intent) {
        ArgsData args = new ArgsData();
        if (intent != null) {
            try {
                // Each extra is read in its own try, so a missing or mistyped "index" does not
                // stop "finshOtherActivity" from being read. A failed read leaves that field
                // unmarked and is printed only when DebugFlags.isDebug() is true.
                int data = (Integer) (BundleReader.readExtra("int", intent, "index"));
                args.setIndex(data);
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                boolean data = (Boolean) (BundleReader.readExtra("boolean", intent, "finshOtherActivity"));
                args.setFinshOtherActivity(data);
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return args;
    }


    public static QtMainActivity getInstance() {
        if (instance == null) {
            instance = new QtMainActivity();
        }
        // Every call starts a new ArgsData, so a builder chain must begin from this call and
        // values set through an earlier result are dropped.
        instance.argsData = new ArgsData();
        return instance;
    }


    public QtMainActivity setIndex2(int index) {
        argsData.setIndex(index);
        return this;
    }


    public QtMainActivity setFinshOtherActivity2(boolean finshOtherActivity) {
        argsData.setFinshOtherActivity(finshOtherActivity);
        return this;
    }


    /**
     * LAUNCH
     * 方式1：context.startActivity(QtMainActivity.getInstance().createIntent(context))
     * 方式2：QtMainActivity.getInstance().launchFromActivity(activity)
     * 直接调用,比如QtMainActivity.getInstance().launch(context)
     *
     * @param context 需要启动的上下文
     */
    public Intent createIntent(Context context) {
        final Intent starter = new Intent(context, MainActivity.class);
        // The whole ArgsData, set flags included, goes into one extra, so the receiving getArgs
        // takes the serialized path rather than buildArgs.
        starter.putExtra(extraKey, argsData);

        return starter;
    }

    public QtMainActivity launch(Context context) {
        final Intent intent = createIntent(context);
        // For a non-Activity context the intent is built but nothing is started.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
        return this;
    }

    public QtMainActivity launchFromActivity(Activity activity) {
        final Intent intent = createIntent(activity);
        // Takes an Activity directly, so the start always happens, unlike launch.
        activity.startActivityForResult(intent, requestCode);
        return this;
    }


    /**
     * Activity需要的参数的序列化
     */
    public static class ArgsData implements Serializable {

        private int index;
        /**
         * Only setIndex touches this flag, always with true, so once raised it stays raised for
         * this instance.
         */
        private boolean isQtIndex;

        public int getIndex() {
            return index;
        }

        public ArgsData setIndex(int index) {
            // Comparing against the current value means storing the default 0 does not mark the
            // field.
            if (this.index != index) {
                markIndexSet(true);
                this.index = index;
            }
            return this;
        }

        private ArgsData markIndexSet(boolean isset) {
            this.isQtIndex = isset;
            return this;
        }

        private boolean finshOtherActivity;
        /**
         * Raised only when setFinshOtherActivity changes the value; passing false to a fresh
         * instance leaves it false.
         */
        private boolean isQtFinshOtherActivity;

        public boolean getFinshOtherActivity() {
            return finshOtherActivity;
        }

        public ArgsData setFinshOtherActivity(boolean finshOtherActivity) {
            if (this.finshOtherActivity != finshOtherActivity) {
                markFinshOtherActivitySet(true);
                this.finshOtherActivity = finshOtherActivity;
            }
            return this;
        }

        private ArgsData markFinshOtherActivitySet(boolean isset) {
            this.isQtFinshOtherActivity = isset;
            return this;
        }

    }
}
