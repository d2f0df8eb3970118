/*
 * Trade screen for BlocksShopMenu that draws a villager GUI texture and lays out up to seven offer
 * rows itself. Rendering and click handling share one geometry: rows 89 by 20 pixels starting 16
 * below the top edge, with scrollOffset choosing the first row shown. Clicking a row records
 * selectedOfferIndex and passes that index to m_105208_ with the menu's f_38840_, while dragging
 * the bar or turning the wheel keeps scrollOffset between 0 and the offer count minus 7. The offer
 * list is taken from the menu once, in the constructor.
 */
package net.teltelio.onemoneyblock;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public class BlocksShopScreen extends AbstractContainerScreen<BlocksShopMenu> {
    private static final ResourceLocation MERCHANT_GUI_TEXTURE = new ResourceLocation("textures/gui/container/villager2.png");
    /**
     * Read from the menu once; the screen never fetches it again, so the rows always come from
     * this list object.
     */
    private MerchantOffers offers;
    /**
     * An index into offers, not into visible rows, so the highlight stays on the same offer while
     * scrolling; it starts at 0, so the first offer is highlighted before any click.
     */
    private int selectedOfferIndex = 0;
    /**
     * Index of the first visible offer; the drag and wheel handlers keep it between 0 and size
     * minus 7, and it stays 0 when there are seven or fewer offers.
     */
    private int scrollOffset;
    /**
     * Set by a press inside the scroll bar area and cleared when button 0 is released; m_7979_
     * moves the list only while it is true.
     */
    private boolean isScrolling;
    
    public BlocksShopScreen(BlocksShopMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // These two values are also the region m_7286_ copies from the texture, which it samples
        // as a 512 by 256 sheet.
        this.f_97726_ = 276;
        this.f_97727_ = 166;
        this.offers = menu.getOffers();
    }

    @Override
    protected void m_7856_() {
        // The parent setup runs first; then the title x becomes half the leftover width, so if
        // m_92852_ returns 60 for the title, f_97728_ becomes (276 - 60) / 2 = 108.
        super.m_7856_();
        // Центрируем заголовок
        this.f_97728_ = (this.f_97726_ - this.f_96547_.m_92852_(this.f_96539_)) / 2;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        int x = this.f_97735_;
        int y = this.f_97736_;
        // The background goes down before any row, so the highlight rectangles and item icons are
        // drawn on top of it.
        guiGraphics.m_280163_(MERCHANT_GUI_TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_, 512, 256);
        
        // Отображаем офферы
        if (offers != null && !offers.isEmpty()) {
            int currentY = y + 16; // Начинаем внутри основной текстуры
            // Counts the rows left after the scroll offset, capped at 7: 14 offers at scrollOffset
            // 7 give min(7, 7) = 7, and 5 offers give 5.
            int slotsToShow = Math.min(offers.size() - scrollOffset, 7); // Показываем максимум 7 слотов
            
            for (int i = 0; i < slotsToShow; i++) {
                int offerIndex = i + scrollOffset;
                if (offerIndex >= offers.size()) break;
                
                MerchantOffer offer = offers.get(offerIndex);
                int offerX = x + 5;
                
                // Подсветка выбранного оффера
                int backgroundColor = (offerIndex == selectedOfferIndex) ? 0x55FFFFFF : 0x22000000;
                // The selected row gets the lighter translucent color; each box starts one pixel
                // up and left of the row and is 89 by 20, the same box m_6375_ tests for clicks.
                guiGraphics.m_280509_(offerX - 1, currentY - 1, offerX - 1 + 89, currentY - 1 + 20, backgroundColor);
                
                // Основной предмет
                if (!offer.m_45352_().m_41619_()) {
                    // Each of the three stacks is drawn only when m_41619_ is false, at x offsets
                    // 5, 24 and 68 within the row, with m_280370_ drawn after the icon at the same
                    // spot.
                    guiGraphics.m_280480_(offer.m_45352_(), offerX + 5, currentY + 2);
                    guiGraphics.m_280370_(this.f_96547_, offer.m_45352_(), offerX + 5, currentY + 2);
                }
                
                // Второй предмет
                if (!offer.m_45364_().m_41619_()) {
                    guiGraphics.m_280480_(offer.m_45364_(), offerX + 24, currentY + 2);
                    guiGraphics.m_280370_(this.f_96547_, offer.m_45364_(), offerX + 24, currentY + 2);
                }
                
                // Результат
                if (!offer.m_45368_().m_41619_()) {
                    guiGraphics.m_280480_(offer.m_45368_(), offerX + 68, currentY + 2);
                    guiGraphics.m_280370_(this.f_96547_, offer.m_45368_(), offerX + 68, currentY + 2);
                }
                
                // Rows are 20 pixels apart, so seven rows span y+16 to y+156.
                currentY += 20;
            }
            
            // Полоса прокрутки
            if (offers.size() > 7) {
                // The bar appears only with more than 7 offers, the number of rows that fit at
                // once.
                int scrollBarX = x + 94;
                int scrollBarY = y + 18;
                int scrollBarHeight = 139;
                int scrollHandleHeight = 15;
                
                // Фон скроллера
                guiGraphics.m_280509_(scrollBarX, scrollBarY, scrollBarX + 2, scrollBarY + scrollBarHeight, 0x44000000);
                
                // Позиция ползунка
                int totalSlots = offers.size() - 7;
                float scrollProgress = totalSlots <= 0 ? 0.0f : (float) scrollOffset / totalSlots;
                // The handle travels 139 - 15 = 124 pixels; with 14 offers and scrollOffset 3,
                // progress is 3/7, about 0.43, giving an offset of 53 and a handle top at y+71.
                int scrollHandleY = scrollBarY + (int)(scrollProgress * (scrollBarHeight - scrollHandleHeight));
                
                // Ползунок
                guiGraphics.m_280509_(scrollBarX - 1, scrollHandleY, scrollBarX + 3, scrollHandleY + scrollHandleHeight, 0x66FFFFFF);
            }
        }
    }
    
    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Рисуем заголовок и название "Trades"
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 4210752, false);
        // The merchant.trades key goes through Component.m_237115_ and is drawn at the fixed point
        // (5, 5), apart from the centered title.
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("merchant.trades"), 5, 5, 4210752, false);
        
        // Рисуем подпись инвентаря игрока
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 4210752, false);
    }
    
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int x = this.f_97735_;
        int y = this.f_97736_;
        
        // Обработка клика по офферам
        if (offers != null && !offers.isEmpty()) {
            int currentY = y + 16;
            // Uses the same row geometry as m_7286_, so a click lands on the row the player sees.
            int slotsToShow = Math.min(offers.size() - scrollOffset, 7);
            
            for (int i = 0; i < slotsToShow; i++) {
                int offerIndex = i + scrollOffset;
                if (offerIndex >= offers.size()) break;
                
                int offerX = x + 5;
                // Проверяем, был ли клик в области оффера
                if (mouseX >= offerX && mouseX < offerX + 89 && 
                    mouseY >= currentY && mouseY < currentY + 20) {
                    // Stores the absolute offer index, then returns true before the parent
                    // handler, so a click on a row never reaches super.m_6375_.
                    selectedOfferIndex = offerIndex;
                    // Отправляем выбранный оффер на сервер
                    this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, offerIndex);
                    return true;
                }
                
                currentY += 20;
            }
            
            // Проверка клика по полосе прокрутки
            if (offers.size() > 7) {
                int scrollBarX = x + 94;
                int scrollBarY = y + 18;
                
                // The clickable strip is 12 pixels wide from scrollBarX and 139 tall; a hit only
                // arms dragging and still falls through to the parent handler.
                if (mouseX >= scrollBarX && mouseX < scrollBarX + 12 &&
                    mouseY >= scrollBarY && mouseY < scrollBarY + 139) {
                    isScrolling = true;
                }
            }
        }
        
        return super.m_6375_(mouseX, mouseY, button);
    }
    
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (isScrolling && offers != null && offers.size() > 7) {
            int y = this.f_97736_;
            int scrollBarY = y + 18;
            int scrollBarHeight = 139;
            
            // Позиция скроллера в зависимости от позиции мыши
            float scrollPos = (float) (mouseY - scrollBarY - 7.5) / (scrollBarHeight - 15);
            // The 7.5 is half the 15-pixel handle and keeps the handle centered under the cursor:
            // mouseY at scrollBarY + 69.5 gives 62 / 124 = 0.5, which is then clamped to the range
            // 0 to 1.
            scrollPos = Math.max(0.0f, Math.min(1.0f, scrollPos));
            
            // The fraction scales to the scroll range and is truncated, so 0.5 with 14 offers
            // gives (int) 3.5 = 3.
            scrollOffset = (int) (scrollPos * (offers.size() - 7));
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }
    
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Only a release of button 0 ends dragging; other buttons leave isScrolling as it was.
        if (button == 0) {
            isScrolling = false;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }
    
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (offers != null && offers.size() > 7) {
            // The wheel acts only over the row column, from x+5 to x+94 and from y+16 to y+155,
            // and only when there are more than 7 offers.
            int x = this.f_97735_;
            int y = this.f_97736_;
            
            // Проверяем, находится ли курсор в области офферов
            if (mouseX >= x + 5 && mouseX < x + 94 && mouseY >= y + 16 && mouseY < y + 155) {
                // Each wheel event moves one row, since only the sign of delta counts, and a
                // positive delta scrolls toward the first offer; clamping keeps the offset at 0 or
                // at size minus 7 when already there.
                scrollOffset = Math.max(0, Math.min(offers.size() - 7, scrollOffset - (int)Math.signum(delta)));
                return true;
            }
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }
}
