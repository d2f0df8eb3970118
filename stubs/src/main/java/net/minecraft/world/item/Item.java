// Stand-in for Minecraft 1.20.1's Item (not the real class), with the Forge item methods the mod overrides.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxStackSize;
    private final int maxDamage;
    private final FoodProperties foodProperties;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.foodProperties = properties.foodProperties;
    }

    public static Item byBlock(Block block) {
        return BY_BLOCK.getOrDefault(block, Items.AIR);
    }

    static void registerBlockItem(Block block, Item item) {
        BY_BLOCK.put(block, item);
    }

    /**
     * Returns PASS even for a food item; the game starts eating a food item when the player can
     * eat it and fails otherwise.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
    }

    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    /** Forge: the durability of this stack. */
    public int getMaxDamage(ItemStack stack) {
        return maxDamage;
    }

    /** Forge: whether this stack takes damage at all. */
    public boolean isDamageable(ItemStack stack) {
        return maxDamage > 0;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public FoodProperties getFoodProperties() {
        return foodProperties;
    }

    @Override
    public Item asItem() {
        return this;
    }

    /** The path of the item's registry name, as the game prints an item. */
    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key != null ? key.m_135815_() : super.toString();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        FoodProperties foodProperties;

        public Properties m_41489_(FoodProperties food) {
            this.foodProperties = food;
            return this;
        }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties defaultDurability(int maxDamage) {
            return this.maxDamage == 0 ? durability(maxDamage) : this;
        }
    }
}
