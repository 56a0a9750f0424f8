// Stand-in for Mekanism's GasStack.
package mekanism.api.chemical.gas;

import mekanism.api.chemical.ChemicalStack;

import net.minecraft.resources.ResourceLocation;

public class GasStack extends ChemicalStack<Gas> {
    public static final GasStack EMPTY = new GasStack(new Gas(new ResourceLocation("mekanism", "empty")), 0);

    public GasStack(Gas gas, long amount) { super(gas, amount); }

    public GasStack(GasStack stack, long amount) { this(stack.getType(), amount); }
}
