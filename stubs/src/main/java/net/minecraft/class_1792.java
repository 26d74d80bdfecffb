// Stand-in for the game's Item: known by its registry id.
package net.minecraft;

public class class_1792 {
}
