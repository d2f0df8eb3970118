// Stand-in for Minecraft 1.20.1's PickaxeItem (not the real class): a tool whose durability is its tier's.
package net.minecraft.world.item;

public class PickaxeItem extends Item {
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties.defaultDurability(tier.getUses()));
    }
}
