// Stand-in for Minecraft's LootTableProvider.
package net.minecraft.data.loot;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;

public record LootTableProvider(PackOutput output, Set<ResourceLocation> requiredTables, List<SubProviderEntry> subProviders)
        implements DataProvider {
    /**
     * Ignores requiredTables; Minecraft validates tables and fails when required ones are missing.
     */
    public void run() {
        for (SubProviderEntry entry : subProviders) {
            entry.provider().get().m_245126_((id, pools) -> DataProvider.saveStable(
                    output.getOutputFolder().resolve("data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json"),
                    "{\"type\":\"" + entry.paramSet() + "\",\"pools\":" + pools + "}"));
        }
    }

    public record SubProviderEntry(Supplier<BlockLootSubProvider> provider, ResourceLocation paramSet) {}
}
