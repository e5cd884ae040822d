package com.renberia.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hdxs.phone";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huaweiphone";
  public static final int VERSION_CODE = 20403;
  public static final String VERSION_NAME = "2.4.3";
}
