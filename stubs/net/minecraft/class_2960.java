// Stand-in for the game's identifier, "namespace:path".
package net.minecraft;

public class class_2960 {
    private final String id;

    private class_2960(String id) {
        this.id = id;
    }

    public static class_2960 method_60654(String id) {
        // Any characters pass here; the game rejects invalid ones.
        return new class_2960(id.contains(":") ? id : "minecraft:" + id);
    }

    @Override
    public String toString() {
        return id;
    }
}
