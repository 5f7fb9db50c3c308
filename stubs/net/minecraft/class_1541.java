// Stand-in for Minecraft's TntEntity: position, fuse and velocity, with no physics and no explosion.
package net.minecraft;

public class class_1541 {
    final double x, y, z;
    int fuse;
    double velocityX, velocityY, velocityZ;

    public class_1541(class_1937 world, double x, double y, double z, Object igniter) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_6967(int fuse) {
        this.fuse = fuse;
    }

    /** Nothing here removes an entity, since nothing explodes. */
    public boolean method_5805() {
        return true;
    }

    public void method_18800(double x, double y, double z) {
        velocityX = x;
        velocityY = y;
        velocityZ = z;
    }

    @Override
    public String toString() {
        return String.format("tnt at %.2f %.2f %.2f fuse %d velocity %.3f %.3f %.3f", x, y, z, fuse, velocityX, velocityY, velocityZ);
    }
}
