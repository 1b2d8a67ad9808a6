package com.selterel.basedomain.config.login;

public class LoginConfig {
}
