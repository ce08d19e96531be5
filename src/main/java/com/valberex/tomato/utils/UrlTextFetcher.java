/*
 * Downloads the body at a URL over HttpURLConnection and returns it as one string, with a newline
 * added after each line read.
 */
package com.valberex.tomato.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlTextFetcher {

    /**
     * 抓取 url 文字内容
     */
    public static String fetchText(String urlAddress) throws Exception {
        URL url = new URL(urlAddress);
        // 打开连接
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        // No charset is given, so the bytes are decoded with the platform default charset.
        InputStreamReader in = new InputStreamReader(urlConnection.getInputStream());
        // 缓冲
        BufferedReader buffer = new BufferedReader(in);
        // 读取
        String inputLine    = null;
        // readLine drops line terminators, so "a\r\nb" comes back as "a\nb\n". An empty body
        // returns "".
        String html = "";
        try {
            // 使用循环来读取获得的数据
            while (((inputLine = buffer.readLine()) != null)) {
                // 我们在每一行后面加上一个\n换行符
                html += inputLine + "\n";
            }
        } finally {
            in.close();
            // 断开连接
            urlConnection.disconnect();
        }
        return html;
    }

}
