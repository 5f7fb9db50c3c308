// Stand-in for Minecraft's SoundEvents: a sound is its name here.
package net.minecraft;

public final class class_3417 {
    public static final String field_15152 = "field_15152";
}
