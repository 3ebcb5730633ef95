package com.cyravan.apkupdate;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cyravan.apkupdate";
  public static final String BUILD_TYPE = "release";
}
