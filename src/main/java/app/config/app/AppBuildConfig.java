/*
 * Holds fixed build constants for the app and four service base addresses, each of which can be
 * overridden at runtime.
 */
package app.config.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selterel.tga";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lzRelease";
  public static final int VERSION_CODE = 2022030512;
  public static final String VERSION_NAME = "7.1.5";
  /**
   * Each endpoint reads a JVM system property once, when the class initializes, and falls back to
   * the literal. Because the value comes from a method call it is not a compile-time constant, so
   * callers get the runtime value and it is not inlined.
   */
  public static final String PAY_GATEWAY_URL = System.getProperty("app.pay.url", "https://pay-gateway.service.example");
  public static final String API_URL = System.getProperty("app.api.url", "http://api.service.example");
  public static final String CHAT_URL = System.getProperty("app.chat.url", "ws://chat.service.example");
  public static final String WEB_URL = System.getProperty("app.web.url", "http://m.portal.example");
}
