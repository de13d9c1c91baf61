// Stand-in for Brigadier's ArgumentType: reads one argument value from its text.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {

    /** Reads the value from one word, or from the rest of the input when greedy. */
    T parse(String text) throws CommandSyntaxException;

    default boolean greedy() {
        return false;
    }
}
