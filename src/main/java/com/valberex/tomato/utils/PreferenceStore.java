/*
 * Keeps app settings in one private SharedPreferences file named "fqconfig", reached through
 * static helpers that share one cached SharedPreferences instance. init must store a Context
 * before the first read or write, because getPrefs needs it to open the file. Every key is stored
 * with KEY_PREFIX in front of it. Primitives and strings go straight to SharedPreferences. Lists,
 * maps and other Serializable values go through Java serialization into a Base64 string saved with
 * putString, and come back through readObject.
 */
package com.valberex.tomato.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 简单本地存储
 */
@SuppressWarnings({"ALL", "unused"})
public class PreferenceStore {

    // Key names handed to the accessors below; each is stored as KEY_PREFIX plus the name, so
    // KEY_AD_BANNER_COUNT ends up under "flutter.ad_banner_count".
    public static final String KEY_AD_SHOW_BANNER = "ad_show_banner";
    public static final String KEY_AD_SHOW_OPEN_SCREEN_BANNER = "ad_show_open_screen_banner";
    public static final String KEY_AD_SHOW_INFO_FLOW = "ad_show_info_flow";
    public static final String KEY_AD_SHOW_INCENTIVE_VIDEO = "ad_show_incentive_video";
    public static final String KEY_AD_SHOW_INSERT_SCREEN = "ad_show_insert_screen";
    public static final String KEY_AD_BANNER_COUNT = "ad_banner_count";

    public static final String KEY_AD_OPEN_SCREEN_COUNT = "ad_open_screen_count";
    public static final String KEY_AD_INCENTIVE_VIDEO_COUNT = "ad_incentive_video_count";
    public static final String KEY_AD_INFO_FLOW_COUNT = "ad_info_flow_count";
    // 手机 token
    public static final String KEY_PHONE_TOKEN = "phone_token";
    public static final String KEY_APP_LAUNCH_COUNT = "app_launch_count";
    // 是否允许推送
    public static final String KEY_APP_PUSH_ENABLE = "app_push_enable";

    // emoj制作第一次使用 引导提示
    public static final String KEY_EMOJ_MADE_FIRST_SHOW_COURSE = "EMOJ_MADE_FIRST_SHOW_COURSE";

    // Set only by init; getPrefs reads it only while prefs is still null, so after the first
    // access a later init no longer changes which file is used.
    private static Context context;
    // Prepended by prefixKey to every key, so a caller's "app_launch_count" and the stored
    // "flutter.app_launch_count" name the same entry.
    private static String KEY_PREFIX = "flutter.";
    // Opened lazily on first use and then reused by every accessor for the life of the process.
    private static SharedPreferences prefs;

    // Uses apply, so it returns before the change reaches disk, unlike the put methods, which
    // commit. It removes every entry in the file, including ones stored without the prefix.
    public static void clear() {
        getPrefs(context).edit().clear().apply();
    }

    // Returns null when the key is absent, since getString then yields an empty string.
    private static Object readObject(String key) throws IOException, ClassNotFoundException {
        // Goes through getString, so it looks up the same prefixed key that writeObject stored
        // through putString.
        String wordBase64 = getString(key);
        if (TextUtils.isEmpty(wordBase64))
            return null;
        // 将 base64 的字符串转换成字节数组
        byte[] objBytes = Base64.decode(wordBase64.getBytes(), Base64.DEFAULT);
        // Decoding or class-lookup errors propagate out of this method, and every public getter
        // turns them into a null result.
        ByteArrayInputStream bais = new ByteArrayInputStream(objBytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        // 获得所需的对象
        Object obj = ois.readObject();
        bais.close();
        ois.close();
        return obj;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(prefixKey(key), defaultValue);
    }

    // Only the first call's context matters; once prefs is set, the argument is ignored.
    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("fqconfig", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static int getInt(String key, int defaultValue) {
        return getPrefs(context).getInt(prefixKey(key), defaultValue);
    }

    private static String prefixKey(String key) {
        return KEY_PREFIX + key;
    }

    // Returns null both when the key is absent and when reading fails. A stored value that is not
    // a List fails the cast inside the try and also yields null, but the element type E is not
    // checked here.
    public static <E extends Serializable> List<E> getList(String key) {
        try {
            return (List<E>) readObject(key);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static long getLong(String key, long defaultValue) {
        return getPrefs(context).getLong(prefixKey(key), defaultValue);
    }

    // Behaves like getList: null means absent, unreadable or not a Map, and the key and value
    // types are not checked.
    public static <K extends Serializable, V extends Serializable> Map<K, V> getMap(String key) {
        try {
            return (Map<K, V>) readObject(key);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // The cast to T is unchecked, so a wrong stored type surfaces only where the caller first uses
    // the result.
    public static <T extends Serializable> T getSerializable(String key) {
        try {
            return (T) readObject(key);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // An absent key and a stored empty string both return "", so callers cannot tell them apart.
    public static String getString(String key) {
        return getPrefs(context).getString(prefixKey(key), "");
    }

    // defaultValue is returned only when the key is absent; a stored "" is returned as is.
    public static String getStringWithDefault(String key, String defaultValue) {
        return getPrefs(context).getString(prefixKey(key), defaultValue);
    }

    // Must run before any other method here, otherwise the first getPrefs call dereferences a null
    // context and throws NullPointerException.
    public static void init(Context context) {
        PreferenceStore.context = context;
    }

    // A null object writes nothing, so any value already stored under the key stays in place.
    private static void writeObject(String key, Object obj) throws IOException {
        if (obj == null)
            return;
        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 创建对象输出流 并封装字节输出流
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        // 将对象序列化成一个 byte 数组
        oos.writeObject(obj);
        // 将字节数组转换为 base64 编码的形式的字符串
        String wordBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        baos.close();
        oos.close();
        // The key holds plain Base64 text, so getString on it returns the encoded form, not the
        // object.
        putString(key, wordBase64);
    }

    // Uses commit, which writes synchronously on the calling thread; its success result is
    // ignored.
    public static void putBoolean(String key, boolean value) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(prefixKey(key), value);
        editor.commit();
    }

    public static void putInt(String key, int value) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(prefixKey(key), value);
        editor.commit();
    }

    // Serialization failures, such as a non-serializable element, are only printed, and the
    // earlier stored value is kept.
    public static void putList(String key, List<? extends Serializable> list) {
        try {
            writeObject(key, list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void putLong(String key, long value) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(prefixKey(key), value);
        editor.commit();
    }

    public static <K extends Serializable, V extends Serializable> void putMap(String key, Map<K, V> map) {
        try {
            writeObject(key, map);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static <T extends Serializable> void putSerializable(String key, T object) {
        try {
            writeObject(key, object);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void putString(String key, String value) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(prefixKey(key), value);
        editor.commit();
    }

    // Removes only the prefixed form of the key; a missing key is not an error.
    public static void remove(String key) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(prefixKey(key));
        editor.commit();
    }


}
