package com.velmenix.att;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String GIT_SHA = "";
  public static final String BUILD_TIME = "14-12-2021 10:09:05";
  public static final String APPLICATION_ID = "com.velmenix.att.rootsports";
  public static final String APPLICATION_NAME_ROOTSPORTS = "rootsports";
  public static final String APPLICATION_NAME_SPORTSNET = "sportsnet";
  public static final String APPLICATION_FLAVOR_ID = "rootsports";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "rootsports";
  public static final int VERSION_CODE = 2029;
  public static final String VERSION_NAME = "2.0.29";

  public static final String B2C_BASE_URL = "https://b2c.attsports.brightcove.services";
  public static final String ADOBE_CONCURRENCY_BASE_URL = "https://streams.adobeprimetime.com";

  public static final String redirect_uri = "com.attsportnet";
  public static final String sp_url = "sp.auth.adobe.com";
  public static final String ADOBE_BASE_URL = "sp.auth.adobe.com/adobe-services";

  public static final String sp_url_production = "sp.auth.adobe.com";
  public static final String sp_url_staging = "sp.auth-staging.adobe.com";
  public static final String sp_url_uat1 = "sp.auth-uat1.adobe.com";

  public static final Boolean IS_ADOBE_DEBUGGABLE = Boolean.parseBoolean("false");

  // Screen rotation follows the Adobe debug setting
  public static final Boolean IS_ROTATABLE = IS_ADOBE_DEBUGGABLE;

  // Log level for Retrofit network logs
  public static final HttpLoggingInterceptor.Level RETROFIT_LOG_LEVEL = HttpLoggingInterceptor.Level.NONE;
}
