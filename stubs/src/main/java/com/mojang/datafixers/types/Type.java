// Stand-in for Mojang's DataFixerUpper Type (a data-fixer schema type; always null here).
package com.mojang.datafixers.types;

public interface Type<A> {
}
