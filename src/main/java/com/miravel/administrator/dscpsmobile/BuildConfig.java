package com.miravel.administrator.dscpsmobile;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.xinty.dscps.client";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tencent";
  public static final int VERSION_CODE = 1601;
  public static final String VERSION_NAME = "1.6.1.6405";
}
