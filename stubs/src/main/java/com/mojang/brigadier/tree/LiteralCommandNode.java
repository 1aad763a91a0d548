// Stand-in for Mojang's Brigadier: com.mojang.brigadier.tree.LiteralCommandNode.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;

import java.util.Map;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        super(literal, command, requirement);
    }

    @Override
    public boolean parse(StringReader reader, Map<String, Object> arguments) {
        String input = reader.getString();
        int end = reader.getCursor() + getName().length();
        if (!input.startsWith(getName(), reader.getCursor()) || end < input.length() && input.charAt(end) != ' ') {
            // Brigadier throws a literal-incorrect syntax error here; this stub returns false
            // instead.
            return false;
        }
        reader.setCursor(end);
        return true;
    }
}
