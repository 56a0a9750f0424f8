// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final boolean f_46443_;
    private final RecipeManager recipeManager = new RecipeManager();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, Runnable> tickers = new LinkedHashMap<>();

    public Level(boolean clientSide) { this.f_46443_ = clientSide; }

    public RecipeManager m_7465_() { return recipeManager; }

    public void setBlock(BlockPos pos, BlockState state, int flags) {
        // No block state is stored; only entity blocks act, and a plain block leaves any existing
        // block entity.
        if (state.m_60734_() instanceof BaseEntityBlock block) setBlockEntity(block.m_142194_(pos, state));
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.m_142339_(this);
        BlockEntity old = blockEntities.put(blockEntity.m_58899_(), blockEntity);
        if (old != null) old.invalidateCaps();
        tickers.remove(blockEntity.m_58899_());
        blockEntity.onLoad();
        keepTicker(blockEntity, blockEntity.m_58903_());
    }

    private <T extends BlockEntity> void keepTicker(BlockEntity blockEntity, BlockEntityType<T> type) {
        BlockState state = blockEntity.m_58900_();
        BlockEntityTicker<T> ticker = ((BaseEntityBlock) state.m_60734_()).m_142354_(this, state, type);
        if (ticker != null) tickers.put(blockEntity.m_58899_(), () -> ticker.m_155252_(this, blockEntity.m_58899_(), state, (T) blockEntity));
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public void tickBlockEntities() { tickers.values().forEach(Runnable::run); }

    /**
     * Empty here; Minecraft's server level sends the update to watching clients.
     */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
}
