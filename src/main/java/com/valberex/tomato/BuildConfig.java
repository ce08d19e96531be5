package com.valberex.tomato;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.valberex.tomato";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "envPro";
    public static final int VERSION_CODE = 9;
    public static final String VERSION_NAME = "1.5.0";
    public static final String BASE_URL = "http://app-prod.example/";
    public static final String CLIENT_TYPE = "client";
    public static final String APP_ID = "YOUR_APP_ID";
}
