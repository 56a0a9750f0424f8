/*
 * Turns anything piped into the block into energy. Four scrap handlers (items, fluids, Mekanism
 * gas and Forge energy) accept input, look up an EverythingGeneratingRecipe for it, and add the
 * recipe's scrap result, or 1 when no recipe matches, times the amount to their own long scrap
 * counter. On each tick, tick drains the counters in turn into the shared main ForgeEnergyHandler
 * at one energy per scrap, limited by free space divided by the configured multiplier. Every
 * counter change goes through setChange, and each handler's state is saved under its own NBT key.
 */
package net.normeno.mek_everything_generator.blocks.entity;

import com.google.gson.JsonObject;

import java.util.Optional;
import java.util.function.Function;

import mekanism.api.Action;
import mekanism.api.chemical.Chemical;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasHandler;
import mekanism.common.capabilities.Capabilities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.normeno.mek_everything_generator.C;
import net.normeno.mek_everything_generator.blocks.EgBlockEntityTypes;
import net.normeno.mek_everything_generator.config.EgJsonConfigs;
import net.normeno.mek_everything_generator.handler.ForgeEnergyHandler;
import net.normeno.mek_everything_generator.recipes.SimpleItemGasFluidRLContainer;
import net.normeno.mek_everything_generator.recipes.recipe.EverythingGeneratingRecipe;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EverythingGeneratorBlockEntity extends BlockEntity {
    /**
     * The output store: the four scrap handlers fill it through receiveEnergyFromInsider, and it
     * is the energy capability offered from below and to sideless queries.
     */
    private final ForgeEnergyHandler mainEnergyHandler = new ForgeEnergyHandler(Integer.MAX_VALUE, 0, Integer.MAX_VALUE) {
        public void onChanged() {
            EverythingGeneratorBlockEntity.this.setChange();
        }
    };
    /**
     * Each handler is an anonymous subclass so it can reach this entity's level for recipe lookups
     * and report scrap changes through setChange.
     */
    private final ScrapItemHandler itemHandler = new ScrapItemHandler() {
        @Override
        public Level getLevel() {
            return EverythingGeneratorBlockEntity.this.m_58904_();
        }

        void onChanged() {
            EverythingGeneratorBlockEntity.this.setChange();
        }
    };
    private final ScrapFluidHandler fluidHandler = new ScrapFluidHandler() {
        @Override
        public Level getLevel() {
            return EverythingGeneratorBlockEntity.this.m_58904_();
        }

        void onChanged() {
            EverythingGeneratorBlockEntity.this.setChange();
        }
    };
    private final ScrapGasHandler gasHandler = new ScrapGasHandler() {
        @Override
        public Level getLevel() {
            return EverythingGeneratorBlockEntity.this.m_58904_();
        }

        void onChanged() {
            EverythingGeneratorBlockEntity.this.setChange();
        }
    };
    private final ScrapEnergyHandler subEnergyHandler = new ScrapEnergyHandler() {
        @Override
        public Level getLevel() {
            return EverythingGeneratorBlockEntity.this.m_58904_();
        }

        void onChanged() {
            EverythingGeneratorBlockEntity.this.setChange();
        }
    };
    /**
     * The capability wrappers start empty and are only filled in onLoad, so before then
     * getCapability hands out empty optionals; invalidateCaps invalidates all five.
     */
    private LazyOptional<IEnergyStorage> lazyMainEnergyHandler = LazyOptional.empty();
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();
    private LazyOptional<IFluidHandler> lazyFluidHandler = LazyOptional.empty();
    private LazyOptional<IGasHandler> lazyGasHandler = LazyOptional.empty();
    private LazyOptional<IEnergyStorage> lazySubEnergyHandler = LazyOptional.empty();


    public EverythingGeneratorBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(EgBlockEntityTypes.EVERYTHING_GENERATOR.get(), pPos, pBlockState);
    }

    public void tick(Level pLevel, BlockPos pPos, BlockState pState) {
        // Matches the block's ticker guard, so a direct call to tick in that level does nothing.
        if (pLevel.f_46443_) return;

        // All four handlers share one main store, so the order matters: items claim free space
        // first, then fluids, gas and received energy. When the store is nearly full, the later
        // handlers keep their scrap for a later tick.
        getItemHandler().generateToEnergyHandler(getMainEnergyHandler());
        getFluidHandler().generateToEnergyHandler(getMainEnergyHandler());
        getGasHandler().generateToEnergyHandler(getMainEnergyHandler());
        getSubEnergyHandler().generateToEnergyHandler(getMainEnergyHandler());
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Without a level, no handler of this entity is exposed.
        if (this.m_58904_() == null) return super.getCapability(cap, side);

        // Sideless queries get the main energy store, gas and fluid handlers, but never the item
        // handler.
        if (side == null) {
            if (cap == ForgeCapabilities.ENERGY) return lazyMainEnergyHandler.cast();
            if (cap == Capabilities.GAS_HANDLER) return lazyGasHandler.cast();
            if (cap == ForgeCapabilities.FLUID_HANDLER) return lazyFluidHandler.cast();
        } else {
            // The bottom face is the output: energy there is the main store. Energy pushed into
            // any other face reaches subEnergyHandler and becomes scrap, and items, gas and fluids
            // are offered on every face except the bottom.
            if (cap == ForgeCapabilities.ENERGY) {
                if (side == Direction.DOWN) return lazyMainEnergyHandler.cast();
                else return lazySubEnergyHandler.cast();
            }
            if (cap == ForgeCapabilities.ITEM_HANDLER && side != Direction.DOWN) return lazyItemHandler.cast();

            if (cap == Capabilities.GAS_HANDLER && side != Direction.DOWN) return lazyGasHandler.cast();

            if (cap == ForgeCapabilities.FLUID_HANDLER && side != Direction.DOWN) return lazyFluidHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The wrappers are rebuilt around the same handler fields, so the scrap counters survive
        // capability re-creation.
        lazyMainEnergyHandler = LazyOptional.of(() -> mainEnergyHandler);
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
        lazyFluidHandler = LazyOptional.of(() -> fluidHandler);
        lazyGasHandler = LazyOptional.of(() -> gasHandler);

        lazySubEnergyHandler = LazyOptional.of(() -> subEnergyHandler);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyMainEnergyHandler.invalidate();
        lazyItemHandler.invalidate();
        lazyFluidHandler.invalidate();
        lazyGasHandler.invalidate();

        lazySubEnergyHandler.invalidate();
    }


    /**
     * Each handler is written under its own key from C. The scrap handlers write only their scrap
     * count, so the tag holds the main energy data plus one long per input kind.
     */
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);

        pTag.m_128365_(C.ENERGY_HANDLER, getMainEnergyHandler().serializeNBT());
        pTag.m_128365_(C.SCRAP_ITEM_HANDLER, getItemHandler().serializeNBT());
        pTag.m_128365_(C.SCRAP_FLUID_HANDLER, getFluidHandler().serializeNBT());
        pTag.m_128365_(C.SCRAP_GAS_HANDLER, getGasHandler().serializeNBT());
        pTag.m_128365_(C.SCRAP_ENERGY_HANDLER, getSubEnergyHandler().serializeNBT());
    }

    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);

        // Reads the keys written by m_183515_. The four scrap entries are cast to CompoundTag to
        // match their serializeNBT output, while the main energy entry is passed as read.
        getMainEnergyHandler().deserializeNBT(pTag.m_128423_(C.ENERGY_HANDLER));
        getItemHandler().deserializeNBT((CompoundTag) pTag.m_128423_(C.SCRAP_ITEM_HANDLER));
        getFluidHandler().deserializeNBT((CompoundTag) pTag.m_128423_(C.SCRAP_FLUID_HANDLER));
        getGasHandler().deserializeNBT((CompoundTag) pTag.m_128423_(C.SCRAP_GAS_HANDLER));
        getSubEnergyHandler().deserializeNBT((CompoundTag) pTag.m_128423_(C.SCRAP_ENERGY_HANDLER));
    }

    public ForgeEnergyHandler getMainEnergyHandler() {
        return mainEnergyHandler;
    }

    public ScrapItemHandler getItemHandler() {
        return itemHandler;
    }

    public ScrapFluidHandler getFluidHandler() {
        return fluidHandler;
    }

    public ScrapGasHandler getGasHandler() {
        return gasHandler;
    }

    public ScrapEnergyHandler getSubEnergyHandler() {
        return subEnergyHandler;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // Builds the update packet from this entity; m_5995_ supplies m_187480_ as the tag
        // contents.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        return this.m_187480_();
    }

    /**
     * Handlers call this from setScrap, which deserializeNBT also reaches, so a missing level must
     * simply be skipped. Otherwise it calls m_6596_ and then m_7260_, passing the current state as
     * both old and new with flag 3.
     */
    public void setChange() {
        Level level = this.m_58904_();
        if (level == null) return;
        super.m_6596_();
        level.m_7260_(this.m_58899_(), this.m_58900_(), this.m_58900_(), 3);
    }

    //================================================== Handlers =================================================//
    public interface ScrapHandlerSerializable extends INBTSerializable<CompoundTag> {
        long getScrap();

        void setScrap(long scrap);

        /**
         * Applies func to the current scrap and treats any negative result as overflow, clamping
         * it to Long.MAX_VALUE. For example, Long.MAX_VALUE + 5 wraps negative and is stored as
         * Long.MAX_VALUE. A subtraction in generateToEnergyHandler cannot go negative because it
         * never removes more than the current scrap.
         */
        default void setScrap(Function<Long, Long> func) {
            long scrap = func.apply(getScrap());
            if (scrap < 0) scrap = Long.MAX_VALUE;
            setScrap(scrap);
        }

        Level getLevel();

        /**
         * Only the scrap count is persisted; deserializeNBT restores it through setScrap(long), so
         * handlers whose setScrap calls onChanged report the load as a change.
         */
        default CompoundTag serializeNBT() {
            CompoundTag tag = new CompoundTag();
            tag.m_128356_(C.SCRAP, getScrap());
            return tag;
        }

        default void deserializeNBT(CompoundTag nbt) {
            setScrap(nbt.m_128454_(C.SCRAP));
        }

        /**
         * Traced with max 1000, stored 400 and multiplier 2: the space is 600 and the cap is 300,
         * so a scrap of 500 converts 300, leaves 200, and adds 300 energy. The config is re-read
         * on every call, so a changed multiplier takes effect on the next tick.
         */
        default void generateToEnergyHandler(ForgeEnergyHandler energyHandler) {
            JsonObject jsonConfig = EgJsonConfigs.MAIN_CONFIG.get();
            int energyHandlerSpace = (energyHandler.getMaxEnergyStored() - energyHandler.getEnergyStored());
            int generateScrap = (int) Math.min(getScrap(), (long) (energyHandlerSpace / GsonHelper.m_13915_(jsonConfig, C.ENERGY_SCRAP_MULTIPLIER)));
            setScrap(scrap -> scrap - generateScrap);
            energyHandler.receiveEnergyFromInsider(generateScrap, false);
        }
    }

    /**
     * A single-slot sink that always looks empty, accepts any stack, and consumes each inserted
     * stack whole into scrap; nothing can be extracted.
     */
    public abstract static class ScrapItemHandler implements ScrapHandlerSerializable, IItemHandler {
        private long scrap = 0;

        @Override
        public int getSlots() {
            return 1;
        }

        @NotNull
        @Override
        public ItemStack getStackInSlot(int slot) {
            return ItemStack.f_41583_;
        }

        @NotNull
        @Override
        public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
            // A simulated insert returns empty, reporting the whole stack as taken while adding no
            // scrap.
            if (simulate) return ItemStack.f_41583_;
            // The recipe is matched on the item alone. For example, 16 items whose recipe gives 5
            // scrap add 80, and 16 unmatched items add 16.
            var container = new SimpleItemGasFluidRLContainer(stack, null, null);
            Optional<EverythingGeneratingRecipe> recipe = this.getLevel().m_7465_()
                    .m_44015_(EverythingGeneratingRecipe.Type.INSTANCE, container, this.getLevel());
            int itemBonus = recipe.map(EverythingGeneratingRecipe::getScrapResult).orElse(1);
            setScrap(scrap -> scrap + (long) itemBonus * stack.m_41613_());
            return ItemStack.f_41583_;
        }

        @NotNull
        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            return ItemStack.f_41583_;
        }

        @Override
        public int getSlotLimit(int slot) {
            // The reported limit is 64, but insertItem does not check it and takes any count.
            return 64;
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return true;
        }

        @Override
        public long getScrap() {
            return scrap;
        }

        @Override
        public void setScrap(long scrap) {
            this.scrap = scrap;
            onChanged();
        }

        abstract void onChanged();

    }

    /**
     * One tank that always reads empty with Integer.MAX_VALUE capacity; fill converts the fluid
     * into scrap, and draining always yields nothing.
     */
    public abstract static class ScrapFluidHandler implements ScrapHandlerSerializable, IFluidHandler {
        private long scrap = 0;

        @Override
        public int getTanks() {
            return 1;
        }

        @NotNull
        @Override
        public FluidStack getFluidInTank(int tank) {
            return FluidStack.EMPTY;
        }

        @Override
        public int getTankCapacity(int tank) {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isFluidValid(int tank, @NotNull FluidStack stack) {
            return true;
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            if (action.execute()) {
                // The recipe is matched by the registry name of the fluid's FluidType. For
                // example, filling 1000 of an unmatched fluid adds 1000 scrap.
                var container = new SimpleItemGasFluidRLContainer(null,
                        ForgeRegistries.FLUID_TYPES.get().getKey(resource.getFluid().getFluidType()), null);
                Optional<EverythingGeneratingRecipe> recipe = this.getLevel().m_7465_()
                        .m_44015_(EverythingGeneratingRecipe.Type.INSTANCE, container, this.getLevel());
                int fluidBonus = recipe.map(EverythingGeneratingRecipe::getScrapResult).orElse(1);

                setScrap(scrap -> scrap + (long) fluidBonus * resource.getAmount());
                // Needed here because this class's setScrap(long) stores the value without calling
                // onChanged, unlike the other handlers.
                onChanged();
            }
            // Returns the full amount in both modes, so callers see every fill as fully accepted.
            return resource.getAmount();
        }

        @NotNull
        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {
            return FluidStack.EMPTY;
        }

        @NotNull
        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            return FluidStack.EMPTY;
        }

        @Override
        public long getScrap() {
            return scrap;
        }

        @Override
        public void setScrap(long scrap) {
            this.scrap = scrap;
        }

        abstract void onChanged();
    }

    /**
     * Binds the generic chemical handler to Gas, supplying the empty GasStack and the
     * copy-with-amount constructor used to build remainders.
     */
    public abstract static class ScrapGasHandler extends ScrapChemicalHandler<Gas, GasStack> implements IGasHandler {
        @NotNull
        @Override
        public GasStack getEmptyStack() {
            return GasStack.EMPTY;
        }

        @Override
        public GasStack newStack(GasStack stack, long amount) {
            return new GasStack(stack, amount);
        }
    }

    /**
     * A single chemical tank that always reads empty with Integer.MAX_VALUE capacity and refuses
     * extraction; each insert is turned into scrap.
     */
    public abstract static class ScrapChemicalHandler<CHEMICAL extends Chemical<CHEMICAL>, STACK extends ChemicalStack<CHEMICAL>> implements ScrapHandlerSerializable, IChemicalHandler<CHEMICAL, STACK> {
        private long scrap = 0;

        @Override
        public int getTanks() {
            return 1;
        }

        @Override
        public long getTankCapacity(int tank) {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isValid(int tank, STACK stack) {
            return true;
        }

        @NotNull
        @Override
        public STACK getChemicalInTank(int tank) {
            return getEmptyStack();
        }

        @NotNull
        @Override
        public STACK extractChemical(int tank, long amount, Action action) {
            return getEmptyStack();
        }

        @Override
        public void setChemicalInTank(int tank, STACK stack) {
            // Adds the stack's amount directly as scrap, with no recipe lookup or bonus.
            setScrap(scrap -> scrap + stack.getAmount());
        }

        @NotNull
        @Override
        public STACK insertChemical(int tank, STACK stack, Action action) {
            // The inserted amount is capped at the tank capacity, and the rest comes back as the
            // remainder. For example, 3,000,000,000 in gives an insertAmount of 2,147,483,647 and
            // returns 852,516,353. A simulated insert returns that same remainder without adding
            // scrap.
            long insertAmount = Math.min(stack.getAmount(), getTankCapacity(0));
            if (action.simulate()) return newStack(stack, stack.getAmount() - insertAmount);

            // The recipe is matched by the chemical's type registry name. Because the tank always
            // reads empty, every insert gets the full cap again.
            var container = new SimpleItemGasFluidRLContainer(null, null, stack.getTypeRegistryName());

            Optional<EverythingGeneratingRecipe> recipe = this.getLevel().m_7465_()
                    .m_44015_(EverythingGeneratingRecipe.Type.INSTANCE, container, this.getLevel());
            int gasBonus = recipe.map(EverythingGeneratingRecipe::getScrapResult).orElse(1);

            setScrap(scrap -> insertAmount * gasBonus + scrap);
            return newStack(stack, stack.getAmount() - insertAmount);
        }

        @Override
        public long getScrap() {
            return scrap;
        }

        @Override
        public void setScrap(long scrap) {
            this.scrap = scrap;
            onChanged();
        }

        abstract STACK newStack(STACK stack, long amount);

        abstract void onChanged();
    }

    /**
     * A receive-only energy sink that always reports zero stored and Integer.MAX_VALUE capacity.
     * Each received unit becomes scrap scaled by the multiplier. With a multiplier of 2, receiving
     * 100 adds 200 scrap, which generateToEnergyHandler later turns back into up to 200 energy,
     * limited by free space divided by 2.
     */
    public abstract static class ScrapEnergyHandler implements ScrapHandlerSerializable, IEnergyStorage {
        private long scrap = 0;

        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            // A simulated receive reports full acceptance without adding scrap.
            if (simulate) return maxReceive;
            JsonObject jsonConfig = EgJsonConfigs.MAIN_CONFIG.get();
            setScrap(scrap -> scrap + (long) (maxReceive * GsonHelper.m_13915_(jsonConfig, C.ENERGY_SCRAP_MULTIPLIER)));
            return maxReceive;
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            // Nothing is ever extracted here; output energy comes only from the main store.
            return 0;
        }

        @Override
        public int getEnergyStored() {
            return 0;
        }

        @Override
        public int getMaxEnergyStored() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean canExtract() {
            return false;
        }

        @Override
        public boolean canReceive() {
            return true;
        }

        @Override
        public long getScrap() {
            return scrap;
        }

        @Override
        public void setScrap(long scrap) {
            this.scrap = scrap;
            onChanged();
        }

        abstract void onChanged();
    }
}
