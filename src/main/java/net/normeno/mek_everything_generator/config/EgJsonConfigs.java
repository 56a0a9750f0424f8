/*
 * Defines the main JsonConfig for C.MOD_ID; its supplier builds a JSON object that sets
 * C.ENERGY_SCRAP_MULTIPLIER to 1.0.
 */
package net.normeno.mek_everything_generator.config;

import com.google.gson.JsonObject;

import net.normeno.mek_everything_generator.C;
import net.normeno.ornatelib.config.JsonConfig;

public class EgJsonConfigs {

    public static final JsonConfig MAIN_CONFIG = new JsonConfig(C.MOD_ID, () -> {
        JsonObject json = new JsonObject();

        json.addProperty(C.ENERGY_SCRAP_MULTIPLIER, 1F);

        return json;
    });
}
