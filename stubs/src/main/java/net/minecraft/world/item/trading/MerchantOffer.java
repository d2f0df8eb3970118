// Stand-in for Minecraft 1.20.1's MerchantOffer (not the real class): costs, a result and how often it can
// be used. Experience and prices that change with demand are not modelled.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack baseCostA;
    private final ItemStack costB;
    private final ItemStack result;
    private final int maxUses;
    private int uses;

    public MerchantOffer(ItemStack baseCostA, ItemStack costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.baseCostA = baseCostA;
        this.costB = costB;
        this.result = result;
        this.maxUses = maxUses;
    }

    public ItemStack m_45352_() {
        return baseCostA;
    }

    public ItemStack m_45364_() {
        return costB;
    }

    public ItemStack m_45368_() {
        return result;
    }

    public void increaseUses() {
        uses++;
    }

    public boolean isOutOfStock() {
        return uses >= maxUses;
    }

    /** Whether the two payment stacks cover both costs. */
    public boolean satisfiedBy(ItemStack paymentA, ItemStack paymentB) {
        return covers(paymentA, baseCostA) && covers(paymentB, costB);
    }

    private static boolean covers(ItemStack payment, ItemStack cost) {
        if (cost.m_41619_()) return payment.m_41619_();
        return ItemStack.m_41656_(payment, cost) && payment.m_41613_() >= cost.m_41613_();
    }

    /** Takes the costs out of the payment stacks when they cover them. */
    public boolean take(ItemStack paymentA, ItemStack paymentB) {
        if (!satisfiedBy(paymentA, paymentB)) return false;
        paymentA.m_41774_(baseCostA.m_41613_());
        if (!costB.m_41619_()) paymentB.m_41774_(costB.m_41613_());
        return true;
    }
}
