// Stand-in for the game's command source: a player with a permission level, whose messages are printed.
package net.minecraft;

public class class_2168 {
    private final class_3222 player;
    private final int level;

    public class_2168(class_3222 player, int level) {
        this.player = player;
        this.level = level;
    }

    public void method_45068(class_2561 message) {
        System.out.println(message);
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3222 method_44023() {
        return player;
    }
}
