// Stand-in for Mojang's Brigadier: com.mojang.brigadier.ImmutableStringReader.
package com.mojang.brigadier;

public interface ImmutableStringReader {
    String getString();

    int getCursor();

    boolean canRead(int length);

    boolean canRead();

    char peek();
}
