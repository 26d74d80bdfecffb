/*
 * Registers the permission-gated /falling_blocks command tree with Brigadier, and turns each
 * subcommand into a call on the shared FallingBlocksManager singleton followed by a reply to the
 * command source. Brigadier argument types parse and range-check the arguments before any handler
 * runs, and the manager clamps the numbers again on its side. No state is kept here: every handler
 * fetches the singleton when it runs, so a change affects the next spawn round. register has to
 * run against a dispatcher before the command exists at all.
 */
package com.example;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * Stateless holder for the static register method; every setting it changes lives in
 * FallingBlocksManager.
 */
public class FallingBlocksCommand {

    /**
     * Builds the whole tree as one chained expression rooted at the literal falling_blocks. Each
     * then adds a branch, and each executes lambda runs only when the input matches its full path,
     * e.g. /falling_blocks whitelist blocks add stone.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The requires predicate sits on the root node, so it gates every subcommand beneath it
        // and none of the branches needs its own check.
        dispatcher.register(class_2170.method_9247("falling_blocks")
                // Operators only (permission level 2)
                .requires(source -> source.method_9259(2))
                // Start/Stop
                .then(class_2170.method_9247("start")
                        .executes(ctx -> {
                            FallingBlocksManager manager = FallingBlocksManager.getInstance();
                            // This only flips the flag; the manager's tick returns immediately
                            // while the flag is false.
                            manager.setActive(true);
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§aFalling blocks activated!"), false);
                            // Returning 1 reports one successful execution to Brigadier; every
                            // handler in this tree returns the same value.
                            return 1;
                        })
                )
                .then(class_2170.method_9247("stop")
                        .executes(ctx -> {
                            FallingBlocksManager manager = FallingBlocksManager.getInstance();
                            // Stopping does not reset the manager's lastSpawnTime, so after a
                            // later start the first round can run on the very next tick if 200 ms
                            // have already passed.
                            manager.setActive(false);
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§cFalling blocks deactivated!"), false);
                            return 1;
                        })
                )
                // Speed
                .then(class_2170.method_9247("speed")
                        .then(class_2170.method_9244("speed", FloatArgumentType.floatArg(0.01f, 1.0f))
                                .executes(ctx -> {
                                    // floatArg(0.01f, 1.0f) makes Brigadier reject out-of-range
                                    // input such as 2 while parsing, so this handler only sees
                                    // values in that range; setSpeed clamps to the same bounds
                                    // anyway.
                                    float speed = FloatArgumentType.getFloat(ctx, "speed");
                                    FallingBlocksManager manager = FallingBlocksManager.getInstance();
                                    manager.setSpeed(speed);
                                    // %.2f rounds only the displayed text, so 0.125 shows as 0.13
                                    // while the manager keeps the unrounded float.
                                    ctx.getSource().method_9226(() -> class_2561.method_43470("§eSpeed set to: " + String.format("%.2f", speed)), false);
                                    return 1;
                                })
                        )
                )
                // Spawn chance
                .then(class_2170.method_9247("chance")
                        .then(class_2170.method_9244("chance", FloatArgumentType.floatArg(0.0f, 1.0f))
                                .executes(ctx -> {
                                    // Here the lower bound is 0.0 rather than 0.01, so chance 0 is
                                    // accepted. The manager skips a roll when nextFloat exceeds
                                    // the chance, so 0 stops nearly every spawn and 1 lets every
                                    // roll through.
                                    float chance = FloatArgumentType.getFloat(ctx, "chance");
                                    FallingBlocksManager manager = FallingBlocksManager.getInstance();
                                    manager.setSpawnChance(chance);
                                    ctx.getSource().method_9226(() -> class_2561.method_43470("§eSpawn chance set to: " + String.format("%.2f", chance)), false);
                                    return 1;
                                })
                        )
                )
                // Uniform spawn
                .then(class_2170.method_9247("uniform")
                        .then(class_2170.method_9244("state", BoolArgumentType.bool())
                                .executes(ctx -> {
                                    // BoolArgumentType accepts only the words true or false.
                                    boolean state = BoolArgumentType.getBool(ctx, "state");
                                    FallingBlocksManager manager = FallingBlocksManager.getInstance();
                                    // true splits spawns three ways among blocks, items and mobs;
                                    // false leaves out plain items and splits blocks and mobs
                                    // evenly.
                                    manager.setUseUniform(state);
                                    ctx.getSource().method_9226(() -> class_2561.method_43470("§eUniform spawn set to: " + (state ? "ON" : "OFF")), false);
                                    return 1;
                                })
                        )
                )
                // Block mode
                .then(class_2170.method_9247("blockmode")
                        .then(class_2170.method_9244("mode", StringArgumentType.word())
                                .executes(ctx -> {
                                    // Lowercasing makes the match case-insensitive, so FALLING
                                    // selects entity mode too; word() stops at the first space, so
                                    // only one token reaches this check.
                                    String mode = StringArgumentType.getString(ctx, "mode").toLowerCase();
                                    FallingBlocksManager manager = FallingBlocksManager.getInstance();
                                    // Each mode has two aliases: falling or entity set true, and
                                    // item or drop set false.
                                    if (mode.equals("falling") || mode.equals("entity")) {
                                        manager.setBlocksFallAsFalling(true);
                                        ctx.getSource().method_9226(() -> class_2561.method_43470("§eBlock mode: falling entities"), false);
                                    } else if (mode.equals("item") || mode.equals("drop")) {
                                        // With false, spawnFallingBlock creates an item entity
                                        // from the block instead of a falling block entity, so the
                                        // air check on the target position no longer applies.
                                        manager.setBlocksFallAsFalling(false);
                                        ctx.getSource().method_9226(() -> class_2561.method_43470("§eBlock mode: item drops"), false);
                                    } else {
                                        // An unknown word leaves the current mode unchanged and
                                        // sends its text through method_9213 rather than
                                        // method_9226.
                                        ctx.getSource().method_9213(class_2561.method_43470("Invalid mode. Use 'falling' or 'item'."));
                                    }
                                    return 1;
                                })
                        )
                )
                // Whitelist management
                .then(class_2170.method_9247("whitelist")
                        .then(class_2170.method_9247("reset")
                                .executes(ctx -> {
                                    FallingBlocksManager manager = FallingBlocksManager.getInstance();
                                    // This refills all three sets from the registries and discards
                                    // every manual add and remove, including added ids that match
                                    // no registry entry.
                                    manager.resetWhitelists();
                                    ctx.getSource().method_9226(
                                            () -> class_2561.method_43470("§aWhitelist reset to all blocks, items and entities."), false);
                                    return 1;
                                })
                        )
                        .then(class_2170.method_9247("blocks")
                                .then(class_2170.method_9247("add")
                                        .then(class_2170.method_9244("id", StringArgumentType.greedyString())
                                                .executes(ctx -> {
                                                    // greedyString consumes the rest of the input,
                                                    // spaces included, so 'Stone ' can arrive untrimmed;
                                                    // the manager trims it, lowercases it and adds the
                                                    // minecraft: namespace when no colon is present,
                                                    // giving minecraft:stone.
                                                    String id = StringArgumentType.getString(ctx, "id");
                                                    FallingBlocksManager manager = FallingBlocksManager.getInstance();
                                                    // An id that is already present changes nothing,
                                                    // since the set ignores duplicates; blank input is
                                                    // dropped before normalization.
                                                    manager.addBlockToWhitelist(id);
                                                    // The reply echoes the raw argument, not the
                                                    // normalized id, and it is sent even when nothing
                                                    // was added.
                                                    ctx.getSource().method_9226(
                                                            () -> class_2561.method_43470("§aAdded block to whitelist: " + id), false);
                                                    return 1;
                                                })
                                        )
                                )
                                .then(class_2170.method_9247("remove")
                                        .then(class_2170.method_9244("id", StringArgumentType.greedyString())
                                                .executes(ctx -> {
                                                    String id = StringArgumentType.getString(ctx, "id");
                                                    FallingBlocksManager manager = FallingBlocksManager.getInstance();
                                                    // Removal uses the same normalization, so remove
                                                    // Stone takes out minecraft:stone; an id that is not
                                                    // in the set is ignored and the same confirmation
                                                    // still appears.
                                                    manager.removeBlockFromWhitelist(id);
                                                    ctx.getSource().method_9226(
                                                            () -> class_2561.method_43470("§cRemoved block from whitelist: " + id), false);
                                                    return 1;
                                                })
                                        )
                                )
                        )
                        .then(class_2170.method_9247("items")
                                .then(class_2170.method_9247("add")
                                        .then(class_2170.method_9244("id", StringArgumentType.greedyString())
                                                .executes(ctx -> {
                                                    // Item ids go to a separate set from block ids, so
                                                    // changing minecraft:stone here does not touch the
                                                    // block whitelist, and the reverse holds as well.
                                                    String id = StringArgumentType.getString(ctx, "id");
                                                    FallingBlocksManager manager = FallingBlocksManager.getInstance();
                                                    manager.addItemToWhitelist(id);
                                                    ctx.getSource().method_9226(
                                                            () -> class_2561.method_43470("§aAdded item to whitelist: " + id), false);
                                                    return 1;
                                                })
                                        )
                                )
                                .then(class_2170.method_9247("remove")
                                        .then(class_2170.method_9244("id", StringArgumentType.greedyString())
                                                .executes(ctx -> {
                                                    String id = StringArgumentType.getString(ctx, "id");
                                                    FallingBlocksManager manager = FallingBlocksManager.getInstance();
                                                    manager.removeItemFromWhitelist(id);
                                                    ctx.getSource().method_9226(
                                                            () -> class_2561.method_43470("§cRemoved item from whitelist: " + id), false);
                                                    return 1;
                                                })
                                        )
                                )
                        )
                        .then(class_2170.method_9247("entities")
                                .then(class_2170.method_9247("add")
                                        .then(class_2170.method_9244("id", StringArgumentType.greedyString())
                                                .executes(ctx -> {
                                                    // The entity whitelist is only consulted when a mob
                                                    // spawn picks a type; a whitelisted type whose
                                                    // created entity is not a class_1309 is still
                                                    // dropped in spawnFallingMob.
                                                    String id = StringArgumentType.getString(ctx, "id");
                                                    FallingBlocksManager manager = FallingBlocksManager.getInstance();
                                                    manager.addEntityToWhitelist(id);
                                                    ctx.getSource().method_9226(
                                                            () -> class_2561.method_43470("§aAdded entity to whitelist: " + id), false);
                                                    return 1;
                                                })
                                        )
                                )
                                .then(class_2170.method_9247("remove")
                                        .then(class_2170.method_9244("id", StringArgumentType.greedyString())
                                                .executes(ctx -> {
                                                    String id = StringArgumentType.getString(ctx, "id");
                                                    FallingBlocksManager manager = FallingBlocksManager.getInstance();
                                                    manager.removeEntityFromWhitelist(id);
                                                    ctx.getSource().method_9226(
                                                            () -> class_2561.method_43470("§cRemoved entity from whitelist: " + id), false);
                                                    return 1;
                                                })
                                        )
                                )
                        )
                )
                // Status
                .then(class_2170.method_9247("status")
                        .executes(ctx -> {
                            FallingBlocksManager manager = FallingBlocksManager.getInstance();
                            // Status reports only the active flag and the speed; spawn chance,
                            // uniform mode, block mode and whitelist sizes are not shown.
                            String status = manager.isActive() ? "§aACTIVE" : "§cINACTIVE";
                            // Uses the same two-decimal formatting as the speed reply, so the
                            // default 0.05 appears as 0.05.
                            String speed = String.format("%.2f", manager.getSpeed());
                            ctx.getSource().method_9226(
                                    () -> class_2561.method_43470("§6Falling Blocks - Status: " + status + " §6| Speed: §e" + speed), false);
                            return 1;
                        })
                )
        );
    }
}
