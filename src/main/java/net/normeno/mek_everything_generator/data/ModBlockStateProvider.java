/*
 * Generates blockstate, block model and item model files during data generation.
 * registerStatesAndModels collects the block entries into a list and passes each one to
 * blockWithItem, which pairs it with a cubeAll model that puts one texture on all six faces.
 */
package net.normeno.mek_everything_generator.data;

import java.util.ArrayList;

import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;
import net.normeno.mek_everything_generator.C;
import net.normeno.mek_everything_generator.blocks.EgBlocks;

public class ModBlockStateProvider extends BlockStateProvider {

    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, C.MOD_ID, exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        var blocks = new ArrayList<RegistryObject<Block>>();

        blocks.add(EgBlocks.EVERYTHING_GENERATOR);

        for (var block : blocks) {
            blockWithItem(block);
        }
    }

    private void blockWithItem(RegistryObject<Block> block) {
        // get() resolves the registry entry, so the block must already be registered when data
        // generation runs.
        simpleBlockWithItem(block.get(), cubeAll(block.get()));
    }
}
