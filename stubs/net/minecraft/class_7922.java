// Stand-in for the game's registry: holds no list of the game's values, but makes one value per identifier on first ask.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_7922<T> {
    private final Map<String, T> values = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final Supplier<T> factory;

    public class_7922(Supplier<T> factory) {
        this.factory = factory;
    }

    public T method_63535(class_2960 id) {
        return values.computeIfAbsent(id.toString(), key -> {
            T value = factory.get();
            ids.put(value, id);
            return value;
        });
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }
}
