// Stand-in for Minecraft 1.20.1's BlockPlaceContext (not the real class): the clicked block is replaced when
// it gives way, else the block goes against the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
        this.relativePos = context.getClickedPos().relative(context.getClickedFace());
        this.replaceClicked = m_43725_().m_8055_(context.getClickedPos()).m_60629_(this);
    }

    public BlockPos m_8083_() {
        return replaceClicked ? getClickedPos() : relativePos;
    }

    public boolean canPlace() {
        return replaceClicked || m_43725_().m_8055_(m_8083_()).m_60629_(this);
    }
}
