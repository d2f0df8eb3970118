// Stand-in for Minecraft 1.20.1's SoundEvents (not the real class): the vanilla sounds the mod names.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundEvents {
    public static final SoundEvent f_12509_ = register("entity.villager.yes");

    private SoundEvents() {}

    private static SoundEvent register(String name) {
        ResourceLocation location = new ResourceLocation(name);
        return ForgeRegistries.SOUND_EVENTS.register(location, SoundEvent.m_262824_(location));
    }
}
