/*
 * Keeps one ShopBackingVillager tied to each shop position. getOrCreate either reuses a live
 * backing villager and rebinds it, or discards any other live villager and builds a new one. Both
 * paths go through ensureSpawned, which adds the entity to the level only once. configure and
 * syncPosition set the villager's position and flags, and applyOffers passes trades on to backing
 * villagers.
 */
package net.teltelio.onemoneyblock;

import net.minecraft.class_1646;
import net.minecraft.class_1916;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public final class ShopVillagerHelper {
    private ShopVillagerHelper() {
    }

    public static class_1646 getOrCreate(class_1937 level, class_2338 shopPos, class_1646 existing) {
        // Returns null unless method_8608 is false and the level is a class_3218, so callers must
        // handle null.
        if (level.method_8608() || !(level instanceof class_3218 serverLevel)) {
            return null;
        }

        // A backing villager that fails the liveness checks is not discarded here; a fresh one
        // simply replaces it.
        if (existing instanceof ShopBackingVillager backingVillager) {
            if (!existing.method_31481() && existing.method_5805()) {
                backingVillager.bindShop(shopPos);
                ensureSpawned(serverLevel, existing);
                return existing;
            }
        } else if (existing != null && !existing.method_31481() && existing.method_5805()) {
            discard(existing);
        }

        ShopBackingVillager villager = new ShopBackingVillager(serverLevel, shopPos);
        ensureSpawned(serverLevel, villager);
        return villager;
    }

    public static void configure(class_2338 shopPos, class_1646 villager) {
        syncPosition(shopPos, villager);
        villager.method_5977(true);
        villager.method_5803(true);
        villager.method_5684(true);
        villager.method_5648(true);
        villager.method_5875(true);
        villager.method_5971();
    }

    // Places the villager centred on the shop block, 64 blocks below it.
    public static void syncPosition(class_2338 shopPos, class_1646 villager) {
        // Example: a shop at (10, 70, -3) gives (10.5, 6.0, -2.5).
        villager.method_5814(shopPos.method_10263() + 0.5D, shopPos.method_10264() - 64.0D, shopPos.method_10260() + 0.5D);
    }

    public static void applyOffers(class_1646 villager, class_1916 offers) {
        // Other villager types are ignored without any effect.
        if (villager instanceof ShopBackingVillager backingVillager) {
            backingVillager.applyOffers(offers);
        }
    }

    public static void ensureSpawned(class_3218 level, class_1646 villager) {
        // The lookup uses the villager's method_5667 value, so repeated calls never add the same
        // entity twice.
        if (level.method_14190(villager.method_5667()) == null) {
            level.method_8649(villager);
        }
    }

    public static void discard(class_1646 villager) {
        // Null villagers, and those already flagged by method_31481, are skipped.
        if (villager != null && !villager.method_31481()) {
            villager.method_31472();
        }
    }
}
