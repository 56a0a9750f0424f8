// Replacement for OrnateLib's OrnateBlockDeferredRegister.
package net.normeno.ornatelib.registries;

import java.util.*;
import java.util.function.Function;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.*;

public class OrnateBlockDeferredRegister {
    private final DeferredRegister<Block> blocks;
    private final DeferredRegister<Item> items;
    private final List<RegistryObject<Item>> itemObjects = new ArrayList<>();

    private OrnateBlockDeferredRegister(String modId) {
        this.blocks = DeferredRegister.create(ForgeRegistries.BLOCKS, modId);
        this.items = DeferredRegister.create(ForgeRegistries.ITEMS, modId);
    }

    public static OrnateBlockDeferredRegister create(String modId) { return new OrnateBlockDeferredRegister(modId); }

    public RegistryObject<Block> register(String name, Builder builder) {
        RegistryObject<Block> block = blocks.register(name, () -> builder.blockFunc.apply(BlockBehaviour.Properties.m_60926_(builder.blockBuildRef)));
        itemObjects.add(items.register(name, () -> new BlockItem(block.get(), new Item.Properties())));
        return block;
    }

    public void register(IEventBus bus) {
        blocks.register(bus);
        items.register(bus);
    }

    public List<RegistryObject<Item>> getItems() { return itemObjects; }

    public static class Builder {
        private Function<BlockBehaviour.Properties, ? extends Block> blockFunc;
        private Block blockBuildRef;

        public Builder blockFunc(Function<BlockBehaviour.Properties, ? extends Block> blockFunc) {
            this.blockFunc = blockFunc;
            return this;
        }

        public Builder blockBuildRef(Block blockBuildRef) {
            this.blockBuildRef = blockBuildRef;
            return this;
        }
    }
}
