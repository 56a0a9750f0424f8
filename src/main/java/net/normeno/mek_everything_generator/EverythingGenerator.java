/*
 * Mod entry point. The constructor attaches the block, block entity type, recipe serializer and
 * creative tab registers to the mod event bus and loads the main JSON config. It also adds two
 * listeners: one puts this mod's block items into Mekanism's creative tab, and the other runs data
 * generation.
 */
package net.normeno.mek_everything_generator;

import com.mojang.logging.LogUtils;

import mekanism.common.registries.MekanismCreativeTabs;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.normeno.mek_everything_generator.blocks.EgBlockEntityTypes;
import net.normeno.mek_everything_generator.blocks.EgBlocks;
import net.normeno.mek_everything_generator.config.EgJsonConfigs;
import net.normeno.mek_everything_generator.data.DataGenerators;
import net.normeno.mek_everything_generator.items.EgCreativeTabs;
import net.normeno.mek_everything_generator.recipes.EgRecipeSerializers;

import org.slf4j.Logger;

@Mod(EverythingGenerator.MOD_ID)
public class EverythingGenerator {

    public static final String MOD_ID = C.MOD_ID;
    private static final Logger LOGGER = LogUtils.getLogger();


    public EverythingGenerator() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        EgBlocks.BLOCKS.register(modEventBus);
        EgBlockEntityTypes.BLOCK_ENTITY_TYPES.register(modEventBus);
        // The config is loaded during construction, and the block entity's scrap conversions read
        // the multiplier from it through MAIN_CONFIG.get() on every call.
        EgJsonConfigs.MAIN_CONFIG.load();
        EgRecipeSerializers.RECIPE_SERIALIZERS.register(modEventBus);
        EgCreativeTabs.CREATIVE_TABS.register(modEventBus);

        MinecraftForge.EVENT_BUS.register(this);

        // Register the item to a creative tab
        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(DataGenerators::gatherData);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Tab keys are compared by reference, so only Mekanism's tab receives items; every item
        // that the EgBlocks register returns from getItems() is added there.
        if (event.getTabKey() == MekanismCreativeTabs.MEKANISM.key()) {
            EgBlocks.BLOCKS.getItems().forEach(event::accept);
        }
    }


}
