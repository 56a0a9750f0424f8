// Stand-in for Forge's BlockStateProvider.
package net.minecraftforge.client.model.generators;

import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;

    /**
     * The file helper is ignored, so textures are never checked to exist, unlike Forge.
     */
    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void registerStatesAndModels();

    public void run() { registerStatesAndModels(); }

    public ModelFile cubeAll(Block block) {
        String name = ForgeRegistries.BLOCKS.getKey(block).m_135815_();
        ResourceLocation model = new ResourceLocation(modid, "block/" + name);
        write("models/block/" + name, "{\"parent\":\"minecraft:block/cube_all\",\"textures\":{\"all\":\"" + model + "\"}}");
        return new ModelFile(model);
    }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        String name = ForgeRegistries.BLOCKS.getKey(block).m_135815_();
        write("blockstates/" + name, "{\"variants\":{\"\":{\"model\":\"" + model.location() + "\"}}}");
        write("models/item/" + name, "{\"parent\":\"" + model.location() + "\"}");
    }

    private void write(String path, String json) {
        DataProvider.saveStable(output.getOutputFolder().resolve("assets/" + modid + "/" + path + ".json"), json);
    }

    public record ModelFile(ResourceLocation location) {}
}
