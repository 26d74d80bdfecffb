// Stand-in for the game's EntityType: creates entities of its type.
package net.minecraft;

import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_3222> PLAYER = new class_1299<>(null);
    public static final class_1299<class_1297> ITEM = new class_1299<>(class_1297::new);
    public static final class_1299<class_1297> FALLING_BLOCK = new class_1299<>(class_1297::new);

    private final BiFunction<class_1299<T>, class_1937, T> factory;

    public class_1299(BiFunction<class_1299<T>, class_1937, T> factory) {
        this.factory = factory;
    }

    /** A new entity of this type, or null for a type that only the game itself creates. */
    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.apply(this, world);
    }
}
