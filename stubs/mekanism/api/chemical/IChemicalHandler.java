// Stand-in for Mekanism's IChemicalHandler.
package mekanism.api.chemical;

import mekanism.api.Action;

public interface IChemicalHandler<CHEMICAL extends Chemical<CHEMICAL>, STACK extends ChemicalStack<CHEMICAL>> {
    STACK getEmptyStack();

    int getTanks();

    STACK getChemicalInTank(int tank);

    void setChemicalInTank(int tank, STACK stack);

    long getTankCapacity(int tank);

    boolean isValid(int tank, STACK stack);

    STACK insertChemical(int tank, STACK stack, Action action);

    STACK extractChemical(int tank, long amount, Action action);
}
