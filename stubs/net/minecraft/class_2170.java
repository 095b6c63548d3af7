// Stand-in for the game's command manager: builds literal and argument nodes.
package net.minecraft;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public class class_2170 {
    public static ArgumentBuilder<class_2168> method_9247(String literal) {
        return new ArgumentBuilder<>(literal, null);
    }

    public static ArgumentBuilder<class_2168> method_9244(String name, StringArgumentType type) {
        return new ArgumentBuilder<>(name, type);
    }

    // Stand-in for the registration environment; only the dedicated server is played here.
    public enum class_5364 {
        DEDICATED
    }
}
