/*
 * The block that owns an EverythingGeneratorBlockEntity: it creates a fresh entity for each
 * position, renders as a plain model, and hands out a ticker that forwards to the entity's tick
 * only when the level's f_46443_ flag is false.
 */
package net.normeno.mek_everything_generator.blocks.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.normeno.mek_everything_generator.blocks.EgBlockEntityTypes;
import net.normeno.mek_everything_generator.blocks.entity.EverythingGeneratorBlockEntity;

import org.jetbrains.annotations.Nullable;

public class EverythingGeneratorBlock extends BaseEntityBlock {

    public EverythingGeneratorBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }


    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // With f_46443_ set, no ticker is handed out, so the scrap-to-energy conversion never runs
        // in that level; the entity's tick repeats the same check.
        if (pLevel.f_46443_) return null;
        // m_152132_ receives both the requested type and this mod's registered type, and the
        // lambda calls tick on the entity it is handed.
        return m_152132_(pBlockEntityType, EgBlockEntityTypes.EVERYTHING_GENERATOR.get(),
                (level, pos, state, entity) -> entity.tick(level, pos, state));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new EverythingGeneratorBlockEntity(pPos, pState);
    }

    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }
}
