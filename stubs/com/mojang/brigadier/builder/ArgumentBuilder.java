// Stand-in for Brigadier's literal and argument builders and the tree nodes they make: a word or a named argument,
// the requirement a source must meet to reach it, its children and its command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

public class ArgumentBuilder<S> {
    private final String name;
    private final StringArgumentType type;
    private final Map<String, ArgumentBuilder<S>> children = new LinkedHashMap<>();
    private ToIntFunction<CommandContext<S>> command;
    private Predicate<S> requirement = source -> true;

    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.put(child.name, child);
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    // Runs words[i..] through this node's children and gives the result of the command they end on.
    public int execute(String[] words, int i, S source, Map<String, String> arguments) {
        if (i == words.length) {
            if (command == null) throw new IllegalArgumentException("Incomplete command");
            return command.applyAsInt(new CommandContext<>(source, arguments));
        }
        for (ArgumentBuilder<S> child : children.values()) {
            if (!child.requirement.test(source)) continue;
            // An unknown or incomplete command throws IllegalArgumentException here, where
            // Brigadier throws CommandSyntaxException.
            if (child.type == null ? child.name.equals(words[i]) : child.type.matches(words[i])) {
                if (child.type != null) arguments.put(child.name, words[i]);
                return child.execute(words, i + 1, source, arguments);
            }
        }
        throw new IllegalArgumentException("Unknown command");
    }
}
