/*
 * Injects intent arguments into AuthenticationStep1Activity through one lazily created instance.
 * getArgs first looks for a serialized ArgsData stored under the activity's canonical class name.
 * If there is none, it builds one from a plain serialNum String extra. injectArgs copies serialNum
 * into the activity only when the ArgsData marks that value as set.
 */
package com.selterel.tga.activity;

import android.content.Intent;

import com.qtinject.andjump.api.ArgsConfig;
import com.qtinject.andjump.api.ArgsInjector;
import com.qtinject.andjump.api.Reflection;

import java.io.Serializable;

public class QtAuthenticationStep1Activity implements ArgsInjector {
    //当前类的单例
    private static QtAuthenticationStep1Activity instance;

    //目标activity名
    private final static String ACTIVITY_NAME = AuthenticationStep1Activity.class.getCanonicalName();

    /**
     * Each getInstance call replaces this with a fresh ArgsData.
     */
    private ArgsData args;

    private int position = -1;

    private QtAuthenticationStep1Activity() {

    }

    @Override
    public Class getTargetClass() {
        return AuthenticationStep1Activity .class;
    }

    @Override
    public boolean inject(Object target) {

        // Only AuthenticationStep1Activity targets are injected; any other object, or null, yields
        // false.
        if (target != null && target instanceof AuthenticationStep1Activity ) {
            injectArgs((AuthenticationStep1Activity )target);
            return true;
        } else {
            return false;
        }

    }

    /**
     * 获得数据
     */
    public static ArgsData getArgs(Intent intent) {
        // The serialized form wins, so a stored ArgsData overrides a plain serialNum extra in the
        // same intent.
        if (intent != null && intent.getSerializableExtra(ACTIVITY_NAME) != null) {
            return (ArgsData) intent.getSerializableExtra(ACTIVITY_NAME);
        }
        return parseArgs(intent);

    }

    /**
     * 属性注入
     */
    public static void injectArgs(AuthenticationStep1Activity activity) {
        if (activity == null) return;
        QtAuthenticationStep1Activity.ArgsData args = getArgs(activity.getIntent());

        // The flag separates a value that was set from a default null, so an unset value leaves
        // the activity's field alone.
        if (args.isQtSerialNum) {
            activity.serialNum = args.getSerialNum();
        }

    }

    /**
     * 解析数据
     */
    private static ArgsData parseArgs(Intent intent) {
        ArgsData args = new ArgsData();
        if (intent != null) {
            try {
                // A missing extra or a failed cast is swallowed, and the exception is printed only
                // in debug mode; the returned ArgsData then stays unset.
                args.setSerialNum((String) Reflection.getIntentExtra("java.lang.String", intent, "serialNum"));
            } catch (Exception ex) {
                if (ArgsConfig.isDebug()) {
                    ex.printStackTrace();
                }
            }
        }
        return args;
    }


    /**
     * 获得实例
     */
    public static QtAuthenticationStep1Activity getInstance() {

        // The instance is created on the first call and reused afterwards.
        if (instance == null) {
            instance = new QtAuthenticationStep1Activity();
        }
        instance.args = new ArgsData();
        return instance;
    }

    /**
     * 参数包装类
     */
    public static class ArgsData implements Serializable {

        private boolean isQtSerialNum;

        private String serialNum;
        //getter
        
        public String getSerialNum() {
            return serialNum;
        }

        //setter
        public ArgsData setSerialNum(String serialNum) {
            // The comparison is by reference. On a fresh ArgsData, setSerialNum(null) changes
            // nothing and leaves the flag false, while any non-null string sets it.
            if (this.serialNum != serialNum) {
                setQtSerialNum(true);
                this.serialNum = serialNum;
            }

            return this;
        }

        
        private ArgsData setQtSerialNum(boolean isQtSerialNum) {
            this.isQtSerialNum = isQtSerialNum;
            return this;
        }
    }
}
