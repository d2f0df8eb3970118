// Stand-in for Minecraft 1.20.1's Tiers (not the real class): the tool tiers the mod uses, with their
// durability.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    GOLD(32);

    private final int uses;

    Tiers(int uses) {
        this.uses = uses;
    }

    @Override
    public int getUses() {
        return uses;
    }
}
