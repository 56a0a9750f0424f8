package net.normeno.mek_everything_generator.config;

import com.google.gson.JsonObject;

import net.normeno.ornatelib.config.JsonConfig;

public class EgJsonConfigs {

    public static final JsonConfig MAIN_CONFIG = new JsonConfig("mek_everything_generator", () -> {
        JsonObject json = new JsonObject();

        // Default written to the config file; energy2scrapMultiplier starts at 1, stored as a
        // float.
        json.addProperty("energy2scrapMultiplier", 1F);

        return json;
    });
}
