// Stand-in for Minecraft's DataComponentType: a key to one kind of value on an item stack.
package net.minecraft;

public final class class_9331<T> {
}
