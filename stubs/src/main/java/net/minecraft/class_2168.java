// Stand-in for the game's ServerCommandSource: who typed a command; its feedback and errors go
// back to them.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_2168 {
    private final Consumer<String> output;
    private final int permissionLevel;

    public class_2168(Consumer<String> output, int permissionLevel) {
        this.output = output;
        this.permissionLevel = permissionLevel;
    }

    /** Whether who typed it holds at least that operator level (2 runs game commands, 4 is the owner). */
    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        output.accept(feedback.get().getString());
    }

    public void method_9213(class_2561 message) {
        output.accept(message.getString());
    }
}
