/*
 * Carries the arguments of TaskResultDiaFragment. A builder collects them in ArgsData, build
 * stores that object in the fragment's argument Bundle, and injectArgs later copies them back into
 * the fragment's fields. Each ArgsData value has a companion flag that is set when its setter
 * changes the value; injection copies only flagged values, so the fragment keeps its own value for
 * the rest. When the Bundle has no ArgsData under ARGS_KEY, readArgs falls back to reading
 * individual keys by type name. As a ComponentBinder it also reports its target class and injects
 * only into matching objects.
 */
package com.selterel.tga.clean.usertask.usertaskresult;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.UserTaskBean;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtTaskResultDiaFragment implements ComponentBinder {
    // Used for generic args injection.
    private final static String ARGS_KEY = TaskResultDiaFragment.class.getCanonicalName();

    /**
     * Instances are created only by builder().
     */
    private QtTaskResultDiaFragment() {
    }

    @Override
    public boolean injectIfMatch(Object target) {
        // Returns false and leaves the object alone for anything else, including null.
        if (target != null && target instanceof TaskResultDiaFragment) {
            injectArgs((TaskResultDiaFragment) target);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return TaskResultDiaFragment.class;
    }

    /**
     * Serializable so the whole set can travel as one Bundle entry.
     */
    public static class ArgsData implements Serializable {

        // Field.
        private boolean isQtTaskBean;
        private UserTaskBean.MissionViewModelListBean taskBean;
        // method.
        public UserTaskBean.MissionViewModelListBean getTaskBean() {
            return taskBean;
        }

        /**
         * Marks the value as set only when the reference changes. Passing the current value,
         * including null on a fresh object, leaves the flag clear.
         */
        public ArgsData setTaskBean(UserTaskBean.MissionViewModelListBean taskBean) {
            if (this.taskBean != taskBean) {
                markTaskBeanSet(true);
                this.taskBean = taskBean;
            }
            return this;
        }

        /**
         * Flag that injectArgs reads to decide whether taskBean is copied.
         */
        private ArgsData markTaskBeanSet(boolean isSet) {
            isQtTaskBean = isSet;
            return this;
        }
        // Field.
        private boolean isQtNextTaskBean;
        private UserTaskBean.MissionViewModelListBean nextTaskBean;
        // method.
        public UserTaskBean.MissionViewModelListBean getNextTaskBean() {
            return nextTaskBean;
        }

        public ArgsData setNextTaskBean(UserTaskBean.MissionViewModelListBean nextTaskBean) {
            if (this.nextTaskBean != nextTaskBean) {
                markNextTaskBeanSet(true);
                this.nextTaskBean = nextTaskBean;
            }
            return this;
        }

        private ArgsData markNextTaskBeanSet(boolean isSet) {
            isQtNextTaskBean = isSet;
            return this;
        }
        // Field.
        private boolean isQtIsOnlyNewbieTask;
        private boolean isOnlyNewbieTask;
        // method.
        public boolean getIsOnlyNewbieTask() {
            return isOnlyNewbieTask;
        }

        /**
         * Compares by value: on a fresh ArgsData, passing false matches the default and is not
         * marked, so injection keeps the fragment's own value.
         */
        public ArgsData setIsOnlyNewbieTask(boolean isOnlyNewbieTask) {
            if (this.isOnlyNewbieTask != isOnlyNewbieTask) {
                markIsOnlyNewbieTaskSet(true);
                this.isOnlyNewbieTask = isOnlyNewbieTask;
            }
            return this;
        }

        private ArgsData markIsOnlyNewbieTaskSet(boolean isSet) {
            isQtIsOnlyNewbieTask = isSet;
            return this;
        }
        // Field.
        private boolean isQtMRoomType;
        private int mRoomType;
        // method.
        public int getMRoomType() {
            return mRoomType;
        }

        /**
         * Same rule for the int: setting 0 on a fresh ArgsData is not marked.
         */
        public ArgsData setMRoomType(int mRoomType) {
            if (this.mRoomType != mRoomType) {
                markMRoomTypeSet(true);
                this.mRoomType = mRoomType;
            }
            return this;
        }

        private ArgsData markMRoomTypeSet(boolean isSet) {
            isQtMRoomType = isSet;
            return this;
        }
        // Field.
        private boolean isQtMSportClubId;
        private String mSportClubId;
        // method.
        public String getMSportClubId() {
            return mSportClubId;
        }

        /**
         * Compares references, so an equal but distinct String still counts as a change and is
         * marked.
         */
        public ArgsData setMSportClubId(String mSportClubId) {
            if (this.mSportClubId != mSportClubId) {
                markMSportClubIdSet(true);
                this.mSportClubId = mSportClubId;
            }
            return this;
        }

        private ArgsData markMSportClubIdSet(boolean isSet) {
            isQtMSportClubId = isSet;
            return this;
        }
    }

    // Target.
    public ArgsData args;

    /**
     * Lookup order: with no target or no arguments, an empty ArgsData is returned and injects
     * nothing. A stored ArgsData under ARGS_KEY is returned as is. Otherwise the individual keys
     * are read.
     */
    public static ArgsData getArgs(TaskResultDiaFragment target) {
        if (target == null || target.getArguments() == null) {
            return new ArgsData();
        }
        if (target.getArguments().getSerializable(ARGS_KEY) == null) {
            return readArgs(target.getArguments());
        }
        return (ArgsData) target.getArguments().getSerializable(ARGS_KEY);
    }

    /**
     * Copies each flagged value into the matching fragment field. The names differ on the fragment
     * side; for example, mRoomType goes into roomType.
     */
    public static void injectArgs(TaskResultDiaFragment target) {
        if(target == null){
            return;
        }
        ArgsData args = getArgs(target);
        if (args.isQtTaskBean) {
            target.taskBean = args.getTaskBean();
        }
        if (args.isQtNextTaskBean) {
            target.nextTaskBean = args.getNextTaskBean();
        }
        if (args.isQtIsOnlyNewbieTask) {
            target.isOnlyNewbieTask = args.getIsOnlyNewbieTask();
        }
        if (args.isQtMRoomType) {
            target.roomType = args.getMRoomType();
        }
        if (args.isQtMSportClubId) {
            target.sportClubId = args.getMSportClubId();
        }
    }

    /**
     * Each key is read in its own try, so a missing or mistyped entry leaves only that value
     * unset. Errors are printed only when DebugFlags reports debug.
     */
    private static ArgsData readArgs(Bundle bundle) {
        ArgsData args = new ArgsData();
        if (bundle != null) {
            try {
                args.setTaskBean(
                        (UserTaskBean.MissionViewModelListBean) BundleReader.read("com.selterel.basedomain.entity.UserTaskBean." +
                                        "MissionViewModelListBean",
                                bundle,
                                "taskBean"
                        )
                );
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                args.setNextTaskBean(
                        (UserTaskBean.MissionViewModelListBean) BundleReader.read("com.selterel.basedomain.entity.UserTaskBean." +
                                        "MissionViewModelListBean",
                                bundle,
                                "nextTaskBean"
                        )
                );
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                // If the read yields null, unboxing into the boolean parameter throws inside the
                // try, and the value stays unset.
                args.setIsOnlyNewbieTask(
                        (Boolean) BundleReader.read("boolean",
                                bundle,
                                "isOnlyNewbieTask"
                        )
                );
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                // The same null unboxing case applies to the int room type.
                args.setMRoomType(
                        (Integer) BundleReader.read("int",
                                bundle,
                                "mRoomType"
                        )
                );
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                args.setMSportClubId(
                        (String) BundleReader.read("java.lang.String",
                                bundle,
                                "mSportClubId"
                        )
                );
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

        }
        return args;
    }

    // Method.
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Only the ArgsData entry is written, so Bundles built here take the stored-object path in
        // getArgs.
        bundle.putSerializable(ARGS_KEY, args);
        return bundle;
    }

    // Builder.
    private static QtTaskResultDiaFragment instance;

    public static QtTaskResultDiaFragment builder() {
        if (instance == null) {
            instance = new QtTaskResultDiaFragment();
        }

        // A fresh ArgsData for each chain keeps values from an earlier build from carrying over.
        instance.args = new ArgsData();
        return instance;
    }

    // Method.
    public QtTaskResultDiaFragment setTaskBean2(UserTaskBean.MissionViewModelListBean taskBean) {
        args.setTaskBean(taskBean);
        return this;
    }

    public QtTaskResultDiaFragment setNextTaskBean2(UserTaskBean.MissionViewModelListBean nextTaskBean) {
        args.setNextTaskBean(nextTaskBean);
        return this;
    }

    public QtTaskResultDiaFragment setIsOnlyNewbieTask2(boolean isOnlyNewbieTask) {
        args.setIsOnlyNewbieTask(isOnlyNewbieTask);
        return this;
    }

    public QtTaskResultDiaFragment setMRoomType2(int mRoomType) {
        args.setMRoomType(mRoomType);
        return this;
    }

    public QtTaskResultDiaFragment setMSportClubId2(String mSportClubId) {
        args.setMSportClubId(mSportClubId);
        return this;
    }

    /**
     * The fragment reads these arguments back through injectArgs in its initData.
     */
    public TaskResultDiaFragment build() {
        TaskResultDiaFragment fragment = new TaskResultDiaFragment();
        fragment.setArguments(toBundle());
        return fragment;
    }
}
