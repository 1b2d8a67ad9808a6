/*
 * Carries launch arguments for TabLiveListFragment and writes them into its gameId, sortBy and tag
 * fields. getArgsData first takes a whole serialized ArgsData stored under ARGS_KEY, and otherwise
 * reads each value from the Bundle by its own key. Each ArgsData field has a flag that is set only
 * when a setter changes the value, and injectInto copies only flagged fields, so unflagged fields
 * keep the fragment's current values.
 */
package com.selterel.tga.clean.hometab.tablive;

import android.os.Bundle;

import com.qtinject.andjump.api.InjectConfig;
import com.qtinject.andjump.api.Injector;
import com.qtinject.andjump.api.IntentExtras;

import java.io.Serializable;

public class QtTabLiveListFragment implements Injector {

    private static QtTabLiveListFragment instance;
    /**
     * The arguments key is the canonical class name of TabLiveListFragment, not of this class.
     */
    private static final String ARGS_KEY = TabLiveListFragment.class.getCanonicalName();

    public ArgsData argsData;

    private QtTabLiveListFragment() {}

    @Override
    public Class getTargetClass() {
        return TabLiveListFragment.class;
    }

    /**
     * The single shared instance keeps only the ArgsData from the latest call, so data prepared by
     * an earlier caller is replaced.
     */
    public static QtTabLiveListFragment getInstance() {
        if (instance == null) {
            instance = new QtTabLiveListFragment();
        }
        //每次调用都生成一个全新的携带数据
        instance.argsData = new ArgsData();
        return instance;
    }

    @Override
    public boolean inject(Object obj) {
        if (obj == null) return false;
        if (obj instanceof TabLiveListFragment) {
            injectInto((TabLiveListFragment)obj);
            return true;
        }
        return false;
    }

    /**
     * 获取携带数据
     */
    public static ArgsData getArgsData(TabLiveListFragment instance) {
        // A null fragment or missing arguments yields an ArgsData with no flags set, so injectInto
        // then changes nothing.
        if (instance != null && instance.getArguments() != null) {
            // 优先从Arguments中取出保存的数据
            if (instance.getArguments().getSerializable(ARGS_KEY) == null) {
                // 没有保存的数据时，从Arguments逐项读取
                return readArgs(instance.getArguments());
            } else {
                return (ArgsData) instance.getArguments().getSerializable(ARGS_KEY);
            }
        } else {
            return new ArgsData();
        }
    }


    /**
     * 取出形参数据，写入Fragment
     */
    public static void injectInto(TabLiveListFragment instance) {
        if (instance != null) {

            // 接受从Args取出的值，作为参数数据
            ArgsData data = getArgsData(instance);

            // The flag, not the value, decides the copy. A gameId set to 0 on a fresh ArgsData
            // leaves the flag false, because 0 equals the default.
            if (data.isQtMGameId) {
                instance.gameId = data.getMGameId();
            }

            if (data.isQtMSortBy) {
                instance.sortBy = data.getMSortBy();
            }

            if (data.isQtTag) {
                instance.tag = data.getTag();
            }
        }

    }

    /**
     * 读取传参数据
     * 从Arguments取值作为参数数据
     */
    private static ArgsData readArgs(Bundle bundle) {
        // Each key is read in its own try block, so a failure on one key leaves the other two
        // unaffected. If the int lookup returns null, unboxing it for setMGameId throws, and that
        // exception is caught here too.
        ArgsData argsData = new ArgsData();
        if (bundle != null) {
            try {
                Object object = IntentExtras.getValue(int.class.getCanonicalName(), bundle, "mGameId");
                argsData.setMGameId((Integer) object);

            } catch (Exception e) {
                if (InjectConfig.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                Object object = IntentExtras.getValue(String.class.getCanonicalName(), bundle, "mSortBy");
                argsData.setMSortBy((String) object);

            } catch (Exception e) {
                if (InjectConfig.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                Object object = IntentExtras.getValue(String.class.getCanonicalName(), bundle, "tag");
                argsData.setTag((String) object);

            } catch (Exception e) {
                if (InjectConfig.isDebug()) {
                    e.printStackTrace();
                }
            }

        }

        return argsData;
    }

    /**
     * 携带数据实体类
     */
    public static class ArgsData implements Serializable {

        private int mGameId;
        private String mSortBy;
        private String tag;

        private boolean isQtMGameId;
        private boolean isQtMSortBy;
        private boolean isQtTag;

        public int getMGameId() {
            return mGameId;
        }

        /**
         * The flag is set only on change. On a new instance, setMGameId(0) sets nothing, while
         * setMGameId(5) sets the flag and the value.
         */
        public ArgsData setMGameId(int mGameId) {
            if(this.mGameId != mGameId) {
                markGameIdSet(true);
                this.mGameId = mGameId;
            }
            return this;
        }

        private ArgsData markGameIdSet(boolean isQtMGameId) {
            this.isQtMGameId = isQtMGameId;
            return this;
        }

        public String getMSortBy() {
            return mSortBy;
        }

        public ArgsData setMSortBy(String mSortBy) {
            // The comparison is by reference, so passing null on a new instance marks nothing, and
            // any different String object, even with equal text, marks the field as set.
            if(this.mSortBy != mSortBy) {
                markSortBySet(true);
                this.mSortBy = mSortBy;
            }
            return this;
        }

        private ArgsData markSortBySet(boolean isQtMSortBy) {
            this.isQtMSortBy = isQtMSortBy;
            return this;
        }

        public String getTag() {
            return tag;
        }

        public ArgsData setTag(String tag) {
            if(this.tag != tag) {
                markTagSet(true);
                this.tag = tag;
            }
            return this;
        }

        private ArgsData markTagSet(boolean isQtTag) {
            this.isQtTag = isQtTag;
            return this;
        }
    }
}
