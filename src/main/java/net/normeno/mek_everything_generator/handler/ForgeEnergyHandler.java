package net.normeno.mek_everything_generator.handler;

import net.minecraftforge.energy.EnergyStorage;

/**
 * A Forge energy buffer that calls onChanged whenever its stored energy changes. The block's own
 * handlers fill it through receiveEnergyFromInsider, which is bound by capacity only, so a buffer
 * with maxReceive 0 still takes generated energy while refusing energy from outside.
 */
public class ForgeEnergyHandler extends EnergyStorage {

    public ForgeEnergyHandler(int capacity, int maxReceive, int maxExtract) {
        super(capacity, maxReceive, maxExtract);
    }

    public void onChanged() {
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        return changed(super.receiveEnergy(maxReceive, simulate), simulate);
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        return changed(super.extractEnergy(maxExtract, simulate), simulate);
    }

    public int receiveEnergyFromInsider(int maxReceive, boolean simulate) {
        int received = Math.min(capacity - energy, maxReceive);
        if (!simulate) energy += received;
        return changed(received, simulate);
    }

    private int changed(int amount, boolean simulate) {
        if (!simulate && amount != 0) onChanged();
        return amount;
    }
}
