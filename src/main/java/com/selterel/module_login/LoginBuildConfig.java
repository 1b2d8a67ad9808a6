/*
 * Release build constants for the login module: debug off, the build type, the flavor, and base
 * addresses for payment, API, chat socket and web. Being static final, they are inlined wherever
 * they are used.
 */
package com.selterel.module_login;

public final class LoginBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selterel.module_login";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lzRelease";
  public static final String PAY_GATEWAY_URL = "https://pay-gateway.service.example";
  public static final String API_URL = "http://api.service.example";
  public static final String CHAT_URL = "ws://chat.service.example";
  public static final String WEB_URL = "http://m.portal.example";
}
