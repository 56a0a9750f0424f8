// Stand-in for Mekanism's Gas.
package mekanism.api.chemical.gas;

import mekanism.api.chemical.Chemical;

import net.minecraft.resources.ResourceLocation;

public class Gas extends Chemical<Gas> {
    public Gas(ResourceLocation registryName) { super(registryName); }
}
