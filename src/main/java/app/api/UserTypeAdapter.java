/*
 * Reads a User from the server's JSON. A user given as anything but an object (the server sends
 * "" or [] for "no user") reads as null instead of failing the whole answer.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class UserTypeAdapter implements JsonDeserializer<Object> {
    private final Gson plain = new Gson();

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        return plain.fromJson(json, typeOfT);
    }
}
