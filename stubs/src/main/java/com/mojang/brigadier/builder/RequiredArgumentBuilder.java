// Stand-in for Brigadier's RequiredArgumentBuilder: a node that parses its words with its type and
// keeps the value under its name.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Map;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() {
        return this;
    }

    @Override
    public boolean accept(List<String> words, Map<String, Object> arguments) throws CommandSyntaxException {
        List<String> taken = words.subList(0, type.isGreedy() ? words.size() : 1);
        arguments.put(name, type.parse(String.join(" ", taken)));
        taken.clear();
        return true;
    }
}
