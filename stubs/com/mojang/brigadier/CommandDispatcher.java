// Stand-in for brigadier: holds the command tree and runs typed command lines through it.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", false);

    public CommandNode<S> register(CommandNode<S> command) {
        root.then(command);
        return command;
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    /** Literals are matched before arguments; a node whose requirement refuses the source is not there for it. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, String> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            if (node.redirect != null) node = node.redirect;
            CommandNode<S> next = null;
            for (CommandNode<S> child : node.children.values()) {
                if ((child.argument || child.name.equals(word)) && child.requirement.test(source)
                        && (next == null || next.argument && !child.argument)) next = child;
            }
            // Every failure gives this one message here, whereas brigadier throws its own built-in
            // exceptions that tell an unknown command from a bad argument.
            if (next == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            if (next.argument) arguments.put(next.name, word);
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
