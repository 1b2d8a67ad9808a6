package com.selterel.pkroom.pk.bean.user;

/**
 * User detail carried in a gift-send result; read by no field yet.
 */
public class TaskMedalBean {
}
