/*
 * Build constants for the danmaku module with an empty FLAVOR. Being literals, they are
 * compile-time constants inlined into callers.
 */
package app.config.danmaku;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class DanmakuBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "master.flame.danmaku";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 9025;
  public static final String VERSION_NAME = "0.9.25";
}
