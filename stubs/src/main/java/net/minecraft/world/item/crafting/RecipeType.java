// Stand-in for Minecraft's RecipeType (a kind of recipe: smelting, crafting...).
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
    RecipeType<?> f_44108_ = new RecipeType<>() {
        @Override
        public String toString() {
            return "smelting";
        }
    };
}
