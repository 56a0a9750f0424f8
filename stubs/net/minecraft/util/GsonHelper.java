// Stand-in for Minecraft's GsonHelper.
package net.minecraft.util;

import com.google.gson.*;

public class GsonHelper {
    public static String m_13906_(JsonObject json, String key) { return get(json, key, "String").getAsString(); }

    public static int m_13927_(JsonObject json, String key) { return get(json, key, "Int").getAsInt(); }

    public static float m_13915_(JsonObject json, String key) { return get(json, key, "Float").getAsFloat(); }

    private static JsonElement get(JsonObject json, String key, String type) {
        if (!json.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find a " + type);
        // Type is unchecked; Minecraft throws JsonSyntaxException on a wrong type.
        return json.get(key);
    }
}
