/*
 * Builds PhotoPickerFragment instances that carry a selection size, and reads that size back into
 * a fragment. Building goes through a shared singleton: getInstance starts a fresh ArgsData,
 * setSize2 fills it, and buildFragment stores it serialized under ARGS_KEY in the new fragment's
 * arguments. applySize (also reached through the ComponentBinder bind method) reads the serialized
 * ArgsData back, or a plain "size" entry if it is missing, and copies the size into the fragment
 * only when one was explicitly set.
 */
package com.selterel.tga.clean.coverupload.photopicker;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtPhotoPickerFragment implements ComponentBinder {
    /**
     * Arguments key under which the whole ArgsData is serialized: the fragment's canonical class
     * name.
     */
    private static final String ARGS_KEY = PhotoPickerFragment.class.getCanonicalName();

    /**
     * One shared builder: each getInstance call replaces `args`, so a
     * getInstance().setSize2().buildFragment() chain must finish before another one starts, or the
     * sizes get mixed up.
     */
    private static QtPhotoPickerFragment instance;

    public ArgsData args;

    private QtPhotoPickerFragment() {
    }

    @Override
    public boolean bind(Object object) {
        if (object != null && object instanceof PhotoPickerFragment) {
            applySize((PhotoPickerFragment)object);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return PhotoPickerFragment.class;
    }

    // 初始化参数

    public static ArgsData getArgs(PhotoPickerFragment instance) {
        // With no fragment or no arguments, the result is an empty ArgsData whose isQtSize is
        // false, so applySize keeps the default size.
        if (instance == null || instance.getArguments() == null) {
            return new ArgsData();
        }
        if (instance.getArguments().getSerializable(ARGS_KEY) == null) {
            // Fallback for arguments built without this class: a "size" key read as float[].
            return readArgs(instance.getArguments());
        }
        return (ArgsData) instance.getArguments().getSerializable(ARGS_KEY);
    }

    /**
     * 应用fragment上的动态配置
     */
    public static void applySize(PhotoPickerFragment instance) {
        if (instance != null) {
            ArgsData args = getArgs(instance);
            // isQtSize is checked rather than a null size; for example, newInstance(null) never
            // marks the flag, so the fragment keeps 520 x 520.
            if (args.isQtSize) {
                instance.size = args.getSize();
            }
        }
    }

    private static ArgsData readArgs(Bundle args) {
        ArgsData builder = new ArgsData();
        if (args != null) {
            try {
                // A missing or mistyped "size" entry is caught and yields ArgsData with no size;
                // the stack trace is printed only in debug builds.
                builder.setSize((float[]) BundleReader.read("float[]", args, "size"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return builder;
    }

    public Bundle toBundle() {
        Bundle args = new Bundle();
        // The whole ArgsData is serialized, isQtSize included, so the flag set during building
        // comes back unchanged in getArgs.
        args.putSerializable(ARGS_KEY, this.args);
        return args;
    }

    // 静态入口
    public static QtPhotoPickerFragment getInstance() {
        if (instance == null) {
            instance = new QtPhotoPickerFragment();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public QtPhotoPickerFragment setSize2(float[] size) {
        args.setSize(size);
        return this;
    }


    public PhotoPickerFragment buildFragment() {
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        fragment.setArguments(toBundle());
        return fragment;
    }

    public static class ArgsData implements Serializable{
        // params of field
        private float[] size;
        private boolean isQtSize;

        public ArgsData() {
        }

        // getter of "size"
        public float[] getSize() {
            return this.size;
        }

        /**
         * Only a change of array reference marks the size as set: setting null on a fresh ArgsData
         * leaves the flag false, while any non-null array sets it to true.
         */
        public ArgsData setSize(float[] size) {
            if (this.size != size) {
                markQtSize(true);
                this.size = size;
            }
            return this;
        }

        private ArgsData markQtSize(boolean isQtSize) {
            this.isQtSize = isQtSize;
            return this;
        }
    }
}
