// Stand-in for Minecraft's AbortableIterationConsumer (a visitor that can stop an iteration).
package net.minecraft.util;

@FunctionalInterface
public interface AbortableIterationConsumer<T> {
    Continuation m_261164_(T value);

    enum Continuation {
        CONTINUE, ABORT;

        public boolean m_261146_() {
            return this == ABORT;
        }
    }
}
