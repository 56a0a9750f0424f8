// Stand-in for Mekanism's Chemical.
package mekanism.api.chemical;

import net.minecraft.resources.ResourceLocation;

public abstract class Chemical<CHEMICAL extends Chemical<CHEMICAL>> {
    private final ResourceLocation registryName;

    protected Chemical(ResourceLocation registryName) { this.registryName = registryName; }

    public ResourceLocation getRegistryName() { return registryName; }
}
