package com.quasanex.huoh5app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sampleco.h5app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sampleco";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from the variant
  public static final int projectCode = 101051;
  public static final boolean LOG_DEBUG = false;
  public static final String BASE_URL = "http://h5m.sampleco.example/Api/getAppUrl";
  public static final String LOGIN_TYPE = "1";
  public static final String SHARESDK_KEY = "YOUR_SHARESDK_APP_KEY";
  public static final String GAME_URL = "";
}
