// Stand-in for Mojang's Brigadier: com.mojang.brigadier.CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root;

    public CommandDispatcher(RootCommandNode<S> root) {
        this.root = root;
    }

    public CommandDispatcher() {
        this(new RootCommandNode<>());
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses the whole input against the tree for this source and runs the command it reaches. */
    public int execute(String input, S source) throws CommandSyntaxException {
        // Redirects, forks and result consumers are not handled here, unlike Brigadier, which can
        // run a command on several contexts.
        CommandContext<S> context = walk(root, new StringReader(input), source, new LinkedHashMap<>());
        return context.getCommand().run(context);
    }

    private CommandContext<S> walk(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (node.getCommand() == null) {
                throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
            }
            return new CommandContext<>(source, reader.getString(), arguments, node.getCommand());
        }
        if (node != root) {
            if (reader.peek() != ' ') {
                throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator()
                        .createWithContext(reader);
            }
            reader.skip();
        }
        int start = reader.getCursor();
        CommandSyntaxException failure = null;
        List<CommandNode<S>> children = node.getChildren().stream()
                .sorted(Comparator.comparing(child -> !(child instanceof LiteralCommandNode)))
                .toList();
        // Here the first child whose whole remaining walk succeeds wins. Brigadier instead parses
        // every usable child and ranks the results.
        for (CommandNode<S> child : children) {
            if (!child.canUse(source)) {
                continue;
            }
            reader.setCursor(start);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            try {
                if (child.parse(reader, childArguments)) {
                    return walk(child, reader, source, childArguments);
                }
            } catch (CommandSyntaxException e) {
                // The failure that got furthest is kept. Brigadier throws a child's error only
                // when exactly one child failed, and otherwise throws an unknown-command or
                // unknown-argument error.
                if (failure == null || e.getCursor() > failure.getCursor()) {
                    failure = e;
                }
            }
        }
        if (failure != null) {
            throw failure;
        }
        reader.setCursor(start);
        throw (node == root ? CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand()
                : CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument()).createWithContext(reader);
    }
}
