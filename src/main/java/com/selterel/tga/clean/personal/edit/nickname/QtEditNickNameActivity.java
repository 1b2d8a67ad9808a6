/*
 * Launches EditNickNameActivity with an EditNickNameData argument and reads that argument back in
 * the activity. Callers take getInstance, set the data and request code, then call startForResult.
 * startForResult stores an ArgsData in the intent under the activity's canonical class name.
 * injectArgs reads that ArgsData, or builds one from a plain "data" extra through Reflection. It
 * copies the data into the activity only when the data was explicitly set.
 */
package com.selterel.tga.clean.personal.edit.nickname;

import android.content.Intent;

import com.qtinject.andjump.api.Reflection;

import java.io.Serializable;

public class QtEditNickNameActivity implements com.qtinject.andjump.api.ComponentBinder {

    /**
     * One shared builder: getInstance gives it a fresh argsData on each call but keeps the
     * previous requestCode.
     */
    private static QtEditNickNameActivity instance;
    private static final String activityClassName = EditNickNameActivity.class.getCanonicalName();

    private ArgsData argsData;
    /**
     * Stays -1 unless setRequestCode is called; startForResult passes it as is.
     */
    private int requestCode = -1;

    private QtEditNickNameActivity() {
    }

    /**
     * Returns true only for an EditNickNameActivity, after injecting its arguments; null and other
     * objects give false.
     */
    @Override
    public boolean bind(Object activity) {
        if (activity == null) {
            return false;
        }

        if (activity instanceof EditNickNameActivity) {
            injectArgs((EditNickNameActivity)activity);
            return true;
        }

        return false;
    }

    @Override
    public Class getTargetClass() {
        return EditNickNameActivity.class;
    }

    public static class ArgsData implements Serializable {
        private boolean isQtData;
        private EditNickNameData data;

        public EditNickNameData getData() {
            return data;
        }

        /**
         * Marks the args as carrying data only when the reference changes. For example,
         * setData(null) on a fresh ArgsData leaves isQtData false, and injectArgs then skips the
         * assignment.
         */
        public ArgsData setData(EditNickNameData data) {
            if(this.data != data){
                setQtData(true);
                this.data = data;
            }
            return this;
        }

        private ArgsData setQtData(boolean qtData) {
            isQtData = qtData;
            return this;
        }
    }

    /**
     * Prefers the ArgsData stored by startForResult. Otherwise, including for a null intent, it
     * falls back to argsFromExtras, so the result is never null.
     */
    public static ArgsData argsFromIntent(Intent intent) {
        return (intent != null && intent.getSerializableExtra(activityClassName) != null)
                ? (ArgsData) intent.getSerializableExtra(activityClassName)
                : QtEditNickNameActivity.argsFromExtras(intent);
    }

    public static void injectArgs(EditNickNameActivity target) {
        if (target != null) {
            QtEditNickNameActivity.ArgsData argsData = QtEditNickNameActivity.argsFromIntent(target.getIntent());
            if (argsData.isQtData) {
                target.nickNameData = argsData.getData();
            }
        }
    }

    /**
     * Any failure reading or casting the extra is swallowed; it is printed only when DebugFlags
     * reports debug, and the result is an ArgsData with isQtData false.
     */
    private static ArgsData argsFromExtras(Intent intent) {
        ArgsData argsData = new ArgsData();
        if(intent != null){
            try {
                argsData.setData((EditNickNameData) Reflection.getExtra("com.selterel.tga.clean.personal.edit.nickname.EditNickNameData", intent, "data"));
            }catch (Exception e){
                if(com.qtinject.andjump.api.DebugFlags.isDebug()){
                    e.printStackTrace();
                }
            }
        }
        return argsData;
    }

    public static QtEditNickNameActivity getInstance(){
        if(instance == null){
            instance = new QtEditNickNameActivity();
        }
        instance.argsData = new ArgsData();
        return instance;
    }

    public QtEditNickNameActivity setData(EditNickNameData data) {
        argsData.setData(data);
        return this;
    }

    public QtEditNickNameActivity setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public QtEditNickNameActivity startForResult(android.app.Activity activity) {
        Intent intent = new Intent(activity, EditNickNameActivity.class);
        intent.putExtra(activityClassName, argsData);
        activity.startActivityForResult(intent, requestCode);
        return this;
    }

}
