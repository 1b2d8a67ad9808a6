package app.config.chucker;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class ChuckerBuildConfig {
  /**
   * These are generated release constants. A false DEBUG lets the compiler drop debug-only
   * branches.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.chuckerteam.chucker";
  public static final String BUILD_TYPE = "release";
}
