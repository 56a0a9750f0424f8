// Stand-in for Forge's RegisterEvent.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

/**
 * Carries only the registry key, unlike Forge's event, which also has register methods for adding
 * entries.
 */
public record RegisterEvent(ResourceKey<? extends Registry<?>> getRegistryKey) implements Event {
}
