/*
 * Produces block loot tables during data generation. m_245660_ calls m_245724_ for each listed
 * block, and getKnownBlocks reports the same blocks. The two lists are built separately, so a new
 * block must be added to both.
 */
package net.normeno.mek_everything_generator.data.loot_tables;

import java.util.ArrayList;
import java.util.Set;

import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;
import net.normeno.mek_everything_generator.blocks.EgBlocks;

import org.jetbrains.annotations.NotNull;

public class ModBlockLootTableProvider extends BlockLootSubProvider {

    public ModBlockLootTableProvider() {
        // Passes an empty Set.of() as the first argument and the flag set from
        // FeatureFlags.f_244280_.m_247355_().
        super(Set.of(), FeatureFlags.f_244280_.m_247355_());
    }

    @Override
    protected void m_245660_() {
        var blocks = new ArrayList<RegistryObject<Block>>();

        blocks.add(EgBlocks.EVERYTHING_GENERATOR);

        for (var block : blocks) {
            m_245724_(block.get());
        }
    }

    @Override
    protected @NotNull Iterable<Block> getKnownBlocks() {
        var blocks = new ArrayList<RegistryObject<Block>>();

        blocks.add(EgBlocks.EVERYTHING_GENERATOR);

        return blocks.stream().map(RegistryObject::get).toList();
    }
}
