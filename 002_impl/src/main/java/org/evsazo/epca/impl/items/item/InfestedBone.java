/*
 * Plain item that adds nothing beyond the Item properties it is given.
 */
package org.evsazo.epca.impl.items.item;

import net.minecraft.world.item.Item;

public class InfestedBone extends Item{
    public InfestedBone(Properties properties) {
        super(properties);
    }
}
