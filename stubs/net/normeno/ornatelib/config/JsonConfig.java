// Replacement for OrnateLib's JsonConfig: config/<name>.json under the game directory, written with the defaults when absent.
package net.normeno.ornatelib.config;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

public class JsonConfig {
    private final Path path;
    private final Supplier<JsonObject> defaults;
    private JsonObject json;

    public JsonConfig(String name, Supplier<JsonObject> defaults) {
        this.path = Path.of("config", name + ".json");
        this.defaults = defaults;
    }

    public void load() {
        try {
            if (Files.notExists(path)) {
                Files.createDirectories(path.getParent());
                Files.writeString(path, new GsonBuilder().setPrettyPrinting().create().toJson(defaults.get()));
            }
            json = JsonParser.parseString(Files.readString(path)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public JsonObject get() {
        return json;
    }
}
