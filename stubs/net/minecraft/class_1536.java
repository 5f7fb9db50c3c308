// Stand-in for Minecraft's FishingBobberEntity: a player's hook that is out.
package net.minecraft;

public class class_1536 {
}
