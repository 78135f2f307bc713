/*
 * JSON through one shared Gson, which the application may replace with its configured one.
 */
package utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class JsonUtils {
    private static Gson gson = new Gson();

    private JsonUtils() {
    }

    public static void setGson(Gson g) {
        if (g != null) {
            gson = g;
        }
    }

    public static String toJson(Object o) {
        return gson.toJson(o);
    }

    public static String bean2Json(Object o) {
        return toJson(o);
    }

    /** Null for empty or malformed input. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
