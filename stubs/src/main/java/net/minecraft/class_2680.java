// Stand-in for the game's BlockState: a state of its block.
package net.minecraft;

public record class_2680(class_2248 block) {
}
