// Stand-in for Minecraft's Fluid, with Forge's getFluidType.
package net.minecraft.world.level.material;

import net.minecraftforge.fluids.FluidType;

public record Fluid(FluidType getFluidType) {
}
