// Stand-in for Minecraft's BlockEntity, with Forge's capability members.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    private final BlockPos worldPosition;
    private final BlockState blockState;
    private Level level;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = state;
    }

    public Level m_58904_() { return level; }

    public void m_142339_(Level level) { this.level = level; }

    public BlockEntityType<?> m_58903_() { return type; }

    public BlockPos m_58899_() { return worldPosition; }

    public BlockState m_58900_() { return blockState; }

    /**
     * Empty here; Minecraft marks the chunk unsaved and updates comparators.
     */
    public void m_6596_() {}

    public void m_142466_(CompoundTag tag) {}

    protected void m_183515_(CompoundTag tag) {}

    public final CompoundTag m_187480_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public Packet<ClientGamePacketListener> m_58483_() { return null; }

    public CompoundTag m_5995_() { return new CompoundTag(); }

    /**
     * Always empty here; Forge also returns capabilities attached by events.
     */
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }

    public void onLoad() {}

    /**
     * Does nothing; Forge invalidates attached capabilities.
     */
    public void invalidateCaps() {}
}
