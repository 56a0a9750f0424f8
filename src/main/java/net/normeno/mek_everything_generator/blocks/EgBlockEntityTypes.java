/*
 * Registers the everything_generator block entity type, built from
 * EverythingGeneratorBlockEntity's constructor and the block held in EgBlocks. The builder sits
 * inside a supplier, so EgBlocks.EVERYTHING_GENERATOR.get() only runs when that supplier is
 * invoked, not when this class loads.
 */
package net.normeno.mek_everything_generator.blocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.normeno.mek_everything_generator.C;
import net.normeno.mek_everything_generator.blocks.entity.EverythingGeneratorBlockEntity;

public class EgBlockEntityTypes {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, C.MOD_ID);
    public static final RegistryObject<BlockEntityType<EverythingGeneratorBlockEntity>> EVERYTHING_GENERATOR = BLOCK_ENTITY_TYPES.register("everything_generator",
            () -> BlockEntityType.Builder.m_155273_(EverythingGeneratorBlockEntity::new, EgBlocks.EVERYTHING_GENERATOR.get()).m_58966_(null));
}
