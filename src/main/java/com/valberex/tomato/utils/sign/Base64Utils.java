/*
 * Converts between byte arrays and standard Base64 text using Okio's ByteString; decoding invalid
 * text throws, because decodeBase64 returns null for it.
 */
package com.valberex.tomato.utils.sign;

import okio.ByteString;

public class Base64Utils {

    public static byte[] decodeBase64(String base64String) {
        return ByteString.decodeBase64(base64String).toByteArray();
    }

    public static String encodeBase64(byte[] bytes) {
        return ByteString.of(bytes).base64();
    }

}
