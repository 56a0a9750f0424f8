/*
 * Carries an optional item, fluid id and gas id to EverythingGeneratingRecipe's matcher, which
 * reads the item from slot 0 and the two ids through the getters.
 */
package net.normeno.mek_everything_generator.recipes;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class SimpleItemGasFluidRLContainer extends SimpleContainer {

    @Nullable
    private final ResourceLocation fluidId;

    @Nullable
    private final ResourceLocation gasId;

    public SimpleItemGasFluidRLContainer(@Nullable ItemStack itemStack, @Nullable ResourceLocation fluidId, @Nullable ResourceLocation gasId) {
        // A null item becomes ItemStack.f_41583_, so the single slot is never null.
        super(itemStack == null ? ItemStack.f_41583_ : itemStack);
        this.fluidId = fluidId;
        this.gasId = gasId;
    }

    @Nullable
    public ResourceLocation getFluidId() {
        return fluidId;
    }

    @Nullable
    public ResourceLocation getGasId() {
        return gasId;
    }
}
