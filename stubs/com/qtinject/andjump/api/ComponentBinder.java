/*
 * Stand-in for the in-house intent-args library runtime (its "Qt*" generated binders are in the
 * tree; the runtime is not). The binders imported it under many package names; they all point
 * here now.
 */
package com.qtinject.andjump.api;

import android.app.Activity;

/**
 * A generated binder that fills one screen class. Generators of different versions named the
 * methods differently; each binder overrides the pair it has, the rest answer "no".
 */
public interface ComponentBinder {

    default Class getTargetClass() {
        return null;
    }

    default Class getComponentClass() {
        return null;
    }

    default Class getFragmentClass() {
        return null;
    }

    default Class targetClass() {
        return null;
    }

    default boolean bind(Object target) {
        return false;
    }

    default boolean inject(Object target) {
        return false;
    }

    default boolean injectIfInstance(Object target) {
        return false;
    }

    default boolean injectIfMatch(Object target) {
        return false;
    }

    default boolean injectInto(Object target) {
        return false;
    }

    default boolean injectTarget(Object target) {
        return false;
    }

    default boolean bindTarget(Object target) {
        return false;
    }

    default boolean tryBind(Object target) {
        return false;
    }

    default boolean accept(Object target) {
        return false;
    }

    default boolean accepts(Object target) {
        return false;
    }

    default boolean applyTo(Object target) {
        return false;
    }

    default boolean applyIfInstance(Object target) {
        return false;
    }

    default boolean matches(Object target) {
        return false;
    }

    default boolean matchesTarget(Object target) {
        return false;
    }

    /** Fills the target through whichever binding method this binder has; true when it did. */
    default boolean apply(Object target) {
        return bind(target) || inject(target) || injectIfInstance(target) || injectIfMatch(target)
                || injectInto(target) || injectTarget(target) || bindTarget(target) || tryBind(target)
                || accept(target) || accepts(target) || applyTo(target) || applyIfInstance(target)
                || matches(target) || matchesTarget(target);
    }

    /** Adds binders that are looked up before the generated "Qt" + screen name classes. */
    static void register(ComponentBinder... binders) {
        Binders.register(binders);
    }

    static void bind(Activity activity) {
        Binders.inject(activity);
    }
}
