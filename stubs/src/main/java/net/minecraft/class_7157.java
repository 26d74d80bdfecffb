// Stand-in for the game's CommandRegistryAccess, handed to command registration; unused here.
package net.minecraft;

public class class_7157 {
}
