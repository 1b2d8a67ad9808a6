package com.selterel.basedomain.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
/**
 * Maps a field to the table column of that name.
 */
@Target(ElementType.FIELD)
public @interface Column {
    String column();
}
