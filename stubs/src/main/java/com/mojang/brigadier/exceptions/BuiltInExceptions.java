// Stand-in for Mojang's Brigadier: com.mojang.brigadier.exceptions.BuiltInExceptions.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

public class BuiltInExceptions {
    /**
     * These messages are worded differently from Brigadier's, which say, for example, "Expected
     * integer" and "Unknown command". Only these seven types exist in this stub.
     */
    private static final SimpleCommandExceptionType READER_EXPECTED_INT = simple("A whole number is missing");
    private static final DynamicCommandExceptionType READER_INVALID_INT = dynamic("'%s' is not a whole number");
    private static final SimpleCommandExceptionType READER_EXPECTED_DOUBLE = simple("A number is missing");
    private static final DynamicCommandExceptionType READER_INVALID_DOUBLE = dynamic("'%s' is not a number");
    private static final SimpleCommandExceptionType DISPATCHER_UNKNOWN_COMMAND = simple("No command matches this input");
    private static final SimpleCommandExceptionType DISPATCHER_UNKNOWN_ARGUMENT = simple("The command does not take this argument");
    private static final SimpleCommandExceptionType DISPATCHER_EXPECTED_ARGUMENT_SEPARATOR = simple("A space must follow the argument");

    private static SimpleCommandExceptionType simple(String message) {
        return new SimpleCommandExceptionType(new LiteralMessage(message));
    }

    private static DynamicCommandExceptionType dynamic(String format) {
        return new DynamicCommandExceptionType(arg -> new LiteralMessage(String.format(format, arg)));
    }

    public SimpleCommandExceptionType readerExpectedInt() {
        return READER_EXPECTED_INT;
    }

    public DynamicCommandExceptionType readerInvalidInt() {
        return READER_INVALID_INT;
    }

    public SimpleCommandExceptionType readerExpectedDouble() {
        return READER_EXPECTED_DOUBLE;
    }

    public DynamicCommandExceptionType readerInvalidDouble() {
        return READER_INVALID_DOUBLE;
    }

    public SimpleCommandExceptionType dispatcherUnknownCommand() {
        return DISPATCHER_UNKNOWN_COMMAND;
    }

    public SimpleCommandExceptionType dispatcherUnknownArgument() {
        return DISPATCHER_UNKNOWN_ARGUMENT;
    }

    public SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() {
        return DISPATCHER_EXPECTED_ARGUMENT_SEPARATOR;
    }
}
