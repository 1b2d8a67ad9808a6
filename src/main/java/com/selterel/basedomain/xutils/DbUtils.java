package com.selterel.basedomain.xutils;

public class DbUtils {
}
