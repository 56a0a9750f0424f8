/*
 * Holds the OrnateBlockDeferredRegister for this mod and its single block, everything_generator,
 * which is built through EverythingGeneratorBlock's constructor with blockBuildRef set to
 * Blocks.f_50075_. EverythingGenerator adds the register's items to the Mekanism creative tab.
 */
package net.normeno.mek_everything_generator.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;
import net.normeno.mek_everything_generator.C;
import net.normeno.mek_everything_generator.blocks.block.EverythingGeneratorBlock;
import net.normeno.ornatelib.registries.OrnateBlockDeferredRegister;

public class EgBlocks {
    public static final OrnateBlockDeferredRegister BLOCKS = OrnateBlockDeferredRegister.create(C.MOD_ID);

    public static final RegistryObject<Block> EVERYTHING_GENERATOR = BLOCKS.register("everything_generator",
            new OrnateBlockDeferredRegister.Builder()
                    .blockFunc(EverythingGeneratorBlock::new)
                    .blockBuildRef(Blocks.f_50075_));
}
