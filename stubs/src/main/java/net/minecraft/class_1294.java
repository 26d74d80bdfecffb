// Stand-in for the game's StatusEffects, naming each effect by its id.
package net.minecraft;

public class class_1294 {
    public static final class_2960 field_5906 = new class_2960("minecraft", "slow_falling");
}
