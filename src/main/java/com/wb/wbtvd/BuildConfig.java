package com.wb.wbtvd;

/**
 * The build's constants (the Android Gradle plugin generates this class): a release build of
 * version 2024.05.0, code 5520, the values the TV login and feedback screens show.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2024.05.0";
    public static final int VERSION_CODE = 5520;
    // This release build keeps the seven-tap unlock of the developer options (About), with the
    // setter and screen it reaches: a false constant would have compiled them away.
    public static final boolean DEVELOPER_SETTINGS_AVAILABLE = true;
}
