/*
 * Builds and reads the launch Intent of AnchorInSchoolListActivity. A caller takes the shared
 * builder from builder(), sets schoolId and schoolName with the with-methods, then calls toIntent
 * or startForResult. Both values travel as one Serializable ArgsData extra, keyed by the
 * activity's canonical class name. On the receiving side, inject reads that extra back into the
 * activity's fields.
 */
package com.selterel.tga.clean.rankinglist.anchorinschoollist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class QtAnchorInSchoolListActivity {
    /**
     * One instance serves every caller. Each builder() call replaces its args, so a chain must
     * finish before the next builder() call begins.
     */
    private static QtAnchorInSchoolListActivity instance;
    private ArgsData args;
    /**
     * Nothing in this class changes it, so startForResult always passes -1. With a negative code,
     * the platform starts the activity without delivering a result to onActivityResult.
     */
    private int requestCode=-1;
    private static final String activityKey = AnchorInSchoolListActivity.class.getCanonicalName();

    private QtAnchorInSchoolListActivity(){
    }

    public static ArgsData getArgs(Intent intent){
        ArgsData data;
        // A missing Intent or extra yields an ArgsData with schoolId 0 and schoolName null, so
        // inject always has an object to read.
        if(intent==null||intent.getSerializableExtra(activityKey)==null){
            data = new ArgsData();
        }else{
            data  = (ArgsData) intent.getSerializableExtra(activityKey);
        }
        return data;
    }

    public static void inject(com.selterel.tga.clean.rankinglist.anchorinschoollist.AnchorInSchoolListActivity activity){
        if(activity==null){return;}
        ArgsData data = getArgs(activity.getIntent());
        activity.schoolId=data.getSchoolId();
        activity.schoolName=data.getSchoolName();
    }

    public static QtAnchorInSchoolListActivity builder(){
        if(instance==null){
            instance = new QtAnchorInSchoolListActivity();
        }
        // A fresh ArgsData on every call, so values from an earlier chain do not carry into the
        // next one.
        instance.args = new ArgsData();
        return instance;
    }


    public QtAnchorInSchoolListActivity withSchoolId(int schoolId){
        args.setSchoolId(schoolId);
        return this;
    }


    public QtAnchorInSchoolListActivity withSchoolName(String schoolName){
        args.setSchoolName(schoolName);
        return this;
    }


    public Intent toIntent(Context context){
        Intent intent = new Intent(context,AnchorInSchoolListActivity.class);
        // Stored under activityKey, the same key getArgs reads back.
        intent.putExtra(activityKey,args);
        return intent;
    }

    public QtAnchorInSchoolListActivity startForResult(Activity activity){
        activity.startActivityForResult(toIntent(activity),requestCode);
        return this;
    }

    public static class ArgsData implements Serializable {
        private int schoolId;
        private String schoolName;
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
        /**
         *@return 当前对象
         */
        public ArgsData setSchoolName(String schoolName){
            this.schoolName = schoolName;
            return this;
        }


        public String getSchoolName(){
            return schoolName;
        }
    }

}
