// Stand-in for Forge's FMLJavaModLoadingContext, and the loader's part.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.*;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modEventBus = new EventBus();

    public static FMLJavaModLoadingContext get() { return current; }

    public IEventBus getModEventBus() { return modEventBus; }

    // the loader: constructs the @Mod class, then posts RegisterEvent for each registry, blocks first
    public static IEventBus load(Class<?> modClass) throws ReflectiveOperationException {
        current = new FMLJavaModLoadingContext();
        modClass.getConstructor().newInstance();
        ForgeRegistries.ALL.forEach(registry -> current.modEventBus.post(new RegisterEvent(registry.getRegistryKey())));
        return current.modEventBus;
    }
}
