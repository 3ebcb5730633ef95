package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/** Builds the answers' JSON objects and lists in the order their fields are given. */
class Json {

    /** An object of the keys and values given in turn; a value is written as Gson writes it. */
    static JsonObject object(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], ReplacementServer.GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return object;
    }

    static JsonArray array(List<?> items) {
        return ReplacementServer.GSON.toJsonTree(items).getAsJsonArray();
    }

    /** Appends the item to the list kept under the key, making the list on first use. */
    static void group(JsonObject groups, String key, Object item) {
        if (!groups.has(key)) {
            groups.add(key, new JsonArray());
        }
        groups.getAsJsonArray(key).add(ReplacementServer.GSON.toJsonTree(item));
    }
}
