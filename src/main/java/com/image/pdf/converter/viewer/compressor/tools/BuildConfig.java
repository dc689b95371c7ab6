package com.image.pdf.converter.viewer.compressor.tools;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.image.pdf.converter.viewer.compressor.tools";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.0.7";

  public static final int VERSION_CODE = 8;
}
