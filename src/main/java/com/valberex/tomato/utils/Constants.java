/*
 * Shared settings: a retry limit of three, a default page size of ten, and key names for stored
 * values.
 */
package com.valberex.tomato.utils;

public class Constants {
    //重试次数
    public static final int MAX_RETRY = 3;
    public static String deviceIdKey = "KEY_DEVICE_ID";
    public static final String AD_INFO_KEY = "ad_info_key";
    public static final String REQUEST_ID_KEY = "request_id";

    public static final int DEFAULT_PAGE_SIZE = 10;
}
