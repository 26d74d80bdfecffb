// Stand-in for the game's ItemStack: a count of one item.
package net.minecraft;

public record class_1799(class_1792 item, int count) {
}
