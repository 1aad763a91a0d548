// Stand-in for Minecraft's AttributeModifier (an amount added to or multiplying an attribute, e.g. by held items).
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(String name, double amount, Operation operation) {
        this(UUID.randomUUID(), name, amount, operation);
    }

    /**
     * The id is dropped here, unlike Minecraft, which keeps it and compares modifiers by it.
     */
    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public double m_22218_() {
        return amount;
    }

    @Override
    public String toString() {
        return name + " " + operation + " " + amount;
    }

    public enum Operation {
        ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL
    }
}
