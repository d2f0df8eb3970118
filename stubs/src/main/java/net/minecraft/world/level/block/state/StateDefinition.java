// Stand-in for Minecraft 1.20.1's StateDefinition (not the real class): the properties of an owner and its
// first state, from which the others are reached by setting values.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final S any;

    private StateDefinition(S any) {
        this.any = any;
    }

    public S m_61090_() {
        return any;
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /**
         * This stub refuses only duplicate names. Minecraft also refuses names with anything but
         * lowercase letters, digits and underscores, and properties with fewer than two values.
         */
        public Builder<O, S> m_61104_(Property<?>... added) {
            for (Property<?> property : added) {
                if (properties.putIfAbsent(property.getName(), property) != null) throw new IllegalArgumentException(owner + " has duplicate property " + property);
            }
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            Map<Property<?>, Comparable<?>> first = new LinkedHashMap<>();
            properties.values().forEach(property -> first.put(property, property.getPossibleValues().iterator().next()));
            return new StateDefinition<>(factory.apply(owner, first));
        }
    }
}
