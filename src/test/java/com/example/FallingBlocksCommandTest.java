/*
 * Runs /falling_blocks commands and world ticks through the shared launcher, then checks both the
 * printed replies and what the world holds afterwards. The launcher, its world and the
 * FallingBlocksManager singleton outlive each test, so resetSettings stops the rain, puts every
 * setting and whitelist back and empties the world before each one. Rain is read in two ways:
 * rainKinds parses the per-kind lines that a tick prints, and spawnRound counts the world's
 * entities before and after a single tick.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1540;
import net.minecraft.class_1542;

/**
 * Drives the mod through the launcher, as a player typing commands and ticking the world would.
 */
class FallingBlocksCommandTest extends LauncherTest {
    @BeforeEach
    void resetSettings() throws InterruptedException {
        // Stop comes first, so a test that ended mid-rain leaves the next one inactive, as the
        // status checks expect; the other values are the defaults the tests assume.
        run("/falling_blocks stop", "/falling_blocks whitelist reset", "/falling_blocks speed 1",
                "/falling_blocks chance 1", "/falling_blocks uniform true", "/falling_blocks blockmode falling");
        // Entities left by an earlier test would show up in rainKinds and in the list comparison
        // of rainFallsAroundThePlayerUntilStopped.
        launcher.world.getEntities().clear();
        // blocksDoNotFallOutOfTerrain raises the ground, so it goes back to 64, the player's
        // height.
        launcher.world.groundY = 64;
    }

    /** The kinds of entity that the world holds after a second of rain, as the launcher lists them. */
    private static Set<String> rainKinds() throws InterruptedException {
        // Twenty ticks with the launcher's 50 ms sleeps make about a second; the closing stop
        // leaves the manager inactive for whatever runs next.
        List<String> printed = run("/falling_blocks start", "tick 20", "/falling_blocks stop");
        // Kind lines are the ones indented by two spaces under the total, so '
        // minecraft:item[minecraft:apple] x3' becomes 'minecraft:item[minecraft:apple]'; the
        // 'World holds' line is dropped, and an empty world gives an empty set.
        return printed.stream().filter(line -> line.startsWith("  "))
                .map(line -> line.trim().replaceAll(" x\\d+$", "")).collect(Collectors.toSet());
    }

    /** Checks that a second of rain brings entities of the one kind and none of the other. */
    private static void assertRainHolds(String present, String absent) throws InterruptedException {
        Set<String> kinds = rainKinds();
        // Matching is by prefix, so 'minecraft:item[' stands for an item entity of any item; the
        // set is the failure message.
        assertTrue(kinds.stream().anyMatch(kind -> kind.startsWith(present)), kinds.toString());
        assertTrue(kinds.stream().noneMatch(kind -> kind.startsWith(absent)), kinds.toString());
    }

    /** How many entities one round of spawning adds, the rounds being 200 ms apart. */
    private static int spawnRound() throws InterruptedException {
        int before = launcher.world.getEntities().size();
        // Waiting first lets a full round interval pass since any earlier tick, so the one tick
        // below is due for a round.
        Thread.sleep(200);
        run("/falling_blocks start", "tick", "/falling_blocks stop");
        return launcher.world.getEntities().size() - before;
    }

    @Test
    void startStopAndStatus() throws InterruptedException {
        // Speed is shown to two places, so 1 prints as 1.00.
        assertEquals(List.of("§aFalling blocks activated!", "§6Falling Blocks - Status: §aACTIVE §6| Speed: §e1.00"),
                run("/falling_blocks start", "/falling_blocks status"));
        assertEquals(List.of("§cFalling blocks deactivated!", "§6Falling Blocks - Status: §cINACTIVE §6| Speed: §e1.00"),
                run("/falling_blocks stop", "/falling_blocks status"));
    }

    @Test
    void onlyOperatorsMayRunTheCommand() throws InterruptedException {
        // At level 0 the command's requirement fails, so the dispatcher treats /falling_blocks as
        // an unknown word.
        launcher.permissionLevel = 0;
        List<String> answers = run("/falling_blocks start", "/falling_blocks speed 0.5");
        // Restored before asserting, so a failure does not leave the shared launcher without
        // operator rights for later tests.
        launcher.permissionLevel = 4;
        assertTrue(answers.stream().allMatch(answer -> answer.startsWith("Unknown command")), answers.toString());
        // INACTIVE at speed 1.00 shows that neither refused command reached the manager.
        assertEquals(List.of("§6Falling Blocks - Status: §cINACTIVE §6| Speed: §e1.00"), run("/falling_blocks status"));
    }

    @Test
    void rainFallsAroundThePlayerUntilStopped() throws InterruptedException {
        run("/falling_blocks start", "tick 40");
        // A copy, so spawning into the world later cannot change what the final comparison holds.
        List<class_1297> spawned = new ArrayList<>(launcher.world.getEntities());
        assertTrue(spawned.stream().anyMatch(entity -> entity instanceof class_1540));
        assertTrue(spawned.stream().anyMatch(entity -> entity instanceof class_1542));
        assertTrue(spawned.stream().anyMatch(entity -> entity instanceof class_1309));
        for (class_1297 entity : spawned) {
            // A falling block stands at the middle of its block, up to half a block off each axis.
            assertTrue(Math.hypot(entity.method_23317(), entity.method_23321()) < 128 + 0.71);
            // The player stands at y 64, so heights from 80 up to 140 put entities at y 144 up to
            // 204.
            double height = entity.method_23318() - launcher.player.method_23318();
            assertTrue(height >= 80 && height < 140, "height " + height);
            // Of the entity types, only living mobs fall, and slowly.
            assertTrue(entity instanceof class_1540 || entity instanceof class_1542
                    || entity instanceof class_1309 living && living.getStatusEffects().get(0).effect() == class_1294.field_5906);
        }

        // Half a second of ticks after stop must add nothing; list equality also shows that
        // nothing was removed or reordered.
        run("/falling_blocks stop", "tick 10");
        assertEquals(spawned, launcher.world.getEntities());
    }

    @Test
    void blocksDoNotFallOutOfTerrain() throws InterruptedException {
        // Ground up to above the spawn heights, as a mountain over the player would be
        launcher.world.groundY = 300;
        // Spawn heights reach at most 204, all below ground at 300, so no falling block may appear
        // while items still do.
        assertRainHolds("minecraft:item[", "minecraft:falling_block[");
    }

    @Test
    void speedSetsHowManyFallEachRound() throws InterruptedException {
        // Only the entity whitelist is cut, so each round is counted from blocks, items and the
        // one entity type not named here.
        for (String id : List.of("cow", "zombie", "player", "item", "falling_block")) {
            run("/falling_blocks whitelist entities remove " + id);
        }
        assertEquals(List.of("§eSpeed set to: 0.01"), run("/falling_blocks speed 0.01"));
        // Even at speed 0.01 a round adds one entity, while speed 1 adds six.
        assertEquals(1, spawnRound());
        run("/falling_blocks speed 1");
        assertEquals(6, spawnRound());
    }

    @Test
    void refusedArgumentsChangeNothing() throws InterruptedException {
        List<String> answers = run("/falling_blocks speed 5", "/falling_blocks speed 0", "/falling_blocks chance 1.5",
                "/falling_blocks chance abc", "/falling_blocks uniform yes", "/falling_blocks blockmode rock",
                "/falling_blocks status");
        // None of the first five replies carries the § colour code that every accepted setting
        // prints; the sixth is the mod's own refusal.
        assertTrue(answers.subList(0, 5).stream().noneMatch(answer -> answer.startsWith("§")), answers.toString());
        assertEquals("Invalid mode. Use 'falling' or 'item'.", answers.get(5));
        assertEquals("§6Falling Blocks - Status: §cINACTIVE §6| Speed: §e1.00", answers.get(6));
        FallingBlocksManager manager = FallingBlocksManager.getInstance();
        // Chance 1.0, uniform on and falling mode are the resetSettings values, so the refusals
        // left them untouched.
        assertEquals(1.0f, manager.getSpawnChance());
        assertTrue(manager.isUseUniform());
        assertTrue(manager.isBlocksFallAsFalling());
    }

    @Test
    void chanceZeroSpawnsNothing() throws InterruptedException {
        assertEquals(List.of("§eSpawn chance set to: 0.00"), run("/falling_blocks chance 0"));
        // Nothing spawns, so the tick prints only its total and no kind lines remain.
        assertEquals(Set.of(), rainKinds());
    }

    @Test
    void uniformOffSpawnsNoPlainItems() throws InterruptedException {
        assertEquals(List.of("§eUniform spawn set to: OFF"), run("/falling_blocks uniform false"));
        assertRainHolds("minecraft:falling_block[", "minecraft:item[");
    }

    @Test
    void blockModeSetsHowBlocksFall() throws InterruptedException {
        // With uniform off, falling mode brings no item entity (see uniformOffSpawnsNoPlainItems),
        // so the item check below depends on the block mode alone.
        run("/falling_blocks uniform false");
        // The mode word is matched regardless of case, so Item is taken as item.
        assertEquals(List.of("§eBlock mode: item drops"), run("/falling_blocks blockmode Item"));
        assertRainHolds("minecraft:item[", "minecraft:falling_block[");

        // entity is accepted as a word for falling mode.
        assertEquals(List.of("§eBlock mode: falling entities"), run("/falling_blocks blockmode entity"));
        // Items from the first second of rain would otherwise fail the absence check.
        launcher.world.getEntities().clear();
        assertRainHolds("minecraft:falling_block[", "minecraft:item[");
    }

    @Test
    void whitelistsDecideWhatFallsAndIdsAreNormalised() throws InterruptedException {
        // Mixed case and the minecraft: prefix still remove the ids, so ids are normalised before
        // lookup; air is one of the five default blocks.
        for (String id : List.of("air", "STONE", "minecraft:dirt", "Gravel", "sand")) {
            run("/falling_blocks whitelist blocks remove " + id);
        }
        for (String id : List.of("air", "stone", "dirt", "sand", "gravel", "apple", "diamond")) {
            run("/falling_blocks whitelist items remove " + id);
        }
        // Five of the six entity types are removed; pig is not named and keeps falling.
        for (String id : List.of("cow", "zombie", "player", "item", "falling_block")) {
            run("/falling_blocks whitelist entities remove " + id);
        }
        // The reply echoes the id as typed, while the rain below shows the normalised ids
        // minecraft:sand and minecraft:apple.
        assertEquals(List.of("§aAdded block to whitelist: Sand", "§aAdded item to whitelist: Minecraft:Apple"),
                run("/falling_blocks whitelist blocks add Sand", "/falling_blocks whitelist items add Minecraft:Apple"));
        // Sand comes as a falling block because block mode is falling, and apple comes as an item.
        assertEquals(Set.of("minecraft:falling_block[minecraft:sand]", "minecraft:item[minecraft:apple]", "minecraft:pig"),
                rainKinds());

        assertEquals(List.of("§aWhitelist reset to all blocks, items and entities."), run("/falling_blocks whitelist reset"));
        FallingBlocksManager manager = FallingBlocksManager.getInstance();
        // The reset restores 5 blocks, 7 items and 6 entity types, the same lists the removal
        // loops above emptied.
        assertEquals(List.of(5, 7, 6), List.of(manager.getWhitelistCount(FallingBlocksManager.WhitelistCategory.BLOCKS),
                manager.getWhitelistCount(FallingBlocksManager.WhitelistCategory.ITEMS),
                manager.getWhitelistCount(FallingBlocksManager.WhitelistCategory.ENTITIES)));
    }
}
