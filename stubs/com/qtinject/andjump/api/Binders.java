/*
 * Stand-in for the in-house intent-args library runtime (its "Qt*" generated binders are in the
 * tree; the runtime is not). The binders imported it under many package names; they all point
 * here now.
 */
package com.qtinject.andjump.api;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds the binder of a screen and lets it fill the screen: first the registered binders, then
 * the generated class "Qt" + the screen's simple name in the screen's package (for the screen
 * class and then its superclasses). A binder is a {@link ComponentBinder}, or a class with a
 * public static method taking the screen (inject, bind, injectArgs, ...).
 */
final class Binders {

    private static final List<ComponentBinder> REGISTERED = new CopyOnWriteArrayList<>();

    private Binders() {
    }

    static void register(ComponentBinder... binders) {
        if (binders != null) {
            for (ComponentBinder binder : binders) {
                if (binder != null) {
                    REGISTERED.add(binder);
                }
            }
        }
    }

    /** Fills the target; true when a binder took it. */
    static boolean inject(Object target) {
        if (target == null) {
            return false;
        }
        for (ComponentBinder binder : REGISTERED) {
            if (binder.apply(target)) {
                return true;
            }
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Class<?> binderClass;
            try {
                String pkg = c.getPackage() == null ? "" : c.getPackage().getName() + ".";
                binderClass = Class.forName(pkg + "Qt" + c.getSimpleName(), true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (applyBinder(binderClass, c, target)) {
                return true;
            }
        }
        return false;
    }

    private static boolean applyBinder(Class<?> binderClass, Class<?> screenClass, Object target) {
        try {
            if (ComponentBinder.class.isAssignableFrom(binderClass)) {
                Constructor<?> ctor = binderClass.getDeclaredConstructor();
                ctor.setAccessible(true);
                return ((ComponentBinder) ctor.newInstance()).apply(target);
            }
            for (Method m : binderClass.getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0] == screenClass
                        && (m.getName().startsWith("inject") || m.getName().startsWith("bind")
                        || m.getName().startsWith("apply"))) {
                    m.invoke(null, target);
                    return true;
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            if (DebugFlags.isDebug()) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
