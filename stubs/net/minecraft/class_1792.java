// Stand-in for Minecraft's Item: a name and how much damage it takes.
package net.minecraft;

public record class_1792(String name, int maxDamage) {
}
