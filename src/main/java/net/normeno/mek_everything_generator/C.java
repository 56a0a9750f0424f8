/*
 * String constants shared across the mod: the mod id, the config key for the scrap conversion, the
 * NBT keys under which the block entity saves each handler and its scrap count, and the JSON keys
 * used by recipes.
 */
package net.normeno.mek_everything_generator;

public class C {
    public static final String MOD_ID = "mek_everything_generator";

    public static final String NULL = "null";
    //Main Config
    public static final String ENERGY_SCRAP_MULTIPLIER = "energy2scrapMultiplier";

    //Entity NBT
    public static final String ENERGY_HANDLER = "energyHandler";
    public static final String SCRAP_ITEM_HANDLER = "scrapItemHandler";
    public static final String SCRAP_FLUID_HANDLER = "scrapFluidHandler";
    public static final String SCRAP_GAS_HANDLER = "scrapGasHandler";
    public static final String SCRAP_ENERGY_HANDLER = "scrapEnergyHandler";
    public static final String SCRAP = "scrap";

    //Recipe json key
    public static final String ITEM_INGREDIENT = "itemIngredient";
    public static final String FLUID_INGREDIENT = "fluidIngredient";
    public static final String GAS_INGREDIENT = "gasIngredient";
    public static final String SCRAP_RESULT = "scrapResult";
}
