// Stand-in for Forge's GatherDataEvent.
package net.minecraftforge.data.event;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.eventbus.api.Event;

public record GatherDataEvent(DataGenerator getGenerator, ExistingFileHelper getExistingFileHelper, boolean includeClient, boolean includeServer)
        implements Event {
    public CompletableFuture<HolderLookup.Provider> getLookupProvider() {
        // An empty Provider, completed at once; Forge's future yields real registry lookups.
        return CompletableFuture.completedFuture(new HolderLookup.Provider() {});
    }
}
