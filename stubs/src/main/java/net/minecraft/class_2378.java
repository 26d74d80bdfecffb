// Stand-in for the game's Registry: its entries in order of registration, each with its id.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_2378<T> implements Iterable<T> {
    private final Map<T, class_2960> ids = new LinkedHashMap<>();

    public <E extends T> E register(String path, E entry) {
        ids.put(entry, new class_2960("minecraft", path));
        return entry;
    }

    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }

    public Stream<T> method_10220() {
        return ids.keySet().stream();
    }

    @Override
    public Iterator<T> iterator() {
        return ids.keySet().iterator();
    }
}
