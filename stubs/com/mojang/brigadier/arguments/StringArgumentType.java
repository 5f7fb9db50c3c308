// Stand-in for brigadier: a one-word string argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType {
    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        // An argument that was not parsed gives null here, unlike brigadier, which throws.
        return context.arguments().get(name);
    }
}
