// Stand-in for the game's ClientPlayerEntity: the local player, who sees chat lines.
package net.minecraft;

import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;

public class class_746 {
    private final Consumer<String> chat;
    private final int permissionLevel;
    private final boolean creative;
    private final MinecraftServer server;

    public class_746(Consumer<String> chat, int permissionLevel, boolean creative, MinecraftServer server) {
        this.chat = chat;
        this.permissionLevel = permissionLevel;
        this.creative = creative;
        this.server = server;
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

    /** The server that the player is connected to, null in single-player. */
    public MinecraftServer method_5682() {
        return server;
    }
}
