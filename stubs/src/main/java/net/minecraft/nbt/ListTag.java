// Stand-in for Minecraft 1.20.1's ListTag (not the real class): an NBT list of one element type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
    final byte elementType;
    final List<Object> items;

    ListTag(byte elementType, List<Object> items) {
        this.elementType = elementType;
        this.items = items;
    }

    @Override
    public ListTag copy() {
        List<Object> copied = new ArrayList<>();
        items.forEach(item -> copied.add(CompoundTag.copyValue(item)));
        return new ListTag(elementType, copied);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListTag other && items.equals(other.items);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }
}
