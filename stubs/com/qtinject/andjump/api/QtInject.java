/*
 * Stand-in for the in-house intent-args library runtime (its "Qt*" generated binders are in the
 * tree; the runtime is not). The binders imported it under many package names; they all point
 * here now.
 */
package com.qtinject.andjump.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a screen, or a field of it, whose value a generated Qt* binder fills from the intent or arguments. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface QtInject {
}
