package com.example;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

/**
 * Registers the /falling_blocks command and lets the shared manager spawn the rain on each world tick.
 */
public class ExampleMod implements ModInitializer {
    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                FallingBlocksCommand.register(dispatcher));
        ServerTickEvents.END_WORLD_TICK.register(world -> FallingBlocksManager.getInstance().tick(world));
    }
}
