package com.selterel.basedata.net.api;

public class UserInfoApi {
}
