// Stand-in for Minecraft's Ingredient.
package net.minecraft.world.item.crafting;

import com.google.gson.*;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of());
    private final List<Item> items;

    private Ingredient(List<Item> items) { this.items = items; }

    public static Ingredient m_43917_(JsonElement json) {
        // Only an item object is read; Minecraft also takes tags and arrays.
        ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(json.getAsJsonObject(), "item"));
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
        return new Ingredient(List.of(item));
    }

    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        List<Item> items = new ArrayList<>();
        // Int count then ids; Minecraft reads a VarInt count of stacks.
        for (int i = buf.readInt(); i > 0; i--) items.add(ForgeRegistries.ITEMS.getValue(buf.m_130281_()));
        return new Ingredient(items);
    }

    public void m_43923_(FriendlyByteBuf buf) {
        buf.writeInt(items.size());
        items.forEach(item -> buf.m_130085_(ForgeRegistries.ITEMS.getKey(item)));
    }

    public boolean m_43947_() { return items.isEmpty(); }

    public boolean test(ItemStack stack) { return items.stream().anyMatch(item -> item == stack.m_41720_()); }

    public String toString() { return items.stream().map(ForgeRegistries.ITEMS::getKey).toList().toString(); }
}
