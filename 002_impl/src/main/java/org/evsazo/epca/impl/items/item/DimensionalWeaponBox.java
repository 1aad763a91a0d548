/*
 * An Item subclass that adds nothing; everything comes from Item and its properties.
 */
package org.evsazo.epca.impl.items.item;

import net.minecraft.world.item.Item;

public class DimensionalWeaponBox extends Item {
    public DimensionalWeaponBox(Properties properties) {
        super(properties);
    }
}
