// Stand-in for Minecraft's World; class_3218 holds the state.
package net.minecraft;

public class class_1937 {
}
