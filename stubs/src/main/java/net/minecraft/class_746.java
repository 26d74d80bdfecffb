// Stand-in for the game's ClientPlayerEntity: the local player, who sees chat lines.
package net.minecraft;

import java.util.function.Consumer;

/**
 * Chat goes to a consumer; permission level and creative mode never change.
 */
public class class_746 {
    private final Consumer<String> chat;
    private final int permissionLevel;
    private final boolean creative;

    public class_746(Consumer<String> chat, int permissionLevel, boolean creative) {
        this.chat = chat;
        this.permissionLevel = permissionLevel;
        this.creative = creative;
    }

    public void method_43496(class_2561 message) {
        chat.accept(message.getString());
    }

    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }

    public boolean method_7337() {
        return creative;
    }
}
