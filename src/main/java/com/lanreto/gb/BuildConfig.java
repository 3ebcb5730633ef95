package com.lanreto.gb;

public final class BuildConfig {
    public static final boolean DEBUG = false;
   public static final String APPLICATION_ID = "com.lanreto.gb";
   public static final String BUILD_TYPE = "release";
   public static final int VERSION_CODE = 424;
   public static final String VERSION_NAME = "4.2.4";
   public static final boolean FEATURE_ENABLED = true;
}
