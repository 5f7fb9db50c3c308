// Stand-in for Minecraft's ServerWorld: a time, the solid blocks from Y -64 to 319, the entities,
// and the particles and sounds made.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class class_3218 extends class_1937 {
    long time;
    final Set<class_2338> blocks = new HashSet<>();
    final List<class_1541> entities = new ArrayList<>();
    final List<String> sounds = new ArrayList<>();
    int particles;

    public long method_8510() {
        return time;
    }

    public int method_31607() {
        return -64;
    }

    public int method_31600() {
        return 319;
    }

    public boolean method_22347(class_2338 pos) {
        return !blocks.contains(pos);
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        return blocks.remove(pos);
    }

    public void method_65096(String particle, double x, double y, double z, int count,
                             double deltaX, double deltaY, double deltaZ, double speed) {
        // Only the count is added up here; position, spread and speed are ignored, whereas
        // Minecraft sends the particles to nearby players.
        particles += count;
    }

    public void method_60511(class_1657 except, double x, double y, double z, String sound,
                             class_3419 category, float volume, float pitch) {
        sounds.add(sound + " at " + x + " " + y + " " + z);
    }

    public boolean method_8649(class_1541 entity) {
        return entities.add(entity);
    }
}
