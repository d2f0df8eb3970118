// Stand-in for Minecraft 1.20.1's AbstractContainerScreen (not the real class): a screen over a menu, centred
// in the window; it draws its background, then its labels. Slots are not drawn or clicked in the stand-in.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_;
    protected int f_97729_;
    protected int f_97730_;
    protected int f_97731_;
    protected final T f_97732_;
    protected int f_97735_;
    protected int f_97736_;
    protected final Component f_169604_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = playerInventory.getDisplayName();
        this.f_97728_ = 8;
        this.f_97729_ = 6;
        this.f_97730_ = 8;
        this.f_97731_ = f_97727_ - 94;
    }

    @Override
    public T getMenu() {
        return f_97732_;
    }

    @Override
    protected void m_7856_() {
        this.f_97735_ = (width - f_97726_) / 2;
        this.f_97736_ = (height - f_97727_) / 2;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        // The labels land at window coordinates here; Minecraft's render first shifts them by the
        // screen's left and top position, inside the panel.
        m_280003_(guiGraphics, mouseX, mouseY);
    }

    protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 4210752, false);
        guiGraphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 4210752, false);
    }

    /**
     * Each mouse method always returns false here, unlike Minecraft's, which handles slot clicks
     * and drags and reports them as handled.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }
}
