// Stand-in for the game's text formatting: the colours the mod uses, by name.
package net.minecraft;

public enum class_124 {
    field_1054("yellow"),
    field_1075("aqua"),
    field_1061("red"),
    field_1060("green");

    private final String name;

    class_124(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Gives the colour's name here; the game gives a formatting code.
        return name;
    }
}
