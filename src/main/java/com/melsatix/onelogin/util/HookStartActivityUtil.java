/*
 * Replaces this process's cached activity-manager service object with a java.lang.reflect.Proxy,
 * so that startActivity calls made in the process pass through a HookInterceptor first. install
 * chooses a subclass by SDK level: Q and later patch
 * ActivityTaskManager.IActivityTaskManagerSingleton, O through P patch
 * ActivityManager.IActivityManagerSingleton, and older versions patch
 * ActivityManagerNative.gDefault. BaseHook reads the android.util.Singleton stored in that static
 * field, gets its real instance through get(), builds a proxy over the service interface, and
 * writes the proxy into the Singleton's mInstance. All other methods go to the real instance, as
 * does startActivity when the interceptor throws.
 */
package com.melsatix.onelogin.util;

import android.app.ActivityManager;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class HookStartActivityUtil {


    /**
     * Whatever invoke2 returns becomes the result of startActivity. If it throws, the same call is
     * forwarded to the real instance.
     */
    public interface HookInterceptor {
        /**
         * 拦截startActivity
         * @param realInstance 原始对象
         */
        Object invoke2(Object proxy, Method method, Object[] args, Object realInstance)
                throws IllegalAccessException, InvocationTargetException;
    }

    public static void install(HookInterceptor interceptor) {
        BaseHook hook;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hook = new ActivityTaskManagerHook();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hook = new ActivityManagerHook();
        } else {
            hook = new LegacyActivityManagerHook();
        }
        hook.install(interceptor);
    }

    /**
     * Subclasses supply the service interface to proxy and the static field that holds the
     * Singleton. The shared install logic uses both.
     */
    abstract static class BaseHook {

        abstract Class<?> getServiceInterface();
        abstract Field getSingletonField();

        public void install(final HookInterceptor interceptor) {
            Object singleton = getSingletonInstance();
            Class<?> IActivityManagerClass = getServiceInterface();
            try {
                Class<?> singletonClass = Class.forName("android.util.Singleton");
                Field mInstanceField = singletonClass.getDeclaredField("mInstance");
                mInstanceField.setAccessible(true);
                Method method = singletonClass.getDeclaredMethod("get");
                method.setAccessible(true);
                // Captured before the swap, so the proxy always forwards to the service object
                // that was in place when install ran.
                final Object realInstance = method.invoke(singleton);

                // 创建服务接口的代理对象
                Object proxy = Proxy.newProxyInstance(singletonClass.getClassLoader(),
                        new Class[]{IActivityManagerClass},
                        new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
                                // Every call through the proxy is logged here, not only
                                // startActivity.
                                Log.i(TAG, "invoke: methodName=" + method.getName());
                                if ("startActivity".equals(method.getName())) {
                                    try {
                                        // An exception from the interceptor is swallowed, and
                                        // control falls through to the plain forward below.
                                        return interceptor.invoke2(proxy, method, args, realInstance);
                                    } catch (Exception ex) {
                                        // 拦截失败时交给原始对象处理
                                    }
                                }
                                try {
                                    return method.invoke(realInstance, args);
                                } catch (InvocationTargetException e) {
                                    // Unwraps InvocationTargetException so callers see the
                                    // exception the real service threw. rethrow lets that
                                    // exception pass even when it is checked.
                                    throw HookStartActivityUtil.<RuntimeException>rethrow(e.getCause());
                                }
                            }
                        });
                // The swap is the last step, so when one of the caught reflection exceptions
                // occurs earlier, the Singleton keeps its real instance.
                mInstanceField.set(singleton, proxy);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        /**
         * The field is static, so Field.get ignores its object argument. Returns null if access is
         * refused.
         */
        Object getSingletonInstance() {
            Field gDefaultField = getSingletonField();
            Object singleton = null;
            try {
                singleton = gDefaultField.get("");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return singleton;
        }
    }

    /**
     * Used on Q and later, where activity starts go through IActivityTaskManager.
     */
    private static class ActivityTaskManagerHook extends BaseHook {

        @Override
        Class<?> getServiceInterface() {
            try {
                return Class.forName("android.app.IActivityTaskManager");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        Field getSingletonField() {
            Field gDefaultField = null;
            try {
                Class<?> activityTaskManagerClass =
                        Class.forName("android.app.ActivityTaskManager");
                gDefaultField = activityTaskManagerClass.getDeclaredField("IActivityTaskManagerSingleton");
                gDefaultField.setAccessible(true);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            return gDefaultField;
        }
    }

    /**
     * Used from O up to but not including Q.
     */
    static class ActivityManagerHook extends BaseHook {
        @Override
        Class<?> getServiceInterface() {
            try {
                return Class.forName("android.app.IActivityManager");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        Field getSingletonField() {
            Field gDefaultField = null;
            try {
                Class<?> activityManagerClass =
                        ActivityManager.class;

                // ActivityManager is an SDK class, so only the field lookup can fail here.
                gDefaultField = activityManagerClass.getDeclaredField("IActivityManagerSingleton");
                gDefaultField.setAccessible(true);

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            return gDefaultField;
        }
    }

    /**
     * Used below O, where the Singleton is the gDefault field of ActivityManagerNative.
     */
    static class LegacyActivityManagerHook extends BaseHook {

        @Override
        Class<?> getServiceInterface() {
            try {
                return Class.forName("android.app.IActivityManager");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        Field getSingletonField() {
            Field gDefaultField = null;
            try {
                Class<?> activityManagerNativeClass =
                        Class.forName("android.app.ActivityManagerNative");
                gDefaultField = activityManagerNativeClass.getDeclaredField("gDefault");
                gDefaultField.setAccessible(true);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            return gDefaultField;
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, be thrown without being
     * declared. The RuntimeException return type lets callers write "throw rethrow(...)" so that
     * the branch visibly ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static String TAG = "HookStartActivityUtil";
}
