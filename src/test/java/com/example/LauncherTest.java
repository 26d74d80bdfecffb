package com.example;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;

import net.minecraft.Launcher;

/**
 * Starts the game in single-player through the launcher, once for each test class, and runs lines
 * as a player types them.
 */
public abstract class LauncherTest {
    protected static final List<String> output = new ArrayList<>();
    protected static Launcher launcher;

    @BeforeAll
    static void startGame() throws Exception {
        launcher = new Launcher(false, output::add);
    }

    /** Runs the lines as typed into the launcher and returns what it printed. */
    protected static List<String> run(String... lines) throws InterruptedException {
        output.clear();
        for (String line : lines) {
            launcher.run(line);
        }
        return new ArrayList<>(output);
    }
}
