/*
 * Registers one creative tab, named "main", through a DeferredRegister keyed by C.MOD_ID. Its
 * title is a translatable key, its icon is the generator block, and its contents are every entry
 * of EgBlocks.BLOCKS.
 */
package net.normeno.mek_everything_generator.items;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.normeno.mek_everything_generator.C;
import net.normeno.mek_everything_generator.blocks.EgBlocks;

public class EgCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, C.MOD_ID);


    public static final RegistryObject<CreativeModeTab> MAIN = CREATIVE_TABS.register("main", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("title.mek_everything_generator"))
                    .m_257737_(() -> new ItemStack(EgBlocks.EVERYTHING_GENERATOR.get()))
                    .m_257501_((parameter, output) -> {
                        // Runs when the tab's contents are built and lists each block registered
                        // in EgBlocks.BLOCKS, so a newly registered block appears here without any
                        // edit.
                        EgBlocks.BLOCKS.getItems().stream().map(RegistryObject::get).forEach(output::m_246326_);
                    })
                    .m_257652_()
    );
}
