// Stand-in for Minecraft's BlockLootSubProvider.
package net.minecraft.data.loot;

import java.util.*;
import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockLootSubProvider {
    private final Set<Block> dropSelf = new HashSet<>();

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlags enabledFeatures) {}

    protected abstract void m_245660_();

    protected abstract Iterable<Block> getKnownBlocks();

    protected void m_245724_(Block block) { dropSelf.add(block); }

    public void m_245126_(BiConsumer<ResourceLocation, String> output) {
        m_245660_();
        for (Block block : getKnownBlocks()) {
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
            // Throws for any known block not given to the drop-self method; Minecraft accepts any
            // added table and skips blocks without one.
            if (!dropSelf.contains(block)) throw new IllegalStateException("Missing loottable 'blocks/" + id.m_135815_() + "' for '" + id + "'");
            output.accept(new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_()),
                    "[{\"rolls\":1.0,\"entries\":[{\"type\":\"minecraft:item\",\"name\":\"" + ForgeRegistries.ITEMS.getKey(block.m_5456_()) + "\"}],\"conditions\":[{\"condition\":\"minecraft:survives_explosion\"}]}]");
        }
    }
}
