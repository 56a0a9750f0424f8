// Stand-in for Forge's FluidStack.
package net.minecraftforge.fluids;

import net.minecraft.world.level.material.Fluid;

public record FluidStack(Fluid getFluid, int getAmount) {
    /**
     * Null fluid here; Forge uses Fluids.EMPTY.
     */
    public static final FluidStack EMPTY = new FluidStack(null, 0);
}
