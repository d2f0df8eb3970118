// Stand-in for Minecraft 1.20.1's Inventory (not the real class): a player's 36 slots, 0 to 8 the hotbar, and
// the off hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int SIZE = 36;

    public final Player player;
    public final NonNullList<ItemStack> items = NonNullList.withSize(SIZE, ItemStack.f_41583_);
    public ItemStack offhand = ItemStack.f_41583_;
    public int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    @Override
    public int m_6643_() {
        return SIZE;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    @Override
    public void m_6596_() {
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    /**
     * Adds the stack onto stacks of the same item with room, then into empty slots, taking what fits out
     * of it. True when all of it fitted.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (int slot = 0; slot < SIZE && !stack.m_41619_() && stack.isStackable(); slot++) {
            ItemStack there = items.get(slot);
            if (there.m_41619_() || !ItemStack.isSameItemSameTags(there, stack)) continue;
            int amount = Math.min(there.getMaxStackSize() - there.m_41613_(), stack.m_41613_());
            if (amount <= 0) continue;
            there.grow(amount);
            stack.m_41774_(amount);
        }
        for (int slot = 0; slot < SIZE && !stack.m_41619_(); slot++) {
            if (!items.get(slot).m_41619_()) continue;
            ItemStack placed = stack.m_41777_();
            placed.setCount(Math.min(stack.getMaxStackSize(), stack.m_41613_()));
            stack.m_41774_(placed.m_41613_());
            items.set(slot, placed);
        }
        return stack.m_41619_();
    }

    /** How many of an item the inventory holds in all its slots. */
    public int countItem(net.minecraft.world.item.Item item) {
        return items.stream().filter(stack -> stack.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum();
    }

    public Component getDisplayName() {
        return Component.m_237115_("container.inventory");
    }
}
