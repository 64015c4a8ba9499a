package com.teltarix.baselib.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON helpers over Gson.
 */
public class JsonUtil {

    /**
     * Indents json for the log; text that is not JSON comes back unchanged.
     */
    public static String formatJson(String json) {
        try {
            // HTML escaping is off so <, > and = show as they are in the log.
            return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
                    .toJson(JsonParser.parseString(json));
        } catch (JsonParseException e) {
            return json;
        }
    }

    /**
     * Parses a JSON array into a list of cls.
     */
    public static <T> List<T> getObjectList(String json, Class<T> cls) {
        // The parameterized type makes Gson build cls objects rather than maps. A null or empty
        // json gives null.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
