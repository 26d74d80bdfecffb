/*
 * Presses the menu key and the screen's buttons through the shared launcher, and checks that they
 * change the same FallingBlocksManager singleton that commands and ticks use. Key bindings only
 * fire while no screen is open, so closeScreen resets the whitelists and shuts any screen before
 * each test. Tests that swap the client player or server restore them at the end, because later
 * tests in the class share the launcher.
 */
package com.example.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.FallingBlocksManager;
import com.example.LauncherTest;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/**
 * Drives the menu key and the Block Rain Controls screen through the launcher, as a player would.
 */
class ExampleModClientTest extends LauncherTest {
    @BeforeEach
    void closeScreen() throws InterruptedException {
        run("/falling_blocks whitelist reset");
        launcher.client.method_1507(null);
    }

    @Test
    void menuKeyOpensTheScreenForThoseAllowed() throws InterruptedException {
        class_746 owner = launcher.client.field_1724;
        // Key 32 is not the menu key and prints nothing; 344 opens the screen, and the launcher
        // reports the screen change.
        assertEquals(List.of(), run("key 32"));
        assertEquals(List.of("[screen opened: Block Rain Controls]"), run("key 344"));
        assertEquals(List.of("[screen closed]"), run("click Close"));
        // A single-player world with cheats off
        launcher.client.field_1724 = new class_746(output::add, 0, false);
        assertEquals(List.of("[screen opened: Block Rain Controls]", "[screen closed]"), run("key 344", "click Close"));

        MinecraftServer server = launcher.client.integratedServer;
        // With no integrated server, as on a remote server, level 0 is now refused.
        launcher.client.integratedServer = null;
        assertEquals(List.of("§cOnly server operators can use Block Rain controls."), run("key 344"));
        // Without an integrated server, either level 2 or the true flag is enough to open the
        // screen.
        for (class_746 allowed : List.of(new class_746(output::add, 2, false), new class_746(output::add, 0, true))) {
            launcher.client.field_1724 = allowed;
            assertEquals(List.of("[screen opened: Block Rain Controls]", "[screen closed]"), run("key 344", "click Close"));
        }
        launcher.client.field_1724 = owner;
        launcher.client.integratedServer = server;
    }

    @Test
    void buttonsChangeTheManagerThatCommandsAndRainUse() throws InterruptedException {
        FallingBlocksManager manager = FallingBlocksManager.getInstance();
        // Setting speed and chance to 0.5 and removing one block gives the buttons below something
        // visible to change.
        run("/falling_blocks speed 0.5", "/falling_blocks chance 0.5", "/falling_blocks whitelist blocks remove stone", "key 344");
        assertEquals(List.of("§aBlock Rain active: true", "§cFalling blocks deactivated!"), run("click Toggle Active", "click Stop"));
        assertFalse(manager.isActive());
        // Speed and Chance each take 0.5 to 0.60, and Uniform turns the default ON to OFF.
        assertEquals(List.of("§aFalling blocks activated!", "§eSpeed: 0.60", "§eChance: 0.60", "§eUniform spawn: OFF",
                "§eBlock mode: item drops"),
                run("click Start", "click Speed", "click Chance", "click Uniform", "click Blocks as Item Drops"));
        assertFalse(manager.isUseUniform());
        assertFalse(manager.isBlocksFallAsFalling());
        assertEquals(List.of("§eBlock mode: falling entities", "§aWhitelist reset to all blocks, items and entities."),
                run("click Blocks as Falling Entities", "click Reset Whitelist"));
        assertTrue(manager.isBlocksFallAsFalling());
        // Back to 5 after stone was removed, so Reset Whitelist restored the block list.
        assertEquals(5, manager.getWhitelistCount(FallingBlocksManager.WhitelistCategory.BLOCKS));

        // Status shows the speed set by the button; twenty ticks then spawn entities, and stop
        // leaves the manager inactive.
        List<String> shown = run("/falling_blocks status", "tick 20", "/falling_blocks stop");
        assertEquals("§6Falling Blocks - Status: §aACTIVE §6| Speed: §e0.60", shown.get(0));
        assertTrue(shown.get(1).startsWith("World holds") && !shown.get(1).equals("World holds 0 entities"), shown.get(1));
    }

    @Test
    void renderShowsThePanelAndTheWhitelistCounts() throws InterruptedException {
        // The screen must be open for render to draw; removing air and stone leaves 6 items and 4
        // blocks.
        run("key 344", "/falling_blocks whitelist items remove air", "/falling_blocks whitelist blocks remove stone");
        List<String> drawn = run("render");
        // The panel spans x 282 to 572, so its centre is (282 + 572) / 2 = 427, where the title
        // and labels are centred; the fill sits 4 inside each edge.
        assertEquals(List.of("gradient 282,20 to 572,380 #C0101010 to #B0101010", "fill 286,24 to 568,376 #59000000"),
                drawn.subList(0, 2));
        // Ten buttons and the title.
        assertEquals(11, drawn.stream().filter(line -> line.matches("text \".*\" centred on 427,\\d+ #FFFFFF")).count());
        assertTrue(drawn.contains("text \"Block Rain Controls\" centred on 427,30 #FFFFFF"));
        assertEquals(List.of("text \"Blocks: 4\" at 48,236 #FFFFFF", "text \"Items: 6\" at 48,248 #FFFFFF",
                "text \"Entities: 6\" at 48,260 #FFFFFF", "text \"Sample item: minecraft:apple\" at 48,276 #AAAAAA"),
                drawn.subList(drawn.size() - 4, drawn.size()));

        // Removing the last six items empties the list, so the count reads 0 and the sample falls
        // back to (none).
        for (String id : List.of("stone", "dirt", "sand", "gravel", "apple", "diamond")) {
            run("/falling_blocks whitelist items remove " + id);
        }
        drawn = run("render");
        assertEquals(List.of("text \"Items: 0\" at 48,248 #FFFFFF", "text \"Entities: 6\" at 48,260 #FFFFFF",
                "text \"Sample item: (none)\" at 48,276 #AAAAAA"), drawn.subList(drawn.size() - 3, drawn.size()));
    }
}
