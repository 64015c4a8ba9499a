package com.teltarix.teltarix_ando;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.teltarix.teltarix_ando";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingan";
  public static final int VERSION_CODE = 103;
  public static final String VERSION_NAME = "1.0.3";
}
