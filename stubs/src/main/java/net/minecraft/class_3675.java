// Stand-in for the game's InputUtil, with the kinds of input that a key binding listens to.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668
    }
}
