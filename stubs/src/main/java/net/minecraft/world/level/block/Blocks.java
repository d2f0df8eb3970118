// Stand-in for Minecraft 1.20.1's Blocks (not the real class): the vanilla blocks the mod and the host use.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.m_284310_().air()));
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_50375_ = register("barrier", new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.8F).m_222994_().m_60955_()));

    private Blocks() {}

    private static Block register(String name, Block block) {
        return ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
    }
}
