// Stand-in for Minecraft's SimpleContainer.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(ItemStack... items) { this.items = items; }

    /**
     * Out-of-range slot throws; Minecraft returns EMPTY.
     */
    public ItemStack m_8020_(int slot) { return items[slot]; }
}
