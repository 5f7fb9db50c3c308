// Stand-in for Minecraft's ParticleTypes: a particle is its name here.
package net.minecraft;

public final class class_2398 {
    public static final String field_46911 = "field_46911";
}
