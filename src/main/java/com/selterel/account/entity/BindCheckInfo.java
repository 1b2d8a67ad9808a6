/*
 * Result of a bind check, holding an integer bind status and a redirect URL.
 */
package com.selterel.account.entity;

public class BindCheckInfo {
    public int bindStatus;
    public String redirectUrl;
}
