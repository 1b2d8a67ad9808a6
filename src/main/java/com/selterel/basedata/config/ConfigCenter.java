package com.selterel.basedata.config;

public class ConfigCenter {
}
