// Stand-in for Minecraft 1.20.1's MerchantMenu (not the real class): two payment slots and a result slot over
// a merchant's offers, then the player's inventory. Picking an offer moves its costs from the inventory into
// the payment slots; taking the result pays the costs and tells the merchant of the trade.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantMenu extends AbstractContainerMenu {
    private final Merchant trader;
    private final SimpleContainer payments = new SimpleContainer(3) {
        @Override
        public void m_6596_() {
            updateResult();
        }
    };
    private MerchantOffers shownOffers;
    private int selectionHint;
    private boolean updating;

    public MerchantMenu(int containerId, Inventory inventory, Merchant trader) {
        super(MenuType.MERCHANT, containerId);
        this.trader = trader;
        m_38897_(new Slot(payments, 0, 136, 37));
        m_38897_(new Slot(payments, 1, 162, 37));
        m_38897_(new Slot(payments, 2, 220, 37) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }

            @Override
            public void m_142406_(Player player, ItemStack stack) {
                // Unlike the game, which also tries the two payments in swapped order, writes them
                // back to the payment slots, awards the trade stat and adds the offer's experience
                // to the merchant, the stub tries them only as placed and only notifies the
                // merchant.
                MerchantOffer offer = activeOffer();
                if (offer != null && offer.take(payments.m_8020_(0), payments.m_8020_(1))) {
                    trader.m_6996_(offer);
                }
                super.m_142406_(player, stack);
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                m_38897_(new Slot(inventory, column + row * 9 + 9, 108 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            m_38897_(new Slot(inventory, column, 108 + column * 18, 142));
        }
    }

    public Merchant getTrader() {
        return trader;
    }

    /** The offers sent to this menu, or the merchant's own before any were sent. */
    public MerchantOffers getOffers() {
        return shownOffers != null ? shownOffers : trader.m_6616_();
    }

    public void setOffers(MerchantOffers offers) {
        this.shownOffers = offers;
    }

    public void setSelectionHint(int index) {
        this.selectionHint = index;
    }

    /** What the server does when the player picks an offer: payments go back, then the offer's costs come in. */
    public void tryMoveItems(int index) {
        MerchantOffers offers = trader.m_6616_();
        if (index < 0 || index >= offers.size()) return;
        for (int slot = 0; slot < 2; slot++) {
            ItemStack payment = payments.m_8020_(slot);
            if (!payment.m_41619_()) m_38903_(payment, 3, 39, true);
            payments.m_6836_(slot, payment.m_41619_() ? ItemStack.f_41583_ : payment);
        }
        MerchantOffer offer = offers.get(index);
        if (payments.m_8020_(0).m_41619_() && payments.m_8020_(1).m_41619_()) {
            fillPayment(0, offer.m_45352_());
            fillPayment(1, offer.m_45364_());
        }
    }

    private void fillPayment(int paymentSlot, ItemStack cost) {
        if (cost.m_41619_()) return;
        for (int index = 3; index < 39; index++) {
            ItemStack stack = f_38839_.get(index).m_7993_();
            ItemStack payment = payments.m_8020_(paymentSlot);
            if (stack.m_41619_() || !ItemStack.isSameItemSameTags(stack, cost)) continue;
            int amount = Math.min(cost.getMaxStackSize() - payment.m_41613_(), stack.m_41613_());
            if (amount <= 0) return;
            ItemStack moved = stack.m_41777_();
            moved.setCount(payment.m_41613_() + amount);
            stack.m_41774_(amount);
            payments.m_6836_(paymentSlot, moved);
        }
    }

    private MerchantOffer activeOffer() {
        MerchantOffers offers = trader.m_6616_();
        ItemStack a = payments.m_8020_(0);
        ItemStack b = payments.m_8020_(1);
        if (selectionHint >= 0 && selectionHint < offers.size() && usable(offers.get(selectionHint), a, b)) {
            return offers.get(selectionHint);
        }
        return offers.stream().filter(offer -> usable(offer, a, b)).findFirst().orElse(null);
    }

    private static boolean usable(MerchantOffer offer, ItemStack a, ItemStack b) {
        return !offer.isOutOfStock() && offer.satisfiedBy(a, b);
    }

    private void updateResult() {
        if (updating) return;
        updating = true;
        MerchantOffer offer = activeOffer();
        payments.m_6836_(2, offer == null ? ItemStack.f_41583_ : offer.m_45368_().m_41777_());
        updating = false;
    }

    /** Shift-click on the result takes it into the inventory and makes the trade; other slots are not modelled. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (index != 2 || !slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        if (!m_38903_(stack, 3, 39, true)) return ItemStack.f_41583_;
        slot.m_142406_(player, original);
        return original;
    }

    @Override
    public boolean m_6875_(Player player) {
        return trader.m_7962_() == player;
    }

    @Override
    public void m_6877_(Player player) {
        // Unlike the game, which returns payments only on the server and drops them when the
        // player is dead or disconnected, the stub hands them back on either side and for any
        // player, and leaves the payment slots as they were.
        trader.m_7189_(null);
        for (int slot = 0; slot < 2; slot++) {
            ItemStack payment = payments.m_8020_(slot);
            if (!payment.m_41619_() && !player.m_150109_().m_36054_(payment)) player.m_36176_(payment, false);
        }
    }
}
