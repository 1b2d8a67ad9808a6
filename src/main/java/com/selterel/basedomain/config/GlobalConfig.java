package com.selterel.basedomain.config;

public class GlobalConfig {
}
