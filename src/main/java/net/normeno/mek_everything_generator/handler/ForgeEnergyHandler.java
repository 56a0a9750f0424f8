package net.normeno.mek_everything_generator.handler;

import net.minecraftforge.energy.EnergyStorage;

/**
 * Calls onChanged when its energy changes. receiveEnergyFromInsider ignores maxReceive, so a
 * buffer that refuses outside energy still takes what the block generates.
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
