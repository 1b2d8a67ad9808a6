/*
 * Builds the launch intent for CameraActivity and reads it back on the receiving side. A caller
 * takes the shared builder from newBuilder, sets the serial number into a fresh ArgsData and
 * starts the activity; the ArgsData travels as one Serializable extra keyed by CameraActivity's
 * canonical class name. injectArgs later reads that extra, or falls back to a plain serialNum
 * string extra, and copies the value into the activity only when it was marked as set.
 */
package com.selterel.tga.clean.auth.cleancamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

/**
 * Builder implementation
 */
public class QtCameraActivity implements ComponentBinder
{
    private static QtCameraActivity instance;

    /**
     * Stays -1, since nothing in this class changes it; Android returns no result to
     * onActivityResult for a negative request code, so both launch methods start the activity
     * without awaiting one.
     */
    private int requestCode = -1;

    private static final String ARGS_EXTRA_KEY = CameraActivity.class.getCanonicalName();

    private ArgsData argsData;

    private QtCameraActivity()
    {
    }

    @Override
    public boolean matchesTarget(Object object)
    {
        // On a match the activity's fields are filled at once and true is returned; any other
        // object, null included, gives false.
        if (object != null && object instanceof CameraActivity)
        {
            injectArgs((CameraActivity) object);
            return true;
        }

        return false;
    }

    @Override
    public Class getTargetClass()
    {
        return CameraActivity.class;
    }

    /**
     * Get the args data from intent. If intent has not included the args data,
     * parse it from intent.
     *
     * @return args data
     */
    public static ArgsData getArgs(Intent intent)
    {
        // A null intent or a missing extra falls through to parseArgsFromIntent, which returns an
        // unmarked ArgsData for a null intent.
        if (intent != null && intent.getSerializableExtra(ARGS_EXTRA_KEY) != null)
        {
            return (ArgsData) intent.getSerializableExtra(ARGS_EXTRA_KEY);
        } else
        {
            return parseArgsFromIntent(intent);
        }
    }

    /**
     * Inject properties of target {@link CameraActivity}
     */
    public static void injectArgs(CameraActivity target)
    {
        if (target != null)
        {
            ArgsData args = getArgs(target.getIntent());
            // The activity's serialNum is only overwritten when setSerialNum marked the value, so
            // an unmarked ArgsData leaves the field untouched.
            if (args.isQtSerialNum)
            {
                target.serialNum = args.getSerialNum();
            }
        }
    }

    private static ArgsData parseArgsFromIntent(Intent intent)
    {
        ArgsData args = new ArgsData();

        if (intent != null)
        {


            try
            {
                String serialNum = (String) BundleReader.readExtra("java.lang.String", intent, "serialNum");
                args.setSerialNum(serialNum);
            } catch (Exception e)
            {
                // A failed read leaves serialNum unset, and the stack trace is printed only under
                // the debug flag.
                if (DebugFlags.isDebug())
                    e.printStackTrace();
            }

        }

        return args;
    }

    public static QtCameraActivity newBuilder()
    {
        // One builder instance is kept and reused, but each call gives it a new ArgsData, so
        // values from an earlier build are not carried over.
        if (instance == null)
        {
            instance = new QtCameraActivity();
        }
        instance.argsData = new ArgsData();
        return instance;
    }

    /**
     * Pick the value for field {@link CameraActivity#serialNum}.
     */
    public QtCameraActivity setSerialNum3(String serialNum)
    {
        argsData.setSerialNum(serialNum);
        return this;
    }

    public Intent buildIntent(Context context)
    {
        Intent intent = new android.content.Intent(context, CameraActivity.class);
        intent.putExtra(ARGS_EXTRA_KEY, argsData);
        return intent;
    }

    public QtCameraActivity startForResult(Context context)
    {
        Intent intent = buildIntent(context);
        // A Context that is not an Activity launches nothing.
        if (context instanceof Activity)
        {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
        return this;
    }

    public QtCameraActivity launchFrom(Activity activity)
    {
        activity.startActivityForResult(buildIntent(activity), requestCode);
        return this;
    }

    public static class ArgsData implements Serializable
    {

        private boolean isQtSerialNum;

        private String serialNum;

        public String getSerialNum()
        {
            return serialNum;
        }

        public ArgsData setSerialNum(String serialNum)
        {
            // Compares references, not string contents: the first non-null value marks the field
            // as set, while passing null to a fresh ArgsData (null == null) leaves it unmarked.
            if (this.serialNum != serialNum)
            {
                markQtSerialNum(true);
                this.serialNum = serialNum;
            }
            return this;
        }

        private ArgsData markQtSerialNum(boolean isQtSerialNum)
        {
            this.isQtSerialNum = isQtSerialNum;
            return this;
        }
    }
}
