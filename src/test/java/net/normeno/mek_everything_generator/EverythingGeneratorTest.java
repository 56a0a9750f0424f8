/*
 * Checks the generator end to end. The tests cover registration, the config file, the creative
 * tabs, the block's entity and ticker, the handlers on each face, how each input becomes scrap,
 * how ticks turn scrap into main-buffer energy, saving and client sync, datapack recipes and their
 * network form, and data generation. ExampleHost's helpers build the stacks, registering ids on
 * first use, and place the generator. figures lists main energy, then item, fluid, gas and energy
 * scrap, the order the list assertions compare in.
 */
package net.normeno.mek_everything_generator;

import static mekanism.common.capabilities.Capabilities.GAS_HANDLER;
import static net.minecraft.core.Direction.*;
import static net.minecraftforge.common.capabilities.ForgeCapabilities.*;
import static net.normeno.example.ExampleHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;

import io.netty.buffer.Unpooled;

import java.nio.file.*;
import java.util.*;

import mekanism.api.Action;
import mekanism.common.registries.MekanismCreativeTabs;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.*;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.normeno.mek_everything_generator.blocks.*;
import net.normeno.mek_everything_generator.blocks.block.EverythingGeneratorBlock;
import net.normeno.mek_everything_generator.blocks.entity.EverythingGeneratorBlockEntity;
import net.normeno.mek_everything_generator.config.EgJsonConfigs;
import net.normeno.mek_everything_generator.items.EgCreativeTabs;
import net.normeno.mek_everything_generator.recipes.recipe.EverythingGeneratingRecipe;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The mod loaded once, as the game loads it; each test places a generator in a new server level
 * and reaches its handlers as a pipe would.
 */
class EverythingGeneratorTest {
    /**
     * Set in a static initializer, so the mod loads once for the class. A checked reflection
     * failure cannot leave a field initializer, so it is rethrown unchecked and the class fails to
     * initialise.
     */
    private static final IEventBus BUS = load();

    private static IEventBus load() {
        try {
            return FMLJavaModLoadingContext.load(EverythingGenerator.class);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null instead of throwing for a handler that is not offered, so tests can assert its
     * absence.
     */
    private static <T> T cap(EverythingGeneratorBlockEntity generator, Capability<T> capability, Direction side) {
        return generator.getCapability(capability, side).resolve().orElse(null);
    }

    private static List<Long> figures(EverythingGeneratorBlockEntity generator) {
        return List.of((long) generator.getMainEnergyHandler().getEnergyStored(), generator.getItemHandler().getScrap(),
                generator.getFluidHandler().getScrap(), generator.getGasHandler().getScrap(), generator.getSubEnergyHandler().getScrap());
    }

    /**
     * JUnit makes a new instance for each test method by default, so each test starts with its own
     * level and generator.
     */
    private final Level level = new Level(false);
    private final EverythingGeneratorBlockEntity generator = place(level);

    private static ResourceLocation id(String path) {
        return new ResourceLocation(C.MOD_ID, path);
    }

    /**
     * Pushes the same amount of each input through the top face, in the order item, fluid, gas,
     * energy, with the simulate flags off.
     */
    private void pipeAll(int amount) {
        cap(generator, ITEM_HANDLER, UP).insertItem(0, items("test:stone", amount), false);
        cap(generator, FLUID_HANDLER, UP).fill(fluid("test:lava", amount), FluidAction.EXECUTE);
        cap(generator, GAS_HANDLER, UP).insertChemical(0, gas("test:oxygen", amount), Action.EXECUTE);
        cap(generator, ENERGY, UP).receiveEnergy(amount, false);
    }

    // the example's datapack: one recipe of each kind, a file with no input and one with two
    private Map<ResourceLocation, String> loadDatapack() throws Exception {
        // With no basedir property the folder resolves against the working directory's parent. The
        // returned map holds the refused ids with their messages.
        return level.m_7465_().loadDatapack(Path.of(System.getProperty("basedir", ".."), "example", "datapack"));
    }

    @Test
    void loadingRegistersTheModsObjects() {
        assertSame(EgBlocks.EVERYTHING_GENERATOR.get(), ForgeRegistries.BLOCKS.getValue(id("everything_generator")));
        assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.getValue(id("everything_generator")));
        assertSame(EgBlockEntityTypes.EVERYTHING_GENERATOR.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id("everything_generator")));
        assertSame(EverythingGeneratingRecipe.Serializer.INSTANCE, ForgeRegistries.RECIPE_SERIALIZERS.getValue(id("everything_generating")));
        assertNotNull(EgCreativeTabs.MAIN.get());
    }

    @Test
    void configIsWrittenWhenAbsentAndTheUsersMultiplierIsUsed() throws Exception {
        // The config lives in the working directory's config folder. Deleting it first makes load
        // write a fresh file, which must hold multiplier 1.0.
        Path config = Path.of("config", C.MOD_ID + ".json");
        Files.deleteIfExists(config);
        EgJsonConfigs.MAIN_CONFIG.load();
        assertEquals(1.0, JsonParser.parseString(Files.readString(config)).getAsJsonObject().get(C.ENERGY_SCRAP_MULTIPLIER).getAsDouble());
        try {
            Files.writeString(config, "{\"energy2scrapMultiplier\": 2.0}");
            EgJsonConfigs.MAIN_CONFIG.load();
            cap(generator, ENERGY, UP).receiveEnergy(100, false);
            // 100 free space at multiplier 2 takes 50 of the 200 scrap
            generator.getMainEnergyHandler().receiveEnergyFromInsider(Integer.MAX_VALUE - 100, false);
            level.tickBlockEntities();
            // The result shows that the 100 energy received became 200 scrap at multiplier 2.
            // After one tick the main buffer is MAX-100+50 = MAX-50 and the energy scrap is 200-50
            // = 150.
            assertEquals(List.of(Integer.MAX_VALUE - 50L, 0L, 0L, 0L, 150L), figures(generator));
        } finally {
            Files.delete(config);
            EgJsonConfigs.MAIN_CONFIG.load();
        }
    }

    @Test
    void creativeTabsGetTheGeneratorItem() {
        // The generator's item must be the only entry of the mod's tab. Of the two events posted
        // below, only the one for Mekanism's tab may receive it.
        var expected = List.of(EgBlocks.EVERYTHING_GENERATOR.get().m_5456_());
        CreativeModeTab tab = EgCreativeTabs.MAIN.get();
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.f_244280_));
        assertEquals(expected, tab.m_261235_().stream().map(ItemStack::m_41720_).toList());
        var mekanism = new BuildCreativeModeTabContentsEvent(MekanismCreativeTabs.MEKANISM.key());
        var other = new BuildCreativeModeTabContentsEvent(ResourceKey.m_135785_(Registries.f_279569_, id("main")));
        BUS.post(mekanism);
        BUS.post(other);
        assertEquals(expected, mekanism.getEntries().stream().map(ItemStack::m_41720_).toList());
        assertTrue(other.getEntries().isEmpty());
    }

    @Test
    void blockMakesItsEntityAndATickerOnTheServerOnly() {
        var block = (EverythingGeneratorBlock) EgBlocks.EVERYTHING_GENERATOR.get();
        var state = block.m_49966_();
        // The block makes the generator's entity. A server level gets a ticker, a client level
        // gets none, and the block renders as a model.
        assertInstanceOf(EverythingGeneratorBlockEntity.class, block.m_142194_(new BlockPos(0, 64, 0), state));
        assertNotNull(block.m_142354_(level, state, EgBlockEntityTypes.EVERYTHING_GENERATOR.get()));
        assertNull(block.m_142354_(new Level(true), state, EgBlockEntityTypes.EVERYTHING_GENERATOR.get()));
        assertEquals(RenderShape.MODEL, block.m_7514_(state));
    }

    @Test
    void eachFaceOffersItsHandlers() {
        // Every face except DOWN offers item, fluid and gas handlers plus the sub energy handler.
        // DOWN offers only the main energy handler. assertSame checks these are the exact objects
        // the entity's getters return.
        for (Direction side : Direction.values()) {
            boolean bottom = side == DOWN;
            assertSame(bottom ? null : generator.getItemHandler(), cap(generator, ITEM_HANDLER, side));
            assertSame(bottom ? null : generator.getFluidHandler(), cap(generator, FLUID_HANDLER, side));
            assertSame(bottom ? null : generator.getGasHandler(), cap(generator, GAS_HANDLER, side));
            assertSame(bottom ? generator.getMainEnergyHandler() : generator.getSubEnergyHandler(), cap(generator, ENERGY, side));
        }
        // A null side offers the fluid, gas and main energy handlers, but no item handler.
        assertNull(cap(generator, ITEM_HANDLER, null));
        assertSame(generator.getFluidHandler(), cap(generator, FLUID_HANDLER, null));
        assertSame(generator.getGasHandler(), cap(generator, GAS_HANDLER, null));
        assertSame(generator.getMainEnergyHandler(), cap(generator, ENERGY, null));
    }

    // each transfer below is simulated first, which must change nothing

    @Test
    void itemsAreTakenWholeAsScrap() {
        // A stack with count 0 comes back in both calls. The figures show only 16 scrap, so the
        // simulated insert added nothing.
        assertEquals(0, cap(generator, ITEM_HANDLER, UP).insertItem(0, items("test:stone", 16), true).m_41613_());
        assertEquals(0, cap(generator, ITEM_HANDLER, UP).insertItem(0, items("test:stone", 16), false).m_41613_());
        assertEquals(List.of(0L, 16L, 0L, 0L, 0L), figures(generator));
    }

    @Test
    void fluidsBecomeScrap() {
        assertEquals(1000, cap(generator, FLUID_HANDLER, NORTH).fill(fluid("test:lava", 1000), FluidAction.SIMULATE));
        assertEquals(1000, cap(generator, FLUID_HANDLER, NORTH).fill(fluid("test:lava", 1000), FluidAction.EXECUTE));
        assertEquals(List.of(0L, 0L, 1000L, 0L, 0L), figures(generator));
    }

    @Test
    void gasIsTakenUpToIntMaxACallAndTheRestHandedBack() {
        // The offer is 3,000,000,000. One call takes at most Integer.MAX_VALUE (2,147,483,647), so
        // 3,000,000,000 - 2,147,483,647 = 852,516,353 comes back.
        assertEquals(852_516_353L, cap(generator, GAS_HANDLER, EAST).insertChemical(0, gas("test:oxygen", 3_000_000_000L), Action.SIMULATE).getAmount());
        assertEquals(852_516_353L, cap(generator, GAS_HANDLER, EAST).insertChemical(0, gas("test:oxygen", 3_000_000_000L), Action.EXECUTE).getAmount());
        assertEquals(List.of(0L, 0L, 0L, (long) Integer.MAX_VALUE, 0L), figures(generator));
    }

    @Test
    void energyOnTheUpperFacesBecomesScrap() {
        // Energy received on a side face, here WEST, becomes energy scrap one for one at the
        // default multiplier.
        assertEquals(100, cap(generator, ENERGY, WEST).receiveEnergy(100, true));
        assertEquals(100, cap(generator, ENERGY, WEST).receiveEnergy(100, false));
        assertEquals(List.of(0L, 0L, 0L, 0L, 100L), figures(generator));
    }

    @Test
    void scrapSaturatesAtLongMax() {
        // One below Long.MAX_VALUE plus 16 clamps at Long.MAX_VALUE rather than wrapping negative.
        generator.getItemHandler().setScrap(Long.MAX_VALUE - 1);
        cap(generator, ITEM_HANDLER, UP).insertItem(0, items("test:stone", 16), false);
        assertEquals(Long.MAX_VALUE, generator.getItemHandler().getScrap());
    }

    @Test
    void tickFillsTheBufferFromItemsFluidGasEnergyInOrder() {
        // Sixty of each input gives 60 scrap per kind, and one tick moves all 240 into the main
        // buffer.
        pipeAll(60);
        level.tickBlockEntities();
        assertEquals(List.of(240L, 0L, 0L, 0L, 0L), figures(generator));
        pipeAll(60);
        // The main buffer is raised to 240 + (MAX-340) = MAX-100, leaving 100 free. The tick then
        // drains items 60 (40 left free), fluid 40 (20 fluid scrap remain), and leaves gas and
        // energy at 60.
        generator.getMainEnergyHandler().receiveEnergyFromInsider(Integer.MAX_VALUE - 340, false);
        level.tickBlockEntities();
        assertEquals(List.of((long) Integer.MAX_VALUE, 0L, 20L, 60L, 60L), figures(generator));
    }

    @Test
    void mainBufferPaysOutAndRefusesEnergyFromOutside() {
        // The 100 energy reaches the main buffer through one tick. The bottom face then refuses
        // incoming energy but pays out 30. The null side pays out the remaining 70 although 500
        // are asked.
        cap(generator, ENERGY, UP).receiveEnergy(100, false);
        level.tickBlockEntities();
        assertEquals(0, cap(generator, ENERGY, DOWN).receiveEnergy(50, false));
        assertEquals(30, cap(generator, ENERGY, DOWN).extractEnergy(30, false));
        assertEquals(70, cap(generator, ENERGY, null).extractEnergy(500, false));
        assertEquals(0, generator.getMainEnergyHandler().getEnergyStored());
    }

    @Test
    void savedAndSyncedFiguresComeBack() {
        // The first tick moves the 4 x 100 into the main buffer. The second round of 3 stays as
        // scrap, so 400, 3, 3, 3, 3 must come back from both the saved tag and the update packet.
        pipeAll(100);
        level.tickBlockEntities();
        pipeAll(3);
        var tag = generator.m_187480_();
        for (String key : List.of(C.ENERGY_HANDLER, C.SCRAP_ITEM_HANDLER, C.SCRAP_FLUID_HANDLER, C.SCRAP_GAS_HANDLER, C.SCRAP_ENERGY_HANDLER)) {
            assertNotNull(tag.m_128423_(key), key);
        }
        // Built directly from the constructor, not placed in a level.
        var loaded = new EverythingGeneratorBlockEntity(new BlockPos(0, 64, 0), EgBlocks.EVERYTHING_GENERATOR.get().m_49966_());
        loaded.m_142466_(tag);
        var client = place(new Level(true));
        client.m_142466_(((ClientboundBlockEntityDataPacket) generator.m_58483_()).m_131708_());
        assertEquals(List.of(400L, 3L, 3L, 3L, 3L), figures(loaded));
        assertEquals(figures(loaded), figures(client));
    }

    @Test
    void datapackRecipesSetTheScrapOfTheirInput() throws Exception {
        // Two files of the example pack are refused, with messages naming the ingredient count;
        // the other three recipes load.
        var refused = loadDatapack();
        assertEquals(Set.of(new ResourceLocation("demo", "no_input"), new ResourceLocation("demo", "two_inputs")), refused.keySet());
        refused.values().forEach(message -> assertTrue(message.contains("has multiple, or too less ingredients"), message));
        assertEquals(3, level.m_7465_().getRecipes().size());

        // 16 generator items give 80 scrap, so 5 each. 16 stone with no recipe add 16, so 1 each.
        // 1000 water gives 2000, and 10 hydrogen gives 30.
        cap(generator, ITEM_HANDLER, UP).insertItem(0, items(C.MOD_ID + ":everything_generator", 16), false);
        assertEquals(80, generator.getItemHandler().getScrap());
        cap(generator, ITEM_HANDLER, UP).insertItem(0, items("test:stone", 16), false);
        assertEquals(96, generator.getItemHandler().getScrap());
        cap(generator, FLUID_HANDLER, null).fill(fluid("minecraft:water", 1000), FluidAction.EXECUTE);
        assertEquals(2000, generator.getFluidHandler().getScrap());
        cap(generator, GAS_HANDLER, null).insertChemical(0, gas("mekanism:hydrogen", 10), Action.EXECUTE);
        assertEquals(30, generator.getGasHandler().getScrap());
    }

    @Test
    void recipesReadBackFromTheirNetworkForm() throws Exception {
        loadDatapack();
        var serializer = EverythingGeneratingRecipe.Serializer.INSTANCE;
        // Each recipe is written and read back with the serializer. The scrap, fluid and gas
        // ingredients must compare equal, the item ingredient must be present exactly when it was
        // sent, and a present one must still accept the generator item.
        for (Recipe<?> recipe : level.m_7465_().getRecipes()) {
            var sent = (EverythingGeneratingRecipe) recipe;
            var buf = new FriendlyByteBuf(Unpooled.buffer());
            serializer.m_6178_(buf, sent);
            var read = serializer.m_8005_(sent.m_6423_(), buf);
            assertEquals(sent.getScrapResult(), read.getScrapResult());
            assertEquals(sent.getFluidIngredient(), read.getFluidIngredient());
            assertEquals(sent.getGasIngredient(), read.getGasIngredient());
            assertEquals(sent.getIngredient() == null, read.getIngredient() == null);
            if (read.getIngredient() != null) assertTrue(read.getIngredient().test(items(C.MOD_ID + ":everything_generator", 1)));
        }
    }

    @Test
    void gatherDataWritesModelsTagsAndLootTable(@TempDir Path out) throws Exception {
        // Both client and server are included so that every provider runs. JUnit deletes the temp
        // folder afterwards.
        DataGenerator dataGenerator = new DataGenerator(out);
        BUS.post(new GatherDataEvent(dataGenerator, new ExistingFileHelper(), true, true));
        dataGenerator.run();
        String assets = "assets/mek_everything_generator/";
        String block = "\"mek_everything_generator:everything_generator\"";
        String model = "\"mek_everything_generator:block/everything_generator\"";
        // The expected text has no space after the colon, so these checks rely on the providers
        // writing compact JSON.
        assertContains(out.resolve(assets + "blockstates/everything_generator.json"), "\"model\":" + model);
        assertContains(out.resolve(assets + "models/block/everything_generator.json"), "\"all\":" + model);
        assertContains(out.resolve(assets + "models/item/everything_generator.json"), "\"parent\":" + model);
        assertContains(out.resolve("data/minecraft/tags/blocks/mineable/pickaxe.json"), block);
        assertContains(out.resolve("data/minecraft/tags/blocks/needs_iron_tool.json"), block);
        assertContains(out.resolve("data/mek_everything_generator/loot_tables/blocks/everything_generator.json"), "\"name\":" + block);
    }

    /**
     * On failure the message carries the file's whole text.
     */
    private static void assertContains(Path file, String expected) throws Exception {
        String json = Files.readString(file);
        assertTrue(json.contains(expected), file + ": " + json);
    }
}
