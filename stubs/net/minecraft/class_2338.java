// Stand-in for Minecraft's BlockPos: a block's x, y and z.
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
    public static class_2338 method_49638(class_243 v) {
        return new class_2338((int) Math.floor(v.field_1352), (int) Math.floor(v.field_1351), (int) Math.floor(v.field_1350));
    }

    public class_2338 method_10086(int up) {
        return new class_2338(method_10263, method_10264 + up, method_10260);
    }
}
