// Stand-in for Mekanism's Capabilities.
package mekanism.common.capabilities;

import mekanism.api.chemical.gas.IGasHandler;

import net.minecraftforge.common.capabilities.Capability;

public class Capabilities {
    public static final Capability<IGasHandler> GAS_HANDLER = new Capability<>();
}
