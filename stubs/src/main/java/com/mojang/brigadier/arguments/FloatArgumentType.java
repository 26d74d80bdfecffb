// Stand-in for Brigadier's FloatArgumentType: a number within the argument's bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float minimum;
    private final float maximum;

    private FloatArgumentType(float minimum, float maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static FloatArgumentType floatArg(float min, float max) {
        return new FloatArgumentType(min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(String text) throws CommandSyntaxException {
        float value;
        try {
            // Float.parseFloat also takes forms such as 1e2 or 2f, which Brigadier's reader,
            // limited to digits, '.' and '-', refuses.
            value = Float.parseFloat(text);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected a number, found '" + text + "'");
        }
        if (value < minimum || value > maximum) {
            throw new CommandSyntaxException("Expected a number from " + minimum + " to " + maximum + ", found " + text);
        }
        return value;
    }
}
