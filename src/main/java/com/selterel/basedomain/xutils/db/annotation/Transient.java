package com.selterel.basedomain.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
/**
 * Marks a field that is not stored.
 */
@Target(ElementType.FIELD)
public @interface Transient {
}
