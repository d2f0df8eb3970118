/*
 * Defines a trading menu whose first three slots belong to a three-slot container and refuse
 * direct insertion, followed by player inventory indices 9 to 35 as menu slots 3 to 29 and indices
 * 0 to 8 as menu slots 30 to 38. Buying happens in m_6366_: on the server it takes the selected
 * offer's costs straight from the player's inventory, hands over a copy of the result and reports
 * the offer to the merchant, while the client only records the chosen index. m_7648_ shifts stacks
 * between these slot ranges, and m_6877_ hands back whatever is left in slots 0 and 1 when the
 * menu closes.
 */
package net.teltelio.onemoneyblock;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public class BlocksShopMenu extends AbstractContainerMenu {
    private final Merchant merchant;
    private MerchantOffers offers;
    private int selectedOfferIndex = 0;
    /**
     * Index 0 and 1 are the input slots and index 2 the result slot; every change to this
     * container is forwarded to the menu's m_6199_.
     */
    private final Container tradeSlots = new SimpleContainer(3) {
        @Override
        public void m_6596_() {
            super.m_6596_();
            BlocksShopMenu.this.m_6199_(this);
        }
    };

    public BlocksShopMenu(int containerId, Inventory playerInventory, Merchant merchant) {
        super(Onemoneyblock.BLOCKS_SHOP_MENU.get(), containerId);
        this.merchant = merchant;
        // Offers are read once here; getOffers fetches them again only when this list is null or
        // empty.
        this.offers = merchant.m_6616_();

        // Each of the three trade slots returns false from m_5857_, so players cannot put items
        // into them directly.
        this.m_38897_(new Slot(tradeSlots, 0, 136, 37) {
            @Override
            public boolean m_5857_(ItemStack stack) { return false; }
        });

        this.m_38897_(new Slot(tradeSlots, 1, 162, 37) {
            @Override
            public boolean m_5857_(ItemStack stack) { return false; }
        });

        this.m_38897_(new Slot(tradeSlots, 2, 220, 37) {
            @Override
            public boolean m_5857_(ItemStack stack) { return false; }

            @Override
            public void m_142406_(Player player, ItemStack stack) {
                super.m_142406_(player, stack);
                // Taking from the result slot plays BUY_MACHINE_SOUND at the player's position
                // only on the non-client side; m_7648_ also reaches this through slot.m_142406_.
                if (!player.m_9236_().f_46443_) {
                    player.m_9236_().m_5594_(null, player.m_20183_(), Onemoneyblock.BUY_MACHINE_SOUND.get(), SoundSource.BLOCKS, 1.0f, 1.0f);
                }
            }
        });

        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // Inventory index j + i*9 + 9 becomes menu slot 3 onward; for example i=1, j=2 is
                // inventory index 20, drawn at x 144, y 102.
                this.m_38897_(new Slot(playerInventory, j + i * 9 + 9, 108 + j * 18, 84 + i * 18));
            }
        }
        for (int k = 0; k < 9; ++k) {
            // Inventory indices 0 to 8 become menu slots 30 to 38 on a single row at y 142.
            this.m_38897_(new Slot(playerInventory, k, 108 + k * 18, 142));
        }
    }

    public BlocksShopMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buffer) {
        // The buffer is not read; this menu gets a new BlocksShopMerchant, so its offers come from
        // that merchant's m_6616_.
        this(containerId, playerInventory, new BlocksShopMerchant());
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack original = ItemStack.f_41583_;
        // Returns a copy of the slot's stack from before the move, or ItemStack.f_41583_ when
        // nothing could move; the end bound given to m_38903_ is exclusive, so 3 to 39 covers menu
        // slots 3 to 38.
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stackInSlot = slot.m_7993_();
            original = stackInSlot.m_41777_();
            if (index == 2) {
                // The result slot empties into slots 3 to 38 starting from the end, then m_40234_
                // receives the original copy and whatever remains.
                if (!this.m_38903_(stackInSlot, 3, 39, true)) return ItemStack.f_41583_;
                slot.m_40234_(stackInSlot, original);
            } else if (index != 0 && index != 1) {
                // Inventory slots first try input slots 0 and 1; if that fails, slots 3 to 29 go
                // to 30 to 38 and slots 30 to 38 go to 3 to 29.
                if (index >= 3 && index < 39 && !this.m_38903_(stackInSlot, 0, 2, false)) {
                    if (index < 30) {
                        if (!this.m_38903_(stackInSlot, 30, 39, false)) return ItemStack.f_41583_;
                    } else {
                        if (!this.m_38903_(stackInSlot, 3, 30, false)) return ItemStack.f_41583_;
                    }
                }
            } else {
                // Input slots 0 and 1 move back anywhere into slots 3 to 38.
                if (!this.m_38903_(stackInSlot, 3, 39, false)) return ItemStack.f_41583_;
            }

            if (stackInSlot.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count means nothing moved, so ItemStack.f_41583_ is returned in place
            // of the copy.
            if (stackInSlot.m_41613_() == original.m_41613_()) return ItemStack.f_41583_;

            // Called only after a real move; for slot 2 it plays the purchase sound.
            slot.m_142406_(player, stackInSlot);
        }
        return original;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);
    }

    private void updateTradeSlots() {
        if (selectedOfferIndex >= 0 && selectedOfferIndex < offers.size()) {
            MerchantOffer offer = offers.get(selectedOfferIndex);
            ItemStack input1 = tradeSlots.m_8020_(0);
            ItemStack input2 = tradeSlots.m_8020_(1);

            if (ItemStack.m_41656_(input1, offer.m_45352_()) && input1.m_41613_() >= offer.m_45352_().m_41613_() &&
                    (offer.m_45364_().m_41619_() || (ItemStack.m_41656_(input2, offer.m_45364_()) && input2.m_41613_() >= offer.m_45364_().m_41613_()))) {
                tradeSlots.m_6836_(2, offer.m_45368_().m_41777_());
            } else {
                tradeSlots.m_6836_(2, ItemStack.f_41583_);
            }
        }
    }

    @Override
    public boolean m_6366_(Player player, int button) {
        // The client only records the selected offer; the trade itself runs on the server.
        if (player.m_9236_().f_46443_) {
            // Any non-negative button is stored here; the server checks it against offers.size()
            // below.
            if (button >= 0) {
                selectedOfferIndex = button;
            }
            return true;
        }

        // On the server, a button outside 0 to offers.size() - 1 falls through to false and leaves
        // the selection unchanged.
        if (button >= 0 && button < offers.size()) {
            selectedOfferIndex = button;
            MerchantOffer offer = offers.get(button);

            ItemStack costA = offer.m_45352_();
            ItemStack costB = offer.m_45364_();
            int countA = 0, countB = 0;

            // This first pass only counts matching items over every inventory slot, so nothing is
            // removed unless both costs can be paid in full.
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                ItemStack stack = player.m_150109_().m_8020_(i);
                if (ItemStack.m_41656_(stack, costA)) countA += stack.m_41613_();
                if (!costB.m_41619_() && ItemStack.m_41656_(stack, costB)) countB += stack.m_41613_();
            }

            // An empty costB counts as paid. Example: a costA of 5 with matching stacks of 3 and 4
            // gives countA 7, so the trade goes ahead and the loop below takes 3 from the first
            // stack and 2 from the second.
            if (countA >= costA.m_41613_() && (costB.m_41619_() || countB >= costB.m_41613_())) {
                int remainingA = costA.m_41613_(), remainingB = costB.m_41619_() ? 0 : costB.m_41613_();

                // Removal walks slots in index order and stops as soon as remainingA reaches 0.
                for (int i = 0; i < player.m_150109_().m_6643_() && remainingA > 0; i++) {
                    ItemStack stack = player.m_150109_().m_8020_(i);
                    if (ItemStack.m_41656_(stack, costA)) {
                        int toRemove = Math.min(remainingA, stack.m_41613_());
                        stack.m_41774_(toRemove);
                        remainingA -= toRemove;
                    }
                }
                if (!costB.m_41619_()) {
                    for (int i = 0; i < player.m_150109_().m_6643_() && remainingB > 0; i++) {
                        ItemStack stack = player.m_150109_().m_8020_(i);
                        if (ItemStack.m_41656_(stack, costB)) {
                            int toRemove = Math.min(remainingB, stack.m_41613_());
                            stack.m_41774_(toRemove);
                            remainingB -= toRemove;
                        }
                    }
                }

                // The result is a copy, so the offer's own stack is never handed out; if m_36054_
                // cannot store it, m_36176_ receives it instead.
                ItemStack result = offer.m_45368_().m_41777_();
                if (!player.m_150109_().m_36054_(result)) {
                    player.m_36176_(result, false);
                }

                // The merchant hears of the offer only after the items have changed hands; the
                // trade slots play no part in this purchase.
                merchant.m_6996_(offer);

                // Clear visual slots server-side
                tradeSlots.m_6836_(0, ItemStack.f_41583_);
                tradeSlots.m_6836_(1, ItemStack.f_41583_);
                tradeSlots.m_6836_(2, ItemStack.f_41583_);

                return true;
            }
        }
        // Reached when the button is out of range or either cost cannot be covered; in both cases
        // nothing has been taken from the inventory.
        return false;
    }

    public MerchantOffers getOffers() {
        // A null or empty list is fetched again from the merchant, so a menu that started with no
        // offers can still pick them up later.
        if (offers == null || offers.isEmpty()) {
            offers = merchant.m_6616_();
        }
        return offers;
    }

    public void setOffers(MerchantOffers newOffers) {
        // Updates the local list and, through m_6255_, the merchant's offers together.
        this.offers = newOffers;
        merchant.m_6255_(newOffers);
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public int getSelectedOfferIndex() {
        return selectedOfferIndex;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Only input slots 0 and 1 are handed back, and only on the non-client side; each stack
        // that m_36054_ cannot store goes to m_36176_.
        if (!player.m_9236_().f_46443_) {
            for (int i = 0; i < 2; i++) {
                ItemStack stack = tradeSlots.m_8020_(i);
                if (!stack.m_41619_() && !player.m_150109_().m_36054_(stack)) {
                    player.m_36176_(stack, false);
                }
            }
        }
    }
}
