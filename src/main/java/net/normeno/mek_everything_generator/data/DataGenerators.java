/*
 * Registers the block-related data providers with the event's generator. Each provider is added
 * only when the event includes its side: block states with client data, tags and loot tables with
 * server data. All of them write under the generator's pack output.
 */
package net.normeno.mek_everything_generator.data;

import java.util.List;
import java.util.Set;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.normeno.mek_everything_generator.data.loot_tables.ModBlockLootTableProvider;

/**
 * Hands the block state, block tag and loot table providers to the data generator.
 */
public class DataGenerators {

    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();

        generator.addProvider(event.includeClient(), new ModBlockStateProvider(output, existingFileHelper));
        // Unlike the other two providers, the tag provider also needs the event's lookup provider.
        generator.addProvider(event.includeServer(), new ModBlockTagProvider(output, event.getLookupProvider(), existingFileHelper));
        // The loot table provider gets no required table ids and a single sub-provider built by
        // ModBlockLootTableProvider's constructor.
        generator.addProvider(event.includeServer(), new LootTableProvider(output, Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(ModBlockLootTableProvider::new, LootContextParamSets.f_81421_))));
    }
}
