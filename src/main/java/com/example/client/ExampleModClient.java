/*
 * Registers a key binding when the client starts, then checks it at the end of every client tick.
 * A press opens BlockRainControlScreen for permitted players, and anyone else gets a chat message
 * saying they are not allowed.
 */
package com.example.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class ExampleModClient implements ClientModInitializer {
    private static class_304 blockRainMenuKey;

    @Override
    public void onInitializeClient() {
        blockRainMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.blockrain.open_menu",
                class_3675.class_307.field_1668,
                344, // right shift
                "key.category.blockrain"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Without both a player and a world there is no one to message or open a screen for,
            // so the tick does nothing, for example on the title screen.
            if (client.field_1724 == null || client.field_1687 == null) return;

            if (blockRainMenuKey.method_1436()) {
                // operators, creative players and single-player may open the menu
                boolean allowed = client.field_1724.method_5687(2)
                        || client.field_1724.method_7337()
                        || client.method_1542();

                if (allowed) {
                    client.method_1507(new BlockRainControlScreen());
                } else {
                    // Players who fail all three checks get this red chat line instead of the
                    // screen.
                    client.field_1724.method_43496(class_2561.method_43470("§cOnly server operators can use Block Rain controls."));
                }
            }
        });
    }
}
