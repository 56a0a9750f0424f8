/*
 * Fills block tags during data generation. m_6577_ puts EgBlocks.EVERYTHING_GENERATOR into two
 * tags, BlockTags.f_144282_ and BlockTags.f_144285_. Each section builds its own list and loops it
 * into the builder obtained from m_206424_, so adding a block to one list does not add it to the
 * other tag.
 */
package net.normeno.mek_everything_generator.data;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;
import net.normeno.mek_everything_generator.C;
import net.normeno.mek_everything_generator.blocks.EgBlocks;

import org.jetbrains.annotations.Nullable;

public class ModBlockTagProvider extends BlockTagsProvider {

    public ModBlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, C.MOD_ID, existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {

        // pickaxe
        var pickaxeBlocks = new ArrayList<RegistryObject<Block>>();
        pickaxeBlocks.add(EgBlocks.EVERYTHING_GENERATOR);

        var pickaxeTagBuilder = m_206424_(BlockTags.f_144282_);

        for (var pickaxeBlock : pickaxeBlocks) {
            // get() needs the block registered before data generation runs, or it fails here.
            pickaxeTagBuilder.m_255245_(pickaxeBlock.get());
        }

        // needs iron tool
        var needsIronToolBlocks = new ArrayList<RegistryObject<Block>>();

        needsIronToolBlocks.add(EgBlocks.EVERYTHING_GENERATOR);

        // This is a separate builder with a separate list, so a new block that needs both tags
        // must be added to both lists.
        var needsIronToolTagBuilder = m_206424_(BlockTags.f_144285_);

        for (var needsIronToolBlock : needsIronToolBlocks) {
            needsIronToolTagBuilder.m_255245_(needsIronToolBlock.get());
        }
    }
}
