package org.evsazo.epca.impl.items.item;

/**
 * The copper spear: an iron spear made of copper (the furnace smelts it into copper nuggets).
 */
public class CopperSpear extends IronSpear {
    public CopperSpear(Properties properties) {
        super(properties);
    }
}
