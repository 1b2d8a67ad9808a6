/*
 * Carries tab and schoolId into an AnchorDayAndWeekListFragment through its arguments Bundle. A
 * caller chains builder(), withTab, withSchoolId and createFragment, and the ArgsData is stored
 * under the fragment's canonical class name. inject copies both values back into the fragment's
 * fields during the fragment's initData. builder() reuses one static instance and gives it a new
 * ArgsData each time, so each chain must end with createFragment before the next chain begins.
 * AnchorInSchoolListFragment.getFragments builds its two pages one after the other in this way.
 */
package com.selterel.tga.clean.rankinglist.anchorlist;

import android.os.Bundle;

import java.io.Serializable;

public class QtAnchorDayAndWeekListFragment {
    private static QtAnchorDayAndWeekListFragment instance;
    /**
     * Replaced on every builder() call.
     */
    public ArgsData args;
    private static final String argsKey = AnchorDayAndWeekListFragment.class.getCanonicalName();

    private QtAnchorDayAndWeekListFragment(){
    }

    /**
     * Precondition: the fragment's arguments hold an ArgsData under argsKey, as createFragment
     * arranges.
     */
    public static ArgsData getArgs(AnchorDayAndWeekListFragment fragment){
        return (ArgsData) fragment.getArguments()
            .getSerializable(argsKey);
    }

    public static void inject(AnchorDayAndWeekListFragment fragment){
        if(fragment==null){return;}
        ArgsData data = getArgs(fragment);
        fragment.tab=data.getTab();
        fragment.schoolId=data.getSchoolId();
    }

    public Bundle toBundle(){
        Bundle bundle = new Bundle();
        bundle.putSerializable(argsKey,args);
        return bundle;
    }

    public static QtAnchorDayAndWeekListFragment builder(){
        if(instance==null){
            instance = new QtAnchorDayAndWeekListFragment();
        }
        instance.args = new ArgsData();
        return instance;
    }


    public QtAnchorDayAndWeekListFragment withTab(String tab){
        args.setTab(tab);
        return this;
    }


    /**
     * schoolId stays 0 when a chain skips this call. The "日榜" and "周榜" branches of loadCurrentTab
     * do not use it.
     */
    public QtAnchorDayAndWeekListFragment withSchoolId(int schoolId){
        args.setSchoolId(schoolId);
        return this;
    }


    public AnchorDayAndWeekListFragment createFragment(){
        AnchorDayAndWeekListFragment fragment = new AnchorDayAndWeekListFragment();
        fragment.setArguments(toBundle());
        return fragment;
    }

    public static class ArgsData implements Serializable {
        private String tab;
        private int schoolId;
        /**
         *@return 当前对象
         */
        public ArgsData setTab(String tab){
            this.tab = tab;
            return this;
        }


        public String getTab(){
            return tab;
        }
        /**
         *@return 当前对象
         */
        public ArgsData setSchoolId(int schoolId){
            this.schoolId = schoolId;
            return this;
        }


        public int getSchoolId(){
            return schoolId;
        }
    }

}
