// Stand-in for the game's FallingBlockEntity: a block state falling as an entity.
package net.minecraft;

public class class_1540 extends class_1297 {
    private final class_2680 blockState;

    private class_1540(class_1937 world, class_2680 blockState) {
        super(class_1299.FALLING_BLOCK, world);
        this.blockState = blockState;
    }

    /** A falling block of that state, at the middle of pos, added to the world in place of the block there. */
    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
        class_1540 falling = new class_1540(world, state);
        world.removeBlock(pos);
        falling.method_5814(pos.x() + 0.5, pos.y(), pos.z() + 0.5);
        world.method_8649(falling);
        return falling;
    }

    public class_2680 getBlockState() {
        return blockState;
    }
}
