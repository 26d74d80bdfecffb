/*
 * Holds the single shared configuration and the spawn loop that drops random blocks, items and
 * mobs from the sky around players. tick is the entry point: when active, and when at least 200 ms
 * of wall-clock time have passed, it visits each player in the given world. For each player,
 * spawnRandomBlocksAroundPlayer rolls a number of attempts from the speed, chooses a category for
 * each and hands it to one of three spawn methods. Each spawn method picks a random registry entry
 * that passes the matching string whitelist and places it 80 to 140 blocks above the player and
 * under 128 blocks away horizontally. The whitelists start full from the registries and are edited
 * through normalized id strings.
 */
package com.example;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1540;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * Settings and whitelists are instance fields of the one INSTANCE, so every caller of getInstance
 * sees and changes the same state.
 */
public class FallingBlocksManager {

    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance.
     */
    private static final FallingBlocksManager INSTANCE = new FallingBlocksManager();

    private boolean isActive = false;
    private float speed = 0.05f;
    /**
     * Millisecond timestamp of the last accepted round; because it starts at 0, the first active
     * tick always passes the interval check.
     */
    private long lastSpawnTime = 0;
    /**
     * Minimum gap in milliseconds between spawn rounds, measured with System.currentTimeMillis
     * rather than game ticks.
     */
    private final long SPAWN_INTERVAL = 200;
    private final Random random = new Random();

    // Render distance for spawning blocks (in blocks)
    private static final int RENDER_DISTANCE = 128;

    // Spawn chance (0.0 to 1.0)
    private float spawnChance = 1.0f;

    // Whether to spawn from all three categories (blocks, items, mobs) or only blocks and mobs
    private boolean useUniform = true;

    // Whether blocks should fall as falling block entities (true) or item drops (false)
    private boolean blocksFallAsFalling = true;

    /**
     * Sets of namespaced id strings. LinkedHashSet keeps insertion order, but getWhitelistEntries
     * returns a sorted copy, so callers never see that order.
     */
    private final Set<String> allowedBlocks = new LinkedHashSet<>();
    private final Set<String> allowedItems = new LinkedHashSet<>();
    private final Set<String> allowedEntities = new LinkedHashSet<>();

    private FallingBlocksManager() {
        // Fills all three whitelists, so by default every registered block, item and entity type
        // is allowed.
        resetWhitelists();
    }

    public static FallingBlocksManager getInstance() {
        return INSTANCE;
    }

    public void setActive(boolean active) {
        this.isActive = active;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Clamps to 0.01..1.0, so 5 becomes 1.0 and 0 becomes 0.01; speed sets both the attempts per
     * player and the downward velocity.
     */
    public void setSpeed(float newSpeed) {
        this.speed = Math.max(0.01f, Math.min(newSpeed, 1.0f));
    }

    /**
     * Clamps to 0..1, so -0.5 becomes 0 and 3 becomes 1.
     */
    public void setSpawnChance(float chance) {
        this.spawnChance = Math.max(0.0f, Math.min(chance, 1.0f));
    }

    public float getSpawnChance() {
        return spawnChance;
    }

    public void setUseUniform(boolean useUniform) {
        this.useUniform = useUniform;
    }

    public boolean isUseUniform() {
        return useUniform;
    }

    public void setBlocksFallAsFalling(boolean fall) {
        this.blocksFallAsFalling = fall;
    }

    public boolean isBlocksFallAsFalling() {
        return blocksFallAsFalling;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Each set is cleared before it is refilled, so earlier manual edits do not survive. The ids
     * are the toString of each registry key, the same text that isAllowed later compares against.
     */
    public void resetWhitelists() {
        allowedBlocks.clear();
        for (class_2248 block : class_7923.field_41175) {
            allowedBlocks.add(class_7923.field_41175.method_10221(block).toString());
        }

        allowedItems.clear();
        for (class_1792 item : class_7923.field_41178) {
            allowedItems.add(class_7923.field_41178.method_10221(item).toString());
        }

        allowedEntities.clear();
        for (class_1299<?> entityType : class_7923.field_41177) {
            allowedEntities.add(class_7923.field_41177.method_10221(entityType).toString());
        }
    }

    /**
     * A null block is never allowed; otherwise its registry id is looked up and compared as text.
     */
    public boolean isBlockAllowed(class_2248 block) {
        if (block == null) {
            return false;
        }
        return isAllowed(allowedBlocks, class_7923.field_41175.method_10221(block));
    }

    public boolean isItemAllowed(class_1792 item) {
        if (item == null) {
            return false;
        }
        return isAllowed(allowedItems, class_7923.field_41178.method_10221(item));
    }

    public boolean isEntityAllowed(class_1299<?> entityType) {
        if (entityType == null) {
            return false;
        }
        return isAllowed(allowedEntities, class_7923.field_41177.method_10221(entityType));
    }

    public void addBlockToWhitelist(String id) {
        addToWhitelist(allowedBlocks, id);
    }

    public void addItemToWhitelist(String id) {
        addToWhitelist(allowedItems, id);
    }

    public void addEntityToWhitelist(String id) {
        addToWhitelist(allowedEntities, id);
    }

    public void removeBlockFromWhitelist(String id) {
        removeFromWhitelist(allowedBlocks, id);
    }

    public void removeItemFromWhitelist(String id) {
        removeFromWhitelist(allowedItems, id);
    }

    public void removeEntityFromWhitelist(String id) {
        removeFromWhitelist(allowedEntities, id);
    }

    /**
     * The switch covers all three constants, so it needs no default branch; the result is a new
     * sorted list, so changing it leaves the sets untouched.
     */
    public List<String> getWhitelistEntries(WhitelistCategory category) {
        Set<String> values = switch (category) {
            case BLOCKS -> allowedBlocks;
            case ITEMS -> allowedItems;
            case ENTITIES -> allowedEntities;
        };

        List<String> list = new ArrayList<>(values);
        Collections.sort(list);
        return list;
    }

    /**
     * Counts by building and sorting the full copy, so it costs as much as getWhitelistEntries.
     */
    public int getWhitelistCount(WhitelistCategory category) {
        return getWhitelistEntries(category).size();
    }

    /**
     * lastSpawnTime is shared by every world passed in, so within any 200 ms window only the first
     * call goes on to spawn, and calls for other worlds in that window return early.
     */
    public void tick(class_3218 world) {
        if (!isActive) return;

        long currentTime = System.currentTimeMillis();
        // Example: a last spawn at 1000 and a current time of 1150 give 150 < 200, so nothing
        // happens; at 1200 the round runs and 1200 becomes the new reference.
        if (currentTime - lastSpawnTime < SPAWN_INTERVAL) return;
        // The timestamp is updated before spawning, so a round that spawns nothing still waits a
        // full interval before the next one.
        lastSpawnTime = currentTime;

        // The list is reached through the server behind the world, so it can include players in
        // other worlds; the identity check below keeps only those in this one.
        for (class_3222 player : world.method_8503().method_3760().method_14571()) {
            if (player.method_37908() != world) continue;
            spawnRandomBlocksAroundPlayer(world, player);
        }
    }

    /**
     * The player's coordinates are read once, so every spawn in this round is centered on the same
     * point.
     */
    private void spawnRandomBlocksAroundPlayer(class_3218 world, class_3222 player) {
        double playerX = player.method_23317();
        double playerY = player.method_23318();
        double playerZ = player.method_23321();

        // Spawn multiple entities based on speed
        int count = 1 + (int) (speed * 5);

        // count is 1 + floor(speed * 5): the default 0.05 gives 1, 0.5 gives 3 and 1.0 gives 6
        // attempts per player per round.
        for (int i = 0; i < count; i++) {
            // nextFloat returns values in [0, 1), so chance 1.0 never skips an attempt, and chance
            // 0 skips it unless the roll is exactly 0.
            if (random.nextFloat() > spawnChance) continue;
            if (!useUniform) {
                // 50% chance block, 50% chance mob
                if (random.nextBoolean()) {
                    spawnFallingBlock(world, playerX, playerY, playerZ);
                } else {
                    spawnFallingMob(world, playerX, playerY, playerZ);
                }
            } else {
                // Three categories: blocks, items, mobs
                int category = random.nextInt(3);
                // nextInt(3) yields 0, 1 or 2 with equal odds, so each category gets about a third
                // of the attempts.
                if (category == 0) {
                    spawnFallingBlock(world, playerX, playerY, playerZ);
                } else if (category == 1) {
                    spawnFallingItem(world, playerX, playerY, playerZ);
                } else {
                    spawnFallingMob(world, playerX, playerY, playerZ);
                }
            }
        }
    }

    private void spawnFallingBlock(class_3218 world, double centerX, double centerY, double centerZ) {
        // Angle and distance are drawn independently and uniformly, so spawns cluster toward the
        // player: half land within 64 blocks, which covers only a quarter of the disc's area.
        double angle = random.nextDouble() * Math.PI * 2;
        double distance = random.nextDouble() * RENDER_DISTANCE;
        double x = centerX + Math.cos(angle) * distance;
        double z = centerZ + Math.sin(angle) * distance;
        // Height is 80 to just under 140 above the player's Y coordinate, whatever the terrain.
        double y = centerY + 80 + random.nextDouble() * 60;

        // When the whitelist matches no registered block, the attempt is dropped with no fallback
        // to another category.
        class_2248 block = pickRandomAllowedBlock();
        if (block == null) {
            return;
        }

        class_2680 state = block.method_9564();

        if (blocksFallAsFalling) {
            // Spawn falling block entity, only into air, as it takes the place of the block at pos
            class_2338 pos = new class_2338((int)Math.floor(x), (int)Math.floor(y), (int)Math.floor(z));
            // Coordinates are floored, so x = -0.5 lands in block -1, not 0; when that position is
            // not air, falling stays null and this attempt spawns nothing.
            class_1540 falling = world.method_22347(pos) ? class_1540.method_40005(world, pos, state) : null;
            if (falling != null) {
                double vx = (random.nextDouble() - 0.5) * 0.5;
                // Downward speed is at least 0.2; speed * 0.4 only exceeds that above speed 0.5
                // and reaches 0.4 at 1.0. Horizontal drift on each axis lies in [-0.25, 0.25).
                double vy = -Math.max(0.2, speed * 0.4);
                double vz = (random.nextDouble() - 0.5) * 0.5;
                falling.method_18800(vx, vy, vz);
            }
        } else {
            // Create item drop instead
            class_1799 itemStack = new class_1799(block.method_8389(), 1);
            // The stack comes from block.method_8389() with a count of 1, at the same random
            // position used for falling blocks.
            class_1542 itemEntity = new class_1542(world, x, y, z, itemStack);
            double vx = (random.nextDouble() - 0.5) * 0.5;
            double vy = -Math.max(0.2, speed * 0.4);
            double vz = (random.nextDouble() - 0.5) * 0.5;
            itemEntity.method_18800(vx, vy, vz);
            world.method_8649(itemEntity);
        }
    }

    private void spawnFallingItem(class_3218 world, double centerX, double centerY, double centerZ) {
        double angle = random.nextDouble() * Math.PI * 2;
        double distance = random.nextDouble() * RENDER_DISTANCE;
        double x = centerX + Math.cos(angle) * distance;
        double z = centerZ + Math.sin(angle) * distance;
        double y = centerY + 80 + random.nextDouble() * 60;

        class_1792 item = pickRandomAllowedItem();
        if (item == null) {
            return;
        }

        // Placement and velocity follow the same rules as block drops, but the item is drawn from
        // the item whitelist.
        class_1799 stack = new class_1799(item, 1);
        class_1542 itemEntity = new class_1542(world, x, y, z, stack);
        double vx = (random.nextDouble() - 0.5) * 0.5;
        double vy = -Math.max(0.2, speed * 0.4);
        double vz = (random.nextDouble() - 0.5) * 0.5;
        itemEntity.method_18800(vx, vy, vz);
        world.method_8649(itemEntity);
    }

    /**
     * The mob's position, effect and velocity are all set before method_8649 adds it to the world.
     */
    private void spawnFallingMob(class_3218 world, double centerX, double centerY, double centerZ) {
        double angle = random.nextDouble() * Math.PI * 2;
        double distance = random.nextDouble() * RENDER_DISTANCE;
        double x = centerX + Math.cos(angle) * distance;
        double z = centerZ + Math.sin(angle) * distance;
        double y = centerY + 80 + random.nextDouble() * 60;

        class_1299<?> chosen = pickRandomAllowedEntity();
        if (chosen == null) {
            return;
        }

        class_1297 entity = chosen.method_5883(world);
        // Only class_1309 instances are placed; any other created entity, or a null from
        // method_5883, fails this test and is dropped.
        if (entity instanceof class_1309 living) {
            living.method_5814(x, y, z);
            // The duration is the largest int value and the amplifier is 0.
            living.method_6092(new class_1293(class_1294.field_5906, Integer.MAX_VALUE, 0, false, false));
            double vx = (random.nextDouble() - 0.5) * 0.5;
            // Mobs use the factor 0.3 instead of 0.4, so their fall speed stays at the 0.2 floor
            // until speed passes about 0.67 and reaches 0.3 at 1.0.
            double vy = -Math.max(0.2, speed * 0.3);
            double vz = (random.nextDouble() - 0.5) * 0.5;
            living.method_18800(vx, vy, vz);
            world.method_8649(living);
        }
    }

    /**
     * Streams and filters the whole block registry on every call, so the cost grows with registry
     * size, not whitelist size. Whitelist ids that match no registry entry can never be chosen,
     * and the pick is uniform among the matches.
     */
    private class_2248 pickRandomAllowedBlock() {
        List<class_2248> blocks = class_7923.field_41175.method_10220()
                .filter(this::isBlockAllowed)
                .collect(Collectors.toList());
        if (blocks.isEmpty()) {
            return null;
        }
        return blocks.get(random.nextInt(blocks.size()));
    }

    private class_1792 pickRandomAllowedItem() {
        List<class_1792> items = class_7923.field_41178.method_10220()
                .filter(this::isItemAllowed)
                .collect(Collectors.toList());
        if (items.isEmpty()) {
            return null;
        }
        return items.get(random.nextInt(items.size()));
    }

    private class_1299<?> pickRandomAllowedEntity() {
        List<class_1299<?>> entities = class_7923.field_41177.method_10220()
                .filter(this::isEntityAllowed)
                .collect(Collectors.toList());
        if (entities.isEmpty()) {
            return null;
        }
        return entities.get(random.nextInt(entities.size()));
    }

    /**
     * Keys are compared through toString, so an entry matches only when its text equals the
     * registry id's string exactly, case and namespace included.
     */
    private boolean isAllowed(Set<String> whitelist, Object key) {
        if (key == null) {
            return false;
        }
        return whitelist.contains(key.toString());
    }

    /**
     * Null or blank input returns here, before normalizeId, whose trim call would throw on null.
     */
    private void addToWhitelist(Set<String> whitelist, String value) {
        if (value == null || value.isBlank()) {
            return;
        }
        String normalized = normalizeId(value);
        if (normalized != null) {
            whitelist.add(normalized);
        }
    }

    private void removeFromWhitelist(Set<String> whitelist, String value) {
        if (value == null || value.isBlank()) {
            return;
        }
        String normalized = normalizeId(value);
        if (normalized != null) {
            whitelist.remove(normalized);
        }
    }

    /**
     * Trims, lowercases with Locale.ROOT so the result does not depend on the server locale, and
     * adds minecraft: only when no colon is present: ' Dirt ' becomes minecraft:dirt, while
     * Mod:Thing becomes mod:thing.
     */
    private String normalizeId(String rawValue) {
        String trimmed = rawValue.trim();
        // Still reachable after the isBlank checks: a string made only of control characters such
        // as U+0001 is not blank to isBlank, yet trim reduces it to empty.
        if (trimmed.isEmpty()) {
            return null;
        }
        String lower = trimmed.toLowerCase(Locale.ROOT);
        if (lower.contains(":")) {
            return lower;
        }
        return "minecraft:" + lower;
    }

    /**
     * Selects which of the three whitelist sets getWhitelistEntries and getWhitelistCount read.
     */
    public enum WhitelistCategory {
        BLOCKS,
        ITEMS,
        ENTITIES
    }

}
