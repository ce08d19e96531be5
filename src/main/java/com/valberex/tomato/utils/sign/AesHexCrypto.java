/*
 * Encrypts and decrypts strings with AES, using as the key the MD5 digest of the key string and
 * carrying ciphertext as uppercase hex text. encrypt and decrypt both call crypt, which picks the
 * conversions by mode: UTF-8 bytes in and hex out when encrypting, hex in through hexToBytes and a
 * UTF-8 string out when decrypting. Empty input and every failure give null. One MessageDigest
 * made in the static block is shared by all calls.
 */
package com.valberex.tomato.utils.sign;

import android.text.TextUtils;

import com.valberex.tomato.utils.LogUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES128 16进制加解密算法
 *
 */
public class AesHexCrypto {
    private static final String CHARSET_UTF8 = "UTF-8";

    private static final String AES_ALGORITHM = "AES";

    /**
     * MD5对象
     */
    private static final MessageDigest md5Digest;

    private static final String MD5_ALGORITHM = "MD5";

    static {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(MD5_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            // When MD5 is unavailable the field stays null; every crypt call then fails at the
            // digest step and returns null.
            digest = null;
        }
        md5Digest = digest;
    }

    /**
     * 解密
     *
     * @param encryptData 加密数据
     * @param decryptKey 密钥
     * @return 解密数据
     */
    public static String decrypt(String encryptData, String decryptKey) {
        return crypt(encryptData, decryptKey, Cipher.DECRYPT_MODE);
    }

    /**
     * 加密或解密
     *
     * @param data 数据
     * @param keyStr 密钥
     * @param cryptMode 模式 {@link Cipher} 加密或解密模式
     * @return 结果
     */
    private static String crypt(String data, String keyStr, int cryptMode) {
        try {
            if (TextUtils.isEmpty(data) || TextUtils.isEmpty(keyStr)) {
                return null;
            }

            boolean isEncrypt = cryptMode == Cipher.ENCRYPT_MODE;

            // When decrypting, an odd-length hex string loses its last character, and a non-hex
            // character throws NumberFormatException, which the catch turns into null.
            byte[] dataBytes = isEncrypt ? data.getBytes(CHARSET_UTF8) : hexToBytes(data);
            //密钥为原始密钥UTF-8字节的MD5摘要（16字节）
            byte[] keyBytes = md5Digest.digest(keyStr.getBytes(CHARSET_UTF8));

            SecretKeySpec key = new SecretKeySpec(keyBytes, AES_ALGORITHM);
            Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
            cipher.init(cryptMode, key);
            byte[] resultBytes = cipher.doFinal(dataBytes);

            return isEncrypt ? bytesToHex(resultBytes) : new String(resultBytes, CHARSET_UTF8);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("AES 密文处理异常");
            return null;
        }
    }

    /**
     * 加密
     *
     * @param originalData 原始数据
     * @param encryptKey 密钥
     * @return 加密数据
     */
    public static String encrypt(String originalData, String encryptKey) {
        return crypt(originalData, encryptKey, Cipher.ENCRYPT_MODE);
    }


    /**
     * Prints "bit;11" for 3, then the 32-bit two's complement form of -3,
     * "bit;11111111111111111111111111111101".
     */
    public static void main(String[] args) {

        printBinary();
    }

    /**
     * Gives two uppercase hex digits per byte, so {10, -1} becomes "0AFF", and an empty array
     * gives "".
     */
    public static String bytesToHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        String tmp = null;
        for (int i = 0; i < b.length; i++) {
            //将每个字节与0xff进行与运算，然后转化为16进制的字符串表示
            tmp = Integer.toHexString(b[i] & 0xff);
            // Single-digit results are padded, so 0x0A gives "a", which becomes "0A" after padding
            // and uppercasing.
            sb.append((((tmp.length() == 1)) ? ("0" + tmp) : tmp).toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Accepts upper- or lowercase digits, so "0AFF" and "0aff" both give {10, -1}; with an odd
     * length the final character is ignored.
     */
    public static byte[] hexToBytes(String destString) {
        //判断该字符串长度小于1
        if (destString.length() < 1)
            return null;
        //每两个16进制字符对应一个字节，所以初始化的byte数组长度为字符串长度除以2
        byte[] result = new byte[destString.length() / 2];
        for (int i = 0; i < destString.length() / 2; i++) {
            //获取高四位
            int high = Integer.parseInt(destString.substring(i * 2, i * 2 + 1), 16);
            //获取低四位
            int low = Integer.parseInt(destString.substring(i * 2 + 1, i * 2 + 2), 16);
            // high*16+low ranges from 0 to 255, and the byte cast wraps values above 127, so 255
            // is stored as -1.
            result[i] = (byte) (high * 16 + low);

        }
        return result;
    }

    private static void printBinary() {
        System.out.println("bit;" + Integer.toBinaryString(3));
        System.out.println("bit;" + Integer.toBinaryString(-3));
    }
}
