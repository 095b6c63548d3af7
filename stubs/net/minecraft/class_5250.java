// Stand-in for the game's mutable text: a string and its colour, written as "[colour] string".
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String text;
    private class_124 colour;

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_27692(class_124 colour) {
        this.colour = colour;
        return this;
    }

    @Override
    public String toString() {
        return "[" + colour + "] " + text;
    }
}
