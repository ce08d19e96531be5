/*
 * Holds app-wide constants: device id, API version, platform id, signing key, bundle key, request
 * code, log tag, agreement page URLs, mode values and websocket endpoints. DEVICE_ID is computed
 * once by DeviceUtils when this class is first loaded.
 */
package com.valberex.tomato;

import com.valberex.tomato.utils.DeviceUtils;

public class AppConfig {

    /**
     * device unique code（设备唯一码）
     */
    public static final String DEVICE_ID = DeviceUtils.getDeviceId();

    /**
     * Interface version（接口版本）
     */
    public static final String API_VERSION = "1.0";

    /**
     * Platform ID（平台id）
     */
    public static final int PLATFORM_ID = 1;

    /**
     * Signature key（签名密钥）
     */
    public static final String SIGN_SECRET = "YOUR_SIGN_SECRET";


    /**
     * 用Bundle进行传参的key键值
     */
    public static final String JUMP_BUNDLE_KEY = "JUMP_BUNDLE";

    public static final String EMPTY_1 = "";
    public static final String EMPTY_2 = "";
    public static final String EMPTY_3 = "";
    public static final String EMPTY_4 = "";
    public static final String EMPTY_5 = "";
    public static final String EMPTY_6 = "";
    public static final String EMPTY_7 = "";
    public static final String EMPTY_8 = "";

    /**
     * Constant REQUEST_CODE 请求码
     */
    public static final int REQUEST_CODE = 1111;


    /**
     * LOG_TAG
     */
    public static final String LOG_TAG = "TAG";

    /**
     * 服务协议
     */
    public final static String SERVICE_AGREEMENT_URL = "http://static.example/html/serviceagreement.html";

    /**
     * 隐私政策
     */
    public final static String PRIVACY_AGREEMENT_URL = "http://static.example/html/privateagreement.html";

    /**
     * Mode values run from 0 to 2, so callers compare against these constants rather than raw
     * numbers.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    /**
     * Unlike the other values, these two endpoints are not final, so code elsewhere can reassign
     * them at runtime. The test and production endpoints differ in host and port.
     */
    public static String TEST_WS_URL = "ws://app-test.example:12001/ws";
    public static String PROD_WS_URL = "ws://app-prod.example:12002/ws";
}
