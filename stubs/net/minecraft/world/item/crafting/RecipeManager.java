// Stand-in for Minecraft's RecipeManager.
package net.minecraft.world.item.crafting;

import com.google.gson.*;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return recipes.values().stream().filter(r -> r.m_6671_() == type).map(r -> (T) r).filter(r -> r.m_5818_(container, level)).findFirst();
    }

    public void m_44024_(Iterable<Recipe<?>> recipes) {
        this.recipes.clear();
        recipes.forEach(recipe -> this.recipes.put(recipe.m_6423_(), recipe));
    }

    public Collection<Recipe<?>> getRecipes() { return recipes.values(); }

    public static Recipe<?> m_44045_(ResourceLocation id, JsonObject json) {
        String type = GsonHelper.m_13906_(json, "type");
        RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(type));
        if (serializer == null) throw new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'");
        return serializer.m_6729_(id, json);
    }

    // the datapack reload: data/<namespace>/recipes/**.json replace the recipes; gives back each refused file's error
    public Map<ResourceLocation, String> loadDatapack(Path pack) throws IOException {
        Path data = pack.resolve("data");
        List<Recipe<?>> loaded = new ArrayList<>();
        Map<ResourceLocation, String> refused = new LinkedHashMap<>();
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                Path path = data.relativize(file);
                if (path.getNameCount() < 3 || !path.getName(1).toString().equals("recipes")) continue;
                String name = path.subpath(2, path.getNameCount()).toString().replace('\\', '/');
                ResourceLocation id = new ResourceLocation(path.getName(0).toString(), name.substring(0, name.length() - 5));
                try {
                    // Forge's recipe load conditions are not evaluated here.
                    loaded.add(m_44045_(id, JsonParser.parseString(Files.readString(file)).getAsJsonObject()));
                } catch (RuntimeException e) {
                    // Errors are collected and returned; Minecraft logs each and skips the file.
                    refused.put(id, e.getMessage());
                }
            }
        }
        m_44024_(loaded);
        return refused;
    }
}
