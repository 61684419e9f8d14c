package com.lorderel.mbapp;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lorderel.mbapp";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 211;
    public static final String VERSION_NAME = "2.11";
    public static final boolean LOG_DEBUG = false;
}
