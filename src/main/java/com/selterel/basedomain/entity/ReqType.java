package com.selterel.basedomain.entity;

/**
 * Tells which flow a request belongs to: registration, password recovery, phone binding or quick
 * login.
 */
public enum ReqType {
    REGISTER,   //注册请求
    FORGET,     //遗忘密码请求
    BINDPHONE,  //绑定手机号
    QUICK_LOGIN //快速登录功能
}
