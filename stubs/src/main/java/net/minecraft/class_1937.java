// Stand-in for the game's World: keeps the entities added to it, above solid ground.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class class_1937 {
    private final List<class_1297> entities = new ArrayList<>();
    private final Set<class_2338> removedBlocks = new HashSet<>();
    /** Below this height the ground is solid. */
    public int groundY = 64;

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    public List<class_1297> getEntities() {
        return entities;
    }

    /** Whether pos holds air: it is above the ground, or its block was taken away. */
    public boolean method_22347(class_2338 pos) {
        return pos.y() >= groundY || removedBlocks.contains(pos);
    }

    void removeBlock(class_2338 pos) {
        removedBlocks.add(pos);
    }
}
