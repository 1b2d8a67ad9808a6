/*
 * Compile-time constants for the build flags and the base endpoints of the payment, API, chat and
 * web services. Java inlines these into their callers, so changing one needs every reader
 * recompiled.
 */
package app.config2;

public final class AppConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.selterel.module_user";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "lzRelease";

  public static final String PAY_GATEWAY_URL = "https://pay-gateway.sportsapp.example";

  public static final String API_URL = "http://api.sportsapp.example";

  public static final String CHAT_URL = "ws://chat.sportsapp.example";

  public static final String WEB_URL = "http://m.streamsite.example";
}
