/*
 * Build constants for the web module that repeat the app's service addresses as plain literals.
 */
package app.config.web;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class WebBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selterel.module_web";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lzRelease";
  /**
   * These are fixed literals, so a system property that changes the matching AppBuildConfig value
   * leaves them unchanged.
   */
  public static final String PAY_GATEWAY_URL = "https://pay-gateway.service.example";
  public static final String API_URL = "http://api.service.example";
  public static final String CHAT_URL = "ws://chat.service.example";
  public static final String WEB_URL = "http://m.portal.example";
}
