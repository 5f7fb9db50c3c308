// Stand-in for Minecraft's Hand: field_5808 is the main hand, the only one the host uses.
package net.minecraft;

public enum class_1268 { field_5808 }
