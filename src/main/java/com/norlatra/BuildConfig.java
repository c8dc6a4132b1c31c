package com.norlatra;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.srtmail";
    public static final String BUILD_TYPE = "storeRelease";
    public static final boolean DEBUG = false;
    public static final String DateBuild = "15032021";
    public static final String FLAVOR = "srtmail";
    public static final int VERSION_CODE = 33;
    public static final String VERSION_NAME = " 5.2";
}
