/*
 * An item whose use alternates between saving a position and returning to it. The first use
 * records the player's x, y, z and dimension in the stack's custom data, then moves them to a
 * fixed far point. The next use in the same dimension moves them back and clears the record. The
 * use handler reads the custom data tag, edits it, and writes a new data value back onto the
 * stack.
 */
package net.teltelio.onemoneyblock;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class MoneyPortalItem extends class_1792 {
    public MoneyPortalItem(class_1792.class_1793 properties) {
        super(properties);
    }
    
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 itemStack = player.method_5998(hand);
        
        // All reading and writing of the saved point happens only when method_8608 returns false;
        // otherwise the stack is returned unchanged.
        if (!level.method_8608()) {
            // Falls back to the empty default custom data when the stack has none, so a fresh item
            // takes the save branch.
            class_9279 customData = itemStack.method_57825(class_9334.field_49628, class_9279.field_49302);
            class_2487 tag = customData.method_57461();
            
            // If location is saved, teleport back
            if (tag.method_10545("saved_x") && tag.method_10545("saved_y") && tag.method_10545("saved_z") && tag.method_10545("saved_dimension")) {
                double savedX = tag.method_10574("saved_x");
                double savedY = tag.method_10574("saved_y");
                double savedZ = tag.method_10574("saved_z");
                String savedDimension = tag.method_10558("saved_dimension");
                // Both dimensions are compared as the string form of the level key's identifier,
                // the same form written in the save branch.
                String currentDimension = level.method_27983().method_29177().toString();
                // In another dimension the player is not moved and the saved point is kept.
                if (savedDimension.equals(currentDimension)) {
                    player.method_5859(savedX, savedY, savedZ);
                    // Clear the saved location
                    tag.method_10551("saved_x");
                    tag.method_10551("saved_y");
                    tag.method_10551("saved_z");
                    tag.method_10551("saved_dimension");
                    tag.method_10551("has_saved_location");
                }
            } else {
                // Save current location and teleport
                tag.method_10549("saved_x", player.method_23317());
                tag.method_10549("saved_y", player.method_23318());
                tag.method_10549("saved_z", player.method_23321());
                tag.method_10582("saved_dimension", level.method_27983().method_29177().toString());
                tag.method_10556("has_saved_location", true);
                
                // The destination is always x 100000, y 0, z 100000 in the current level, wherever
                // the player stood.
                player.method_5859(100000, 0, 100000);
            }
            
            // Save back the modified data
            itemStack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
        }
        
        // Reports success with the same stack whether or not the player was moved.
        return class_1271.method_22427(itemStack);
    }
    
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        // The default tooltip lines come first, then one colored text line is appended.
        super.method_7851(stack, context, tooltip, flag);
        tooltip.add(class_2561.method_43470("By Modder").method_27692(class_124.field_1075));
    }
}
