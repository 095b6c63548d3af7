// Stand-in for the game's command source: a player, whose messages are printed.
package net.minecraft;

public class class_2168 {
    private final class_3222 player;

    public class_2168(class_3222 player) {
        this.player = player;
    }

    public void method_45068(class_2561 message) {
        System.out.println(message);
    }

    public class_3222 method_44023() {
        return player;
    }
}
