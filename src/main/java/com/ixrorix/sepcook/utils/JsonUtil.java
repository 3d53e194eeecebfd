package com.ixrorix.sepcook.utils;

import com.google.gson.Gson;

import java.util.Locale;

/**
 * Gson parsing of answers into beans, and display text for counts.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T parse(String json, Class<T> c) {
        // Gson returns null for null or empty json and throws JsonSyntaxException for malformed
        // text.
        return GSON.fromJson(json, c);
    }

    public static <T> T parseJSON(String json, Class<T> c) {
        return GSON.fromJson(json, c);
    }

    /**
     * Below 10000 the number itself; then one decimal with 万 (12345 gives "1.2万"), from 100000000
     * with 亿.
     */
    public static String formatPlayCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        if (count < 100000000) {
            // Locale.ROOT keeps "." as the decimal mark. Rounding can reach the next unit:
            // 99999999 gives "10000.0万". Negative counts fall into the first branch.
            return String.format(Locale.ROOT, "%.1f万", count / 10000.0);
        }
        return String.format(Locale.ROOT, "%.1f亿", count / 100000000.0);
    }
}
