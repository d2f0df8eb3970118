// Stand-in for Minecraft 1.20.1's AbstractContainerMenu (not the real class): the slots of an open menu.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    public final int f_38840_;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    public boolean m_6366_(Player player, int id) {
        return false;
    }

    public void m_6199_(Container container) {
    }

    public void m_6877_(Player player) {
    }

    /**
     * Moves the stack into slots start (inclusive) to end (exclusive), from the end when reverse is set:
     * first onto stacks of the same item, then into the first empty slot that accepts it. True when any moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.m_7993_();
                if (there.m_41619_() || !ItemStack.isSameItemSameTags(stack, there)) continue;
                int room = Math.min(slot.getMaxStackSize(there), there.getMaxStackSize()) - there.m_41613_();
                if (room <= 0) continue;
                int amount = Math.min(room, stack.m_41613_());
                there.grow(amount);
                stack.m_41774_(amount);
                slot.m_6654_();
                moved = true;
            }
        }
        for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
            if (slot.m_6657_() || !slot.m_5857_(stack)) continue;
            int amount = Math.min(slot.getMaxStackSize(stack), stack.m_41613_());
            ItemStack placed = stack.m_41777_();
            placed.setCount(amount);
            stack.m_41774_(amount);
            slot.m_5852_(placed);
            moved = true;
            break;
        }
        return moved;
    }
}
