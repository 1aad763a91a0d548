// Stand-in for Mojang's Brigadier: com.mojang.brigadier.exceptions.CommandSyntaxException.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    public static final BuiltInExceptions BUILT_IN_EXCEPTIONS = new BuiltInExceptions();

    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(CommandExceptionType type, Message message) {
        this(type, message, null, -1);
    }

    public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
        super(message.getString());
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        String context = getContext();
        String text = message.getString();
        return context == null ? text : text + " at position " + cursor + ": " + context;
    }

    /** The input up to where parsing failed, marked with {@code <<}; null without an input. */
    public String getContext() {
        if (input == null || cursor < 0) {
            return null;
        }
        // Brigadier keeps only the ten characters before the cursor and ends with "<--[HERE]";
        // this stub keeps all and ends with " <<".
        return input.substring(0, Math.min(cursor, input.length())) + " <<";
    }

    public int getCursor() {
        return cursor;
    }
}
