// Stand-in for Minecraft's CommandManager: builders of literal and argument nodes.
package net.minecraft;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.tree.CommandNode;

public final class class_2170 {
    public static CommandNode<class_2168> method_9247(String literal) {
        return new CommandNode<>(literal, false);
    }

    public static CommandNode<class_2168> method_9244(String name, StringArgumentType type) {
        return new CommandNode<>(name, true);
    }
}
