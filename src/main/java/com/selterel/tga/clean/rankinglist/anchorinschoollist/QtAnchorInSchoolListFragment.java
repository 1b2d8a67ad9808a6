/*
 * Passes schoolId to an AnchorInSchoolListFragment through its arguments Bundle. builder() gives
 * the shared instance a new ArgsData, and withSchoolId fills it. createFragment then makes the
 * fragment with a Bundle holding that ArgsData under the fragment's canonical class name. inject
 * later reads it back into the fragment's schoolId field. createFragment must be called before the
 * next builder() call, since that call replaces args on the single instance.
 */
package com.selterel.tga.clean.rankinglist.anchorinschoollist;

import android.os.Bundle;

import java.io.Serializable;

public class QtAnchorInSchoolListFragment {
    private static QtAnchorInSchoolListFragment instance;
    public ArgsData args;
    private static final String argsKey = AnchorInSchoolListFragment.class.getCanonicalName();

    private QtAnchorInSchoolListFragment(){
    }

    /**
     * Precondition: the fragment's arguments hold an ArgsData under argsKey, as createFragment
     * arranges.
     */
    public static ArgsData getArgs(AnchorInSchoolListFragment fragment){
        return (ArgsData) fragment.getArguments()
            .getSerializable(argsKey);
    }

    public static void inject(AnchorInSchoolListFragment fragment){
        if(fragment==null){return;}
        ArgsData data = getArgs(fragment);
        fragment.schoolId=data.getSchoolId();
    }

    public Bundle toBundle(){
        Bundle bundle = new Bundle();
        bundle.putSerializable(argsKey,args);
        return bundle;
    }

    public static QtAnchorInSchoolListFragment builder(){
        if(instance==null){
            instance = new QtAnchorInSchoolListFragment();
        }
        // Resetting args here keeps a schoolId set in an earlier chain from reaching the next
        // fragment.
        instance.args = new ArgsData();
        return instance;
    }


    public QtAnchorInSchoolListFragment withSchoolId(int schoolId){
        args.setSchoolId(schoolId);
        return this;
    }


    public AnchorInSchoolListFragment createFragment(){
        AnchorInSchoolListFragment fragment = new AnchorInSchoolListFragment();
        fragment.setArguments(toBundle());
        return fragment;
    }

    public static class ArgsData implements Serializable {
        private int schoolId;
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
