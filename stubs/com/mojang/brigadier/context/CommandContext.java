// Stand-in for Brigadier (Mojang's command library): the source and parsed arguments of a run.
package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.Map;

public class CommandContext<S> {
    private final S source;
    public final Map<String, Object> arguments = new HashMap<>();

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }

    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        // A wrong or primitive type throws ClassCastException here, unlike Brigadier, which maps
        // primitives and throws IllegalArgumentException.
        return clazz.cast(value);
    }
}
