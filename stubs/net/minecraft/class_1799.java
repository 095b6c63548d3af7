// Stand-in for the game's item stack: an item and a count; air or a count of 0 is empty.
package net.minecraft;

public class class_1799 {
    private static final class_1792 AIR = class_7923.field_41178.method_63535(class_2960.method_60654("minecraft:air"));
    public static final class_1799 field_8037 = new class_1799(AIR, 0);

    private final class_1792 item;
    private final int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == AIR || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }
}
