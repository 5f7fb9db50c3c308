// Stand-in for Minecraft's ServerPlayerEntity: a permission level, where it stands and the point it looks at.
package net.minecraft;

public class class_3222 extends class_1657 {
    final class_3218 world;
    int permissionLevel;
    class_243 position = new class_243(0, 0, 0), lookAt = new class_243(0, -1, 0);

    public class_3222(class_3218 world) {
        this.world = world;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public void method_64398(class_2561 message) {
        System.out.println(message.getString());
    }

    public class_3218 method_51469() {
        return world;
    }

    /** Steps from the eye, 1.62 above the feet, towards the point looked at, until a solid block. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        double x = position.field_1352, y = position.field_1351 + 1.62, z = position.field_1350;
        double dx = lookAt.field_1352 - x, dy = lookAt.field_1351 - y, dz = lookAt.field_1350 - z;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        for (double d = 0; d <= maxDistance; d += 0.01) {
            class_243 point = new class_243(x + dx * d / length, y + dy * d / length, z + dz * d / length);
            if (!world.method_22347(class_2338.method_49638(point))) return new class_239(class_239.class_240.field_1332, point);
        }
        return new class_239(class_239.class_240.field_1333, null);
    }
}
