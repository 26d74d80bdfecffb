// Stand-in for the game's MinecraftClient: its player, its world and the open screen, in a window
// of the game's default size.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_1937 field_1687;
    public class_437 screen;
    /** The server run inside the client in single-player, null when playing on a server. */
    public MinecraftServer integratedServer;
    private final class_327 textRenderer = new class_327();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public boolean method_1542() {
        return integratedServer != null;
    }

    /** Opens the screen, sized to the window, or with null closes the open one. */
    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.field_22789 = 854;
            screen.field_22790 = 480;
            screen.field_22793 = textRenderer;
            screen.method_25426();
        }
    }
}
