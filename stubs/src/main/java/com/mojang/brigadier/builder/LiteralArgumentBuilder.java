// Stand-in for Brigadier's LiteralArgumentBuilder: a node that matches one fixed word.
package com.mojang.brigadier.builder;

import java.util.List;
import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    /**
     * Brigadier's own builder has no accept; its LiteralCommandNode matches literals.
     */
    @Override
    public boolean accept(List<String> words, Map<String, Object> arguments) {
        if (!words.get(0).equals(literal)) {
            return false;
        }
        words.remove(0);
        return true;
    }
}
