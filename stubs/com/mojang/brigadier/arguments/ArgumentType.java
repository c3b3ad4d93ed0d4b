// Stand-in for Brigadier (Mojang's command library): parses one argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;

    /** Takes the rest of the line instead of one word. */
    default boolean greedy() {
        return false;
    }

    /** Brigadier's bound check and its message. */
    static <N extends Comparable<N>> N within(String kind, N value, N min, N max) throws CommandSyntaxException {
        if (value.compareTo(min) < 0) throw new CommandSyntaxException(kind + " must not be less than " + min + ", found " + value);
        if (value.compareTo(max) > 0) throw new CommandSyntaxException(kind + " must not be more than " + max + ", found " + value);
        return value;
    }
}
