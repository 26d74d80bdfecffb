// Stand-in for the game's TextRenderer, handed to text drawing.
package net.minecraft;

public class class_327 {
}
