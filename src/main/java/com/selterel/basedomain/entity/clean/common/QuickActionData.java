/*
 * Exposes the string fields of a quick action, including a link type and a link target.
 */
package com.selterel.basedomain.entity.clean.common;

public interface QuickActionData {
    public String getId();

    public String getTitle();

    public String getHrefType();

    public String getHrefTarget();

    public String getSecret();


}
