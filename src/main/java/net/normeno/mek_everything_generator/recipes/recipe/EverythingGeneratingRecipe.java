/*
 * Describes a recipe keyed on exactly one input (an item Ingredient, a fluid id or a gas id) that
 * yields an int scrap amount. Serializer builds instances from JSON, where it enforces the
 * one-input rule. It also moves them over the network, where absent inputs travel as placeholder
 * values that are turned back into null on read. m_5818_ checks a SimpleItemGasFluidRLContainer
 * against whichever input is set.
 */
package net.normeno.mek_everything_generator.recipes.recipe;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import javax.annotation.Nullable;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.normeno.mek_everything_generator.C;
import net.normeno.mek_everything_generator.recipes.SimpleItemGasFluidRLContainer;

import org.jetbrains.annotations.NotNull;

public class EverythingGeneratingRecipe implements Recipe<SimpleItemGasFluidRLContainer> {

    private final ResourceLocation id;

    @Nullable
    private final Ingredient ingredient;

    @Nullable
    private final ResourceLocation fluidIngredient;

    @Nullable
    private final ResourceLocation gasIngredient;

    /**
     * The scrap amount is stored exactly as read from JSON or the buffer, with no range check.
     */
    private final int scrapResult;

    public EverythingGeneratingRecipe(ResourceLocation id, @Nullable Ingredient ingredient, @Nullable ResourceLocation fluidIngredient, @Nullable ResourceLocation gasIngredient, int scrapResult) {
        this.id = id;
        this.ingredient = ingredient;
        this.fluidIngredient = fluidIngredient;
        this.gasIngredient = gasIngredient;
        this.scrapResult = scrapResult;
    }

    @Override
    public boolean m_5818_(@NotNull SimpleItemGasFluidRLContainer container, @NotNull Level level) {
        // Matches when any set input equals the container's: the ingredient tests slot 0, and the
        // fluid and gas ids compare with equals. Each clause checks for null first, so an unset
        // recipe input never matches. For example, a recipe with only a fluid id matches any
        // container whose getFluidId() equals that id, whatever item sits in slot 0.
        return ((getIngredient() != null && getIngredient().test(container.m_8020_(0))) || (getFluidIngredient() != null && container.getFluidId() != null && getFluidIngredient().equals(container.getFluidId())) || (getGasIngredient() != null && container.getGasId() != null && getGasIngredient().equals(container.getGasId())));
    }

    @Override
    public @NotNull ItemStack m_5874_(@NotNull SimpleItemGasFluidRLContainer container, @NotNull RegistryAccess registryAccess) {
        return null;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public @NotNull ItemStack m_8043_(@NotNull RegistryAccess registryAccess) {
        return null;
    }

    @Override
    public @NotNull ResourceLocation m_6423_() {
        return id;
    }

    @Nullable
    public Ingredient getIngredient() {
        return ingredient;
    }

    @Nullable
    public ResourceLocation getFluidIngredient() {
        return fluidIngredient;
    }

    @Nullable
    public ResourceLocation getGasIngredient() {
        return gasIngredient;
    }

    public int getScrapResult() {
        return scrapResult;
    }

    @Override
    public @NotNull RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public @NotNull RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }

    public enum Type implements RecipeType<EverythingGeneratingRecipe> {
        INSTANCE;
    }

    public enum Serializer implements RecipeSerializer<EverythingGeneratingRecipe> {
        INSTANCE;

        /**
         * True only for the id built by getNullLike, with namespace C.MOD_ID and path C.NULL. The
         * buffer reader treats it as an absent fluid or gas, so any id equal to that pair also
         * reads back as null.
         */
        private static boolean isNullLike(ResourceLocation resourceLocation) {
            return resourceLocation.m_135827_().equals(C.MOD_ID) && resourceLocation.m_135815_().equals(C.NULL);
        }

        private static ResourceLocation getNullLike() {
            return new ResourceLocation(C.MOD_ID, C.NULL);
        }

        /**
         * Checks if exactly one of the given objects is not null.<br>
         * @param errMessage error message to be thrown if more than one, or none, of all inputs is present
         * @throws IllegalStateException thrown on failure
         */
        private static void checkOnlyOneNotNull(String errMessage, Object... objects) {
            // Example: an item set with fluid and gas null counts 1 and passes. An item and a
            // fluid both set counts 2, and no inputs counts 0; both of those throw.
            var notNullCount = 0;

            for (var object : objects) {
                if (object != null) {
                    notNullCount++;
                }
            }

            if (notNullCount != 1) {
                throw new IllegalStateException(errMessage);
            }
        }

        // map json to instance
        @Override
        public @NotNull EverythingGeneratingRecipe m_6729_(@NotNull ResourceLocation id, @NotNull JsonObject json) {
            // Gson returns null for a missing member, and that null is how an absent input is
            // detected. A member of the wrong JSON type makes the cast throw instead.
            var itemIngredientObject = json.getAsJsonObject(C.ITEM_INGREDIENT);
            var fluidIngredientObject = json.getAsJsonPrimitive(C.FLUID_INGREDIENT);
            var gasIngredientObject = json.getAsJsonPrimitive(C.GAS_INGREDIENT);
            var scrapResult = GsonHelper.m_13927_(json, C.SCRAP_RESULT);

            // Runs before any input is converted, so a file with zero or several inputs is
            // rejected with an IllegalStateException that names its id.
            checkOnlyOneNotNull(
                    "Recipe \"mek_whatever_generator:whatever_generating\"'s file \"" + id + "\" has multiple, or too less ingredients and is illegal. Thank you. :)",
                    itemIngredientObject, fluidIngredientObject, gasIngredientObject
            );

            // Only the input that passed the check is converted. The fluid and gas strings go
            // straight into ResourceLocation, so an invalid id throws here.
            return new EverythingGeneratingRecipe(
                    id,
                    itemIngredientObject == null ? null : Ingredient.m_43917_(itemIngredientObject),
                    fluidIngredientObject == null ? null : new ResourceLocation(fluidIngredientObject.getAsString()),
                    gasIngredientObject == null ? null : new ResourceLocation(gasIngredientObject.getAsString()),
                    scrapResult
            );
        }

        // map buffer to instance
        @Override
        public EverythingGeneratingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {

            // item ingredient
            var itemIngredient = Ingredient.m_43940_(buf);

            // Fields are read in the order m_6178_ writes them: item, fluid, gas, scrap. The
            // writer sends Ingredient.f_43901_ for a missing item, and an ingredient for which
            // m_43947_ holds is mapped back to null.
            if (itemIngredient.m_43947_()) {
                itemIngredient = null;
            }

            // fluid ingredient
            var fluidIngredient = buf.m_130281_();

            if (isNullLike(fluidIngredient)) {
                fluidIngredient = null;
            }

            // gas ingredient
            var gasIngredient = buf.m_130281_();

            if (isNullLike(gasIngredient)) {
                gasIngredient = null;
            }

            // scrap result
            var scrapResult = buf.readInt();

            // Unlike the JSON path, no one-input check runs here, so the recipe carries whatever
            // the sender wrote.
            return new EverythingGeneratingRecipe(
                    id,
                    itemIngredient,
                    fluidIngredient,
                    gasIngredient,
                    scrapResult
            );
        }

        // map instance to buffer
        @Override
        public void m_6178_(FriendlyByteBuf buf, EverythingGeneratingRecipe recipe) {

            // item ingredient
            if (recipe.getIngredient() == null) {
                // Every field is always written, with a placeholder for each absent input, because
                // the reader expects a fixed sequence; skipping one would misalign every later
                // read.
                Ingredient.f_43901_.m_43923_(buf);
            } else {
                recipe.getIngredient().m_43923_(buf);
            }

            // fluid ingredient
            if (recipe.getFluidIngredient() == null) {
                buf.m_130085_(getNullLike());
            } else {
                buf.m_130085_(recipe.getFluidIngredient());
            }

            // gas ingredient
            if (recipe.getGasIngredient() == null) {
                buf.m_130085_(getNullLike());
            } else {
                buf.m_130085_(recipe.getGasIngredient());
            }

            // scrap result
            buf.writeInt(recipe.getScrapResult());
        }
    }
}
