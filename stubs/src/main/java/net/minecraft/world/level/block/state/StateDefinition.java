// Stand-in for Minecraft's StateDefinition (all states of one block: every combination of its properties).
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final ImmutableMap<String, Property<?>> properties;
    private final ImmutableList<S> states;

    private StateDefinition(O owner, Map<String, Property<?>> properties, Factory<O, S> factory) {
        this.properties = ImmutableMap.copyOf(properties);
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> property : properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.m_6908_()) {
                    Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(combo);
                    copy.put(property, value);
                    next.add(copy);
                }
            }
            combos = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> table = new HashMap<>();
        List<S> list = new ArrayList<>();
        for (Map<Property<?>, Comparable<?>> combo : combos) {
            S state = factory.m_61106_(owner, ImmutableMap.copyOf(combo));
            table.put(new HashMap<>(combo), state);
            list.add(state);
        }
        for (S state : list) {
            state.setTable(table);
        }
        this.states = ImmutableList.copyOf(list);
    }

    public S m_61090_() {
        return states.get(0);
    }

    public ImmutableList<S> m_61056_() {
        return states;
    }

    public Property<?> m_61081_(String name) {
        return properties.get(name);
    }

    public interface Factory<O, S> {
        S m_61106_(O owner, ImmutableMap<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> m_61104_(Property<?>... added) {
            for (Property<?> property : added) {
                // Only duplicate names are rejected here. Minecraft also throws on a name outside
                // lowercase letters, digits and underscores, and on a property with fewer than two
                // values.
                if (properties.containsKey(property.m_61708_())) {
                    throw new IllegalArgumentException(owner + " has duplicate property " + property.m_61708_());
                }
                properties.put(property.m_61708_(), property);
            }
            return this;
        }

        /**
         * The defaultState function is ignored here, while Minecraft uses it to build the block
         * state codec.
         */
        public StateDefinition<O, S> m_61101_(Function<O, S> defaultState, Factory<O, S> factory) {
            return new StateDefinition<>(owner, properties, factory);
        }
    }
}
