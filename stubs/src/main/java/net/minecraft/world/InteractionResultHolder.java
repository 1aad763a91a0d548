// Stand-in for Minecraft's InteractionResultHolder (an interaction's outcome with its resulting value).
package net.minecraft.world;

public class InteractionResultHolder<T> {
    /**
     * Both arguments are dropped, unlike Minecraft, which keeps them for getResult and getObject.
     */
    public InteractionResultHolder(InteractionResult result, T object) {
    }

    public static <T> InteractionResultHolder<T> m_19096_(T object) {
        return new InteractionResultHolder<>(InteractionResult.CONSUME, object);
    }

    public static <T> InteractionResultHolder<T> m_19098_(T object) {
        return new InteractionResultHolder<>(InteractionResult.PASS, object);
    }
}
