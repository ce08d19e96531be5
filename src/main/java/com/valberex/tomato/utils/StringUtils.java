/*
 * String helpers for emptiness checks, for conversions between hex text, bytes and binary digit
 * strings, and for highlighting a search term. Hex parsing uses a 16-character lookup table, and
 * formatting uses Integer.toHexString padded to two digits per byte. highlightMatches marks every
 * non-overlapping, case-insensitive match with a yellow background. When the whole term is absent,
 * it retries with a shortened term.
 */
package com.valberex.tomato.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;

import java.util.Locale;

public class StringUtils {
    public static int defaultBufferSize = 512;
    /**
     * 存储16进制字符对应的byte值
     */
    private static final String hexs = "0123456789ABCDEF";

    /**
     * 判断字符串是否为null或长度为0
     */
    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * 将16进制内容的字符串转换为字节数组
     * Converter the hex String to bytes
     * 2个字符，代表了1个byte
     */
    public static byte[] hexToBytes(String src) {
        if (null == src || "".equals(src)) {
            return null;
        }
        // Upper-casing lets lowercase digits match the upper-case table. An odd length drops the
        // last character because byteLen rounds down, so "ABC" gives one byte, 0xAB.
        src = src.toUpperCase();
        // 每2个字符转化为1个byte
        int byteLen = src.length() / 2;
        char[] strChars = src.toCharArray();
        byte[] result = new byte[byteLen];
        for (int i = 0; i <= result.length - 1; i++) {
            // 高4位
            int high = (hexDigitValue(strChars[i * 2])) << 4;
            int low = hexDigitValue(strChars[i * 2 + 1]);
            // The high nibble sits in bits 4 to 7 and is OR'd with the low nibble, so "7F" gives 7
            // << 4 | 15 = 127.
            result[i] = (byte) (high | low);
        }
        return result;
    }

    /**
     * 获取16进制字符的对应值
     * Get the value of the corresponding hex character
     */
    private static byte hexDigitValue(char c) {
        // A character's position in hexs is its value, so '0' to '9' give 0 to 9 and 'A' to 'F'
        // give 10 to 15.
        return (byte) hexs.indexOf(c);
    }

    /**
     * 将字节数组转化为十六进制的大写字符
     */
    public static String bytesToHexUpper(byte[] src) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF turns the signed byte into 0 to 255, so -1 becomes "FF" rather
            // than a negative hex string. A single digit such as "A" is padded to "0A".
            String temp = Integer.toHexString(0xFF & src[i]).toUpperCase();
            if (temp.length() == 1) {
                result.append("0").append(temp);
            } else {
                result.append(temp);
            }
        }
        return result.toString();
    }


    /**
     * 将字节数组转化为十六进制字符
     * 使用小写字母
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length);
        String temp;
        for (byte aByte : bytes) {
            // This uses the same masking as bytesToHexUpper but gives lowercase output, so byte 10
            // becomes "0a".
            temp = Integer.toHexString(0xFF & aByte);
            if (temp.length() < 2) {
                sb.append(0);
            }
            sb.append(temp);
        }
        return sb.toString();
    }


    public static boolean isBlankOrNull(Object str) {
        // True for null, for text that trims to empty, and for the word null in any letter case
        // after trimming.
        return str == null || "".equals(str.toString().trim()) || "null".equalsIgnoreCase(str.toString().trim());
    }

    /**
     * 去除字符串中的空格
     */
    public static String removeSpaces(String str) {
        if (!TextUtils.isEmpty(str)) {
            str = str.trim();
            // Only the space character is removed; tabs and newlines survive unless trim drops
            // them at the ends. Null and empty input are returned as given.
            str = str.replaceAll(" ", "");
        }
        return str;
    }

    /**
     * 字符串为null时返回空字符串
     */
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 二进制转十六进制
     */
    public static String binaryToHex(String binary) {
        // Each group of four digits becomes one lowercase hex digit. For example, "00011010" gives
        // 1 and 10, so the result is "1a".
        if (binary == null || binary.equals("") || binary.length() % 8 != 0)
            return null;
        StringBuffer buffer = new StringBuffer();
        int decimal = 0;
        for (int i = 0; i < binary.length(); i = i + 4) {
            decimal = 0;
            for (int j = 0; j < 4; j++) {
                decimal += Integer.parseInt(binary.substring(i + j, i + j + 1)) << (4 - j - 1);
            }
            buffer.append(Integer.toHexString(decimal));
        }
        return buffer.toString();
    }

    /**
     * 16进制转换成二进制
     */
    public static String hexToBinary(String hex) {
        if (hex == null || hex.length() % 2 != 0)
            return null;
        String bString = "", tmp;
        for (int i = 0; i < hex.length(); i++) {
            // Each hex digit is written in binary and padded to exactly four bits by keeping the
            // last four characters, so "1a" gives "0001" + "1010". Empty input gives an empty
            // string.
            tmp = "0000"
                    + Integer.toBinaryString(Integer.parseInt(hex
                    .substring(i, i + 1), 16));
            bString += tmp.substring(tmp.length() - 4);
        }
        return bString;
    }

    /**
     * 替换关键字高亮显示
     */
    public static SpannableString highlightMatches(String text, String matchingString) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        final SpannableString spannableString = new SpannableString(text);
        if (matchingString.equals("")) {
            return spannableString;
        }
        String strName = text.toLowerCase(Locale.getDefault());
        String keyName = matchingString.toLowerCase(Locale.getDefault());
        int index = strName.indexOf(keyName);
        //未查到
        if (index == -1) {
            // For i from 1 upward, the key without its last i characters is searched first, then
            // the key without its first i characters, and the first piece found is highlighted
            // instead. For text "tomato" and key "tomx", i = 1 tries "tom", which is found at 0.
            // When i reaches the key length, the prefix is empty and indexOf finds it at 0, so the
            // empty result ends the search with no highlight.
            String tempMatchingString = "";
            int j = keyName.length();
            for (int i = 1; i <= j; i++) {
                String tempText = keyName.substring(0, j - i);
                index = strName.indexOf(tempText);
                if (index == -1) {
                    tempText = keyName.substring(i, j);
                    index = strName.indexOf(tempText);
                }
                if (index != -1) {
                    tempMatchingString = tempText;
                    break;
                }
            }
            if (tempMatchingString.length() != 0) {
                // The recursive call gets the original text, so the returned string keeps its
                // letters as they were.
                return highlightMatches(text, tempMatchingString);
            } else {
                return spannableString;
            }
        } else {
            int start = index;
            int length = keyName.length();
            do {
                int end = start + length;
                //添加高亮
                BackgroundColorSpan span = new BackgroundColorSpan(Color.YELLOW);
                spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Advancing by the key length before the next search keeps spans from overlapping.
                // For key "aa" in "aaaa", it marks 0 to 2 and 2 to 4.
                index += length;
                index = strName.indexOf(keyName, index);
                start = index;
            } while (index != -1);

            return spannableString;
        }
    }
}
