// Stand-in for Minecraft's ItemStack: an item with components and damage.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
    final class_1792 item;
    final Map<class_9331<?>, Object> components = new HashMap<>();
    int damage;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_31574(class_1792 item) {
        return this.item.equals(item);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        return (T) components.get(type);
    }

    public <T> void method_57379(class_9331<T> type, T value) {
        components.put(type, value);
    }

    public void method_7974(int damage) {
        // Damage is stored as given here; Minecraft clamps it between zero and the item's maximum
        // damage.
        this.damage = damage;
    }

    @Override
    public String toString() {
        class_2561 name = method_58694(class_9334.field_49631);
        return item.name() + (name == null ? "" : " named " + name) + " damage " + damage;
    }
}
