// Stand-in for Minecraft's RecipeManager: the recipes a data pack gives (none are shipped here), found by type and matching input.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();

    public void m_44024_(Iterable<Recipe<?>> recipes) {
        this.recipes.clear();
        recipes.forEach(this.recipes::add);
    }

    @SuppressWarnings("unchecked")
    public <C extends Container> Optional<Recipe<C>> m_44015_(RecipeType<?> type, C container, Level level) {
        return recipes.stream().filter(r -> r.m_6671_() == type).map(r -> (Recipe<C>) r).filter(r -> r.m_5818_(container, level)).findFirst();
    }
}
