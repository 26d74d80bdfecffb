// Stand-in for the game's Registries, holding a handful of vanilla blocks, items and entity types.
package net.minecraft;

/**
 * Registers only a few vanilla entries, each block's item under the block's own path.
 */
public class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>();

    static {
        for (String path : new String[] {"air", "stone", "dirt", "sand", "gravel"}) {
            field_41178.register(path, field_41175.register(path, new class_2248()).method_8389());
        }
        field_41178.register("apple", new class_1792());
        field_41178.register("diamond", new class_1792());
        field_41177.register("pig", new class_1299<>(class_1309::new));
        field_41177.register("cow", new class_1299<>(class_1309::new));
        field_41177.register("zombie", new class_1299<>(class_1309::new));
        field_41177.register("player", class_1299.PLAYER);
        field_41177.register("item", class_1299.ITEM);
        field_41177.register("falling_block", class_1299.FALLING_BLOCK);
    }
}
