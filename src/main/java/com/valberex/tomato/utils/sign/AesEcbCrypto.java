/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding. The UTF-8 bytes of a
 * 16-character key are used directly as the AES key. Ciphertext travels as Base64 text through
 * Base64Utils. Both methods print a message and return null when the key is null or not 16
 * characters long.
 */
package com.valberex.tomato.utils.sign;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * ECB模式，由于没有向量，相同的数据加密出来是一样的
 */
public class AesEcbCrypto {

    public static String decrypt(String originContent, String secretKey) throws Exception {
        try {
            if (secretKey == null) {
                System.out.print("Key为空null");
                return null;
            }
            //判断Key是否为16位
            if (secretKey.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }

            String _rawText = originContent;
            // Only the leading quote is tested, but one character is dropped from each end, so
            // "\"QUJD\"" becomes QUJD. A lone quote makes substring(1, 0) throw, and the outer
            // catch turns that into null.
            if (originContent.startsWith("\"")) {
                _rawText = originContent.substring(1, originContent.length() - 1);
            }

            byte[] raw = secretKey.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // Invalid Base64 makes ByteString.decodeBase64 return null, so toByteArray throws, and
            // the outer catch returns null.
            byte[] encrypted1 = Base64Utils.decodeBase64(_rawText);//先用base64解密
            try {
                // A wrong key or damaged data makes doFinal fail, either as bad padding or as a
                // length that is not a multiple of 16 bytes, and decrypt then returns null instead
                // of throwing.
                byte[] original = cipher.doFinal(encrypted1);
                String originalString = new String(original, "utf-8");
                return originalString;
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println(ex.toString());
            return null;
        }
    }

    public static String encrypt(String plainText, String secretKey) throws Exception {
        if (secretKey == null) {
            System.out.print("Key为空null");
            return null;
        }
        //判断Key是否为16位
        if (secretKey.length() != 16) {
            System.out.print("Key长度不是16位");
            return null;
        }
        byte[] raw = secretKey.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// "算法/模式/补码方式"
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        // Unlike decrypt, failures here are not caught, so a null plainText or a cipher error
        // reaches the caller as an exception.
        byte[] encrypted = cipher.doFinal(plainText.getBytes("utf-8"));

        return Base64Utils.encodeBase64(encrypted);
    }
}
