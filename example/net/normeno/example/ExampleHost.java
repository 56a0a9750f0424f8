/*
 * Runs the mod outside the game and drives it from standard input. main loads the mod, prints the
 * config value, the contents of both creative tabs and the recipes from an optional datapack
 * folder, then places one generator and reads commands line by line. run sends each command to a
 * capability handler on that generator, to a tick loop, to a save-and-reload cycle, to a simulated
 * client join or to a data generation run, then reports the generator's figures. The static level
 * and generator are shared by every command. After a reload, later commands reach the new entity,
 * because reload replaces the one the static field holds.
 */
package net.normeno.example;

import io.netty.buffer.Unpooled;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import mekanism.api.Action;
import mekanism.api.chemical.gas.*;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.registries.MekanismCreativeTabs;

import net.minecraft.core.*;
import net.minecraft.data.DataGenerator;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.*;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;
import net.normeno.mek_everything_generator.*;
import net.normeno.mek_everything_generator.blocks.EgBlocks;
import net.normeno.mek_everything_generator.blocks.block.EverythingGeneratorBlock;
import net.normeno.mek_everything_generator.blocks.entity.EverythingGeneratorBlockEntity;
import net.normeno.mek_everything_generator.config.EgJsonConfigs;
import net.normeno.mek_everything_generator.items.EgCreativeTabs;
import net.normeno.mek_everything_generator.recipes.recipe.EverythingGeneratingRecipe;

/**
 * Does the game's part: loads the mod, places the generator and pipes in what each input line says.
 */
public class ExampleHost {
    /**
     * The one position used for every generator here: the one placed in the server level, the
     * client copy that join places, and the entity that reload rebuilds.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private static final Level level = new Level(false);
    private static IEventBus bus;
    private static EverythingGeneratorBlockEntity generator;

    public static void main(String[] args) throws Exception {
        // This must run first. The block, tabs, config and recipe serializer used below come from
        // the mod's loading, and the returned bus is kept for the datagen command.
        bus = FMLJavaModLoadingContext.load(EverythingGenerator.class);
        // Prints where the config file lives and the value the loaded main config holds under the
        // multiplier key.
        System.out.println("config " + Path.of("config", C.MOD_ID + ".json").toAbsolutePath() + ": " + C.ENERGY_SCRAP_MULTIPLIER
                + " " + GsonHelper.m_13915_(EgJsonConfigs.MAIN_CONFIG.get(), C.ENERGY_SCRAP_MULTIPLIER));
        EgCreativeTabs.MAIN.get().m_269498_(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.f_244280_));
        System.out.println("tab " + EgCreativeTabs.MAIN.getId() + ": " + names(EgCreativeTabs.MAIN.get().m_261235_()));
        // Posts a tab-contents event for Mekanism's tab key on the mod bus and prints whatever the
        // mod's listeners added to it.
        var mekanismTab = new BuildCreativeModeTabContentsEvent(MekanismCreativeTabs.MEKANISM.key());
        bus.post(mekanismTab);
        System.out.println("tab mekanism:mekanism received: " + names(mekanismTab.getEntries()));
        // The optional first argument is a datapack folder. Each refused recipe is printed with
        // its id and error, while the accepted recipes stay loaded.
        if (args.length > 0) {
            level.m_7465_().loadDatapack(Path.of(args[0])).forEach((id, error) -> System.out.println("refused " + id + ": " + error));
        }
        level.m_7465_().getRecipes().forEach(recipe -> System.out.println("recipe " + describe(recipe)));
        // The generator is placed after the recipes are loaded, and its starting figures are
        // printed.
        generator = place(level);
        System.out.println("placed: " + figures(generator));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Reads one command per line, split on runs of whitespace, and skips blank lines. Any
        // RuntimeException prints an error and the loop goes on: an unknown command, a bad number,
        // a missing argument (index out of bounds) or a handler the face lacks. An IOException
        // from datagen ends main.
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            try {
                System.out.println(run(line.trim().split("\\s+")));
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    /**
     * Argument layouts: item, fluid and gas take id, amount and face; energy and extract take
     * amount and face; tick takes an optional count. For example, "item test:stone 16 up" offers
     * 16 stone to slot 0 from the top face and prints what came back. join and datagen return
     * their own text without the figures.
     */
    private static String run(String[] a) throws IOException {
        if (a[0].equals("join")) return join();
        if (a[0].equals("datagen")) return datagen(Path.of(a[1]));
        String result = switch (a[0]) {
            // Inserts into slot 0 for real, not simulated; the returned stack is what the handler
            // did not take.
            case "item" -> "left " + handler(ForgeCapabilities.ITEM_HANDLER, a[3]).insertItem(0, items(a[1], Integer.parseInt(a[2])), false).m_41613_();
            case "fluid" -> "filled " + handler(ForgeCapabilities.FLUID_HANDLER, a[3]).fill(fluid(a[1], Integer.parseInt(a[2])), FluidAction.EXECUTE);
            // The gas amount is parsed as a long, unlike the other amounts, and the remainder
            // stack's amount is printed.
            case "gas" -> "left " + handler(Capabilities.GAS_HANDLER, a[3]).insertChemical(0, gas(a[1], Long.parseLong(a[2])), Action.EXECUTE).getAmount();
            case "energy" -> "received " + handler(ForgeCapabilities.ENERGY, a[2]).receiveEnergy(Integer.parseInt(a[1]), false);
            case "extract" -> "extracted " + handler(ForgeCapabilities.ENERGY, a[2]).extractEnergy(Integer.parseInt(a[1]), false);
            // With no count one tick runs. A count of zero or less runs none. Each pass ticks
            // every block entity in the level.
            case "tick" -> {
                int times = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < times; i++) level.tickBlockEntities();
                yield "ticked " + times;
            }
            // Takes the tag it prints as saved from the current entity, has the block make a fresh
            // entity for POS, gives it that tag and sets it into the level. Later commands and
            // ticks then reach the new entity instead of the old one.
            case "reload" -> {
                var tag = generator.m_187480_();
                generator = (EverythingGeneratorBlockEntity) block().m_142194_(POS, block().m_49966_());
                generator.m_142466_(tag);
                level.setBlockEntity(generator);
                yield "saved " + tag + "\nloaded";
            }
            // main catches this and prints it as an error.
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        };
        return result + "; " + figures(generator);
    }

    // a client joins: the recipes pass the serializer's network form, the generator its update packet
    private static String join() {
        // The true flag marks a client level. The block makes no ticker there, which the last
        // value in the result shows.
        Level client = new Level(true);
        var serializer = EverythingGeneratingRecipe.Serializer.INSTANCE;
        List<Recipe<?>> recipes = new ArrayList<>();
        // Each server recipe is written to a fresh buffer by the serializer and read back under
        // the same id. The cast assumes every loaded recipe is of the mod's own type.
        for (Recipe<?> recipe : level.m_7465_().getRecipes()) {
            var buf = new FriendlyByteBuf(Unpooled.buffer());
            serializer.m_6178_(buf, (EverythingGeneratingRecipe) recipe);
            recipes.add(serializer.m_8005_(recipe.m_6423_(), buf));
        }
        // The read-back recipes, not the server's objects, become the client level's recipes.
        client.m_7465_().m_44024_(recipes);
        var copy = place(client);
        // The client copy takes the tag carried by the server generator's update packet, so its
        // figures should match the server's.
        copy.m_142466_(((ClientboundBlockEntityDataPacket) generator.m_58483_()).m_131708_());
        StringBuilder out = new StringBuilder();
        recipes.forEach(recipe -> out.append("client recipe ").append(describe(recipe)).append('\n'));
        return out + "client: " + figures(copy) + "; ticker " + (block().m_142354_(client, block().m_49966_(), copy.m_58903_()) != null);
    }

    /**
     * Posts GatherDataEvent with both client and server data included, runs the providers, and
     * lists every regular file written under the folder in sorted order.
     */
    private static String datagen(Path folder) throws IOException {
        DataGenerator dataGenerator = new DataGenerator(folder);
        bus.post(new GatherDataEvent(dataGenerator, new ExistingFileHelper(), true, true));
        dataGenerator.run();
        try (Stream<Path> files = Files.walk(folder)) {
            return String.join("\n", files.filter(Files::isRegularFile).map(Path::toString).sorted().toList());
        }
    }

    /**
     * The face is a direction name in any case, or "none" for a null side. A handler the generator
     * does not offer on that side throws, for example the item handler with "none".
     */
    private static <T> T handler(Capability<T> capability, String face) {
        Direction side = face.equals("none") ? null : Direction.valueOf(face.toUpperCase(Locale.ROOT));
        return generator.getCapability(capability, side).resolve().orElseThrow(() -> new IllegalArgumentException("no such handler on " + face));
    }

    /**
     * Sets the block's default state at POS and returns the entity the level then holds there,
     * cast to the generator's entity.
     */
    public static EverythingGeneratorBlockEntity place(Level level) {
        level.setBlock(POS, block().m_49966_(), 3);
        return (EverythingGeneratorBlockEntity) level.m_7702_(POS);
    }

    // an id the game does not know yet is registered as a plain item, fluid or gas
    private static <T> T known(ForgeRegistry<T> registry, String id, T orNew) {
        // The new object is registered only when the id is absent, then read back. A repeated id
        // therefore returns the object registered first, and the orNew built for that call is
        // discarded.
        ResourceLocation location = new ResourceLocation(id);
        if (registry.getValue(location) == null) registry.register(location, orNew);
        return registry.getValue(location);
    }

    public static ItemStack items(String id, int count) {
        return new ItemStack(known(ForgeRegistries.ITEMS, id, new Item(new Item.Properties())), count);
    }

    public static FluidStack fluid(String id, int amount) {
        // Each call wraps the known fluid type in a new Fluid.
        return new FluidStack(new Fluid(known(ForgeRegistries.FLUID_TYPES.get(), id, new FluidType())), amount);
    }

    public static GasStack gas(String id, long amount) {
        // No registry is involved: each call builds a new Gas from the id, so gas ids need no
        // registration.
        return new GasStack(new Gas(new ResourceLocation(id)), amount);
    }

    private static EverythingGeneratorBlock block() {
        return (EverythingGeneratorBlock) EgBlocks.EVERYTHING_GENERATOR.get();
    }

    /**
     * Main buffer energy comes first, then the scrap of the item, fluid, gas and energy handlers
     * in that order.
     */
    private static String figures(EverythingGeneratorBlockEntity entity) {
        return "main energy " + entity.getMainEnergyHandler().getEnergyStored() + ", scrap: item " + entity.getItemHandler().getScrap()
                + ", fluid " + entity.getFluidHandler().getScrap() + ", gas " + entity.getGasHandler().getScrap()
                + ", energy " + entity.getSubEnergyHandler().getScrap();
    }

    private static String describe(Recipe<?> recipe) {
        var r = (EverythingGeneratingRecipe) recipe;
        return r.m_6423_() + ": item " + r.getIngredient() + ", fluid " + r.getFluidIngredient() + ", gas " + r.getGasIngredient()
                + ", scrap " + r.getScrapResult();
    }

    /**
     * Maps each stack to its item's registry key.
     */
    private static List<ResourceLocation> names(Collection<ItemStack> stacks) {
        return stacks.stream().map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_())).toList();
    }
}
