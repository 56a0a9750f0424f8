// Stand-in for Forge's BlockTagsProvider.
package net.minecraftforge.common.data;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockTagsProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<TagKey<Block>, List<Block>> builders = new LinkedHashMap<>();

    /**
     * modId and the file helper are ignored here.
     */
    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void m_6577_(HolderLookup.Provider provider);

    protected TagAppender m_206424_(TagKey<Block> tag) {
        return new TagAppender(builders.computeIfAbsent(tag, key -> new ArrayList<>()));
    }

    public void run() {
        m_6577_(lookupProvider.join());
        builders.forEach((tag, blocks) -> DataProvider.saveStable(
                output.getOutputFolder().resolve("data/" + tag.location().m_135827_() + "/tags/blocks/" + tag.location().m_135815_() + ".json"),
                blocks.stream().map(block -> "\"" + ForgeRegistries.BLOCKS.getKey(block) + "\"").collect(Collectors.joining(",", "{\"replace\":false,\"values\":[", "]}"))));
    }

    public record TagAppender(List<Block> blocks) {
        public TagAppender m_255245_(Block block) {
            blocks.add(block);
            return this;
        }
    }
}
