package com.evnodex.android;

/*
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evnodex.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "PlayStore";
  public static final int VERSION_CODE = 89;
  public static final String VERSION_NAME = "5.2.7";
  public static final boolean IS_PLAY_STORE = true;
}
