/*
 * Four request kinds; their ordinals run from REGISTER at 0 to QUICK_LOGIN at 3.
 */
package com.selterel.account.entity;

public enum ReqType {
    REGISTER, FORGET, BINDPHONE, QUICK_LOGIN
}
