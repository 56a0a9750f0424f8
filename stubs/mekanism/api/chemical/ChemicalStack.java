// Stand-in for Mekanism's ChemicalStack.
package mekanism.api.chemical;

import net.minecraft.resources.ResourceLocation;

public abstract class ChemicalStack<CHEMICAL extends Chemical<CHEMICAL>> {
    private final CHEMICAL chemical;
    private final long amount;

    protected ChemicalStack(CHEMICAL chemical, long amount) {
        this.chemical = chemical;
        this.amount = amount;
    }

    public CHEMICAL getType() { return chemical; }

    public long getAmount() { return amount; }

    public ResourceLocation getTypeRegistryName() { return chemical.getRegistryName(); }
}
