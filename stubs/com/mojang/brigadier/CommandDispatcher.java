// Stand-in for Brigadier (Mojang's command library): the command tree and its parser.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Words split on spaces; a literal matches its word, an argument parses it (a greedy one the rest). */
    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split(" +");
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = root;
        for (int i = 0; i < words.length; i++) {
            CommandNode<S> next = null;
            CommandSyntaxException error = null;
            CommandNode<S> literal = node.children.get(words[i]);
            if (literal != null && literal.type == null && literal.requirement.test(source)) next = literal;
            // Among argument children the first that parses is kept, with no backtracking, unlike
            // Brigadier, which parses each matching branch and keeps the best result.
            for (CommandNode<S> child : node.children.values()) {
                if (next != null) break;
                if (child.type == null || !child.requirement.test(source)) continue;
                String word = child.type.greedy() ? String.join(" ", java.util.Arrays.copyOfRange(words, i, words.length)) : words[i];
                try {
                    context.arguments.put(child.name, child.type.parse(word));
                    next = child;
                    if (child.type.greedy()) i = words.length - 1;
                } catch (CommandSyntaxException e) {
                    if (error == null) error = e;
                }
            }
            if (next == null) throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command: " + input);
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(context);
    }
}
