// Stand-in for Minecraft's HitResult: what a ray met, and where.
package net.minecraft;

public record class_239(class_240 method_17783, class_243 method_17784) {
    /** field_1333 is a miss, field_1332 a block hit. */
    public enum class_240 { field_1333, field_1332 }
}
