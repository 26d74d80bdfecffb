// Stand-in for the game's StatusEffectInstance: an effect with its duration and amplifier.
package net.minecraft;

public record class_1293(class_2960 effect, int duration, int amplifier, boolean ambient, boolean showParticles) {
}
