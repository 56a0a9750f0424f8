// Stand-in for Mekanism's MekanismCreativeTabs.
package mekanism.common.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.item.CreativeModeTab;

public class MekanismCreativeTabs {
    public static final TabObject MEKANISM = new TabObject(ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation("mekanism", "mekanism")));

    public record TabObject(ResourceKey<CreativeModeTab> key) {}
}
