package com.cytatec.stt.speechnotes;

public final class BuildConfig {

  public static final String APPLICATION_ID = "com.cytatec.stt.speechnotes";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;

  public static final String VERSION_NAME = "5.0";

  public static final int VERSION_CODE = 5;
}
