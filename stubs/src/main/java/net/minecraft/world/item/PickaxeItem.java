// Stand-in for Minecraft 1.20.1's PickaxeItem (not the real class): a tool whose durability is its tier's.
package net.minecraft.world.item;

public class PickaxeItem extends Item {
    private final Tier tier;

    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties.defaultDurability(tier.getUses()));
        this.tier = tier;
    }

    public Tier getTier() {
        return tier;
    }
}
