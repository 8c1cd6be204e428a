package com.wb.player;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.wb.player";
  public static final String BUILD_TYPE = "release";
  public static final String BuildTypeL10N = "l10n";
  public static final String BuildTypeBeta = "beta";
  public static final String BuildTypeDebug = "debug";
  public static final String BuildTypeStaging = "staging";
  public static final String BuildTypeRelease = "release";
}
