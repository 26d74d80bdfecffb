// Stand-in for the game's LivingEntity: a mob, with its status effects.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1309 extends class_1297 {
    private final List<class_1293> statusEffects = new ArrayList<>();

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6092(class_1293 effect) {
        return statusEffects.add(effect);
    }

    public List<class_1293> getStatusEffects() {
        return statusEffects;
    }
}
