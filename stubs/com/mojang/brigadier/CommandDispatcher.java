// Stand-in for Brigadier's CommandDispatcher: parses typed input against the registered tree and runs the matched command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {

    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Walks the tree one node per word (a greedy argument takes the rest) and runs the command of
     * the node reached when the input ends.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        String rest = input.strip();

        while (!rest.isEmpty()) {
            ArgumentBuilder<S, ?> next = null;
            int used = -1;

            for (ArgumentBuilder<S, ?> child : node.getChildren()) {
                used = child.parse(rest, arguments);
                if (used >= 0) {
                    next = child;
                    break;
                }
            }

            if (next == null) {
                throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            }

            node = next;
            rest = rest.substring(used).strip();
        }

        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }

        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
