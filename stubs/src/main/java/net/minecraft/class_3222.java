// Stand-in for the game's ServerPlayerEntity: a player in a world on the server.
package net.minecraft;

public class class_3222 extends class_1309 {
    public class_3222(class_1937 world) {
        super(class_1299.PLAYER, world);
    }
}
