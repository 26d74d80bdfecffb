// Stand-in for the game and Fabric Loader: starts the mod's entrypoints from fabric.mod.json, sets
// up one server world with a player and a client, and plays lines typed on standard input:
// /<command>, tick [n], key <code>, click <label> and render.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class Launcher {
    public final class_3218 world = new class_3218(new MinecraftServer());
    public final class_3222 player = new class_3222(world);
    public final class_310 client = class_310.method_1551();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Consumer<String> output;
    /** The player's operator level: 4 as the owner of a single-player world with cheats on. */
    public int permissionLevel;

    /** Starts the mod; onServer makes the client player a survival non-operator on a server. */
    public Launcher(boolean onServer, Consumer<String> output) throws Exception {
        this.output = output;
        this.permissionLevel = onServer ? 0 : 4;
        player.method_5814(0, 64, 0);
        world.method_8503().method_3760().method_14571().add(player);
        client.field_1724 = new class_746(output, permissionLevel, false);
        client.integratedServer = onServer ? null : world.method_8503();
        client.field_1687 = world;

        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Each entry is read as a class name and built with its no-argument constructor; Fabric
        // Loader also takes objects with an adapter and a value, as well as fields or methods
        // named after ::, and lets main or client be left out, which here stops the launch with an
        // exception.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        class_2170.class_5364 environment = onServer ? class_2170.class_5364.DEDICATED : class_2170.class_5364.INTEGRATED;
        CommandRegistrationCallback.EVENT.invoke(callback -> callback.register(dispatcher, new class_7157(), environment));
    }

    public static void main(String[] args) throws Exception {
        Launcher launcher = new Launcher(args.length > 0 && args[0].equals("server"), System.out::println);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            launcher.run(line.trim());
        }
    }

    public void run(String line) throws InterruptedException {
        class_437 screenBefore = client.screen;
        String[] words = line.split(" +", 2);
        String rest = words.length > 1 ? words[1] : "";
        if (line.startsWith("/")) {
            try {
                dispatcher.execute(line.substring(1), new class_2168(output, permissionLevel));
            } catch (CommandSyntaxException e) {
                output.accept(e.getMessage());
            }
        } else if (words[0].equals("tick") && rest.matches("\\d*")) {
            int ticks = rest.isEmpty() ? 1 : Integer.parseInt(rest);
            for (int i = 0; i < ticks; i++) {
                Thread.sleep(i == 0 ? 0 : 50);
                // Both events fire one after the other on this single thread, whereas in the game
                // the integrated server ticks its worlds on its own thread, apart from the client
                // tick.
                ServerTickEvents.END_WORLD_TICK.invoke(listener -> listener.onEndTick(world));
                ClientTickEvents.END_CLIENT_TICK.invoke(listener -> listener.onEndTick(client));
            }
            printEntities();
        } else if (words[0].equals("key") && rest.matches("\\d+")) {
            if (client.screen == null) {
                KeyBindingHelper.KEY_BINDINGS.forEach(key -> key.onKey(Integer.parseInt(rest)));
            }
            ClientTickEvents.END_CLIENT_TICK.invoke(listener -> listener.onEndTick(client));
        } else if (words[0].equals("click") && client.screen != null) {
            client.screen.getButtons().stream().filter(button -> button.getLabel().startsWith(rest)).findFirst()
                    .ifPresentOrElse(class_4185::press, () -> output.accept("No button starts with: " + rest));
        } else if (words[0].equals("render") && client.screen != null) {
            client.screen.method_25394(new class_332(output), 0, 0, 0);
        } else if (!line.isEmpty()) {
            output.accept("Unknown line (try /<command>, tick [n], key <code>, or with a screen open click <label>, render): " + line);
        }
        if (client.screen != screenBefore) {
            output.accept(client.screen == null ? "[screen closed]" : "[screen opened: " + client.screen.field_22785.getString() + "]");
        }
    }

    private void printEntities() {
        Map<String, Integer> counts = new TreeMap<>();
        for (class_1297 entity : world.getEntities()) {
            String name = class_7923.field_41177.method_10221(entity.getType()).toString();
            if (entity instanceof class_1540 falling) {
                name += "[" + class_7923.field_41175.method_10221(falling.getBlockState().block()) + "]";
            } else if (entity instanceof class_1542 item) {
                name += "[" + class_7923.field_41178.method_10221(item.getStack().item()) + "]";
            }
            counts.merge(name, 1, Integer::sum);
        }
        output.accept("World holds " + world.getEntities().size() + " entities");
        counts.forEach((name, count) -> output.accept("  " + name + " x" + count));
    }
}
