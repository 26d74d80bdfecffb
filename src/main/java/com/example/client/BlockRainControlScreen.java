/*
 * A client-side control panel for the FallingBlocksManager obtained at construction. method_25426
 * lays out a centered column of buttons whose handlers change the manager's settings and echo the
 * result to the player's chat. method_25420 paints a dark backing panel, and method_25394 draws
 * the title, whitelist counts and a sample item. The screen stores no settings of its own and
 * reads them from the manager every frame, so changes made elsewhere show up on the next render.
 */
package com.example.client;

import com.example.FallingBlocksManager;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class BlockRainControlScreen extends class_437 {
    /**
     * Read by every button handler and by each render call; the screen keeps no copy of any
     * setting.
     */
    private final FallingBlocksManager manager;

    public BlockRainControlScreen() {
        super(class_2561.method_43470("Block Rain Controls"));
        this.manager = FallingBlocksManager.getInstance();
    }

    @Override
    protected void method_25426() {
        final int centerX = this.field_22789 / 2;
        final int panelWidth = 260;
        // A 200-wide button in a 260-wide column gets x = panelX + 30, which is centerX - 100.
        // With height 20 and gap 4, row i sits at y = 46 + 24 * i, so row 8 (Reset Whitelist)
        // lands at y 238.
        final int panelX = centerX - panelWidth / 2;
        final int startY = 46;
        final int buttonWidth = 200;
        final int buttonHeight = 20;
        final int gap = 4;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Toggle Active"), button -> {
            // isActive() is read again after the toggle, so the chat line reports the new state: a
            // press while active prints false.
            manager.setActive(!manager.isActive());
            class_310.method_1551().field_1724.method_43496(
                    class_2561.method_43470("§aBlock Rain active: " + manager.isActive()));
        }).method_46434(panelX + (panelWidth - buttonWidth) / 2, startY, buttonWidth, buttonHeight).method_46431());

        // Start and Stop set fixed values rather than flipping the state, so repeated presses
        // leave it unchanged.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Start"), button -> {
            manager.setActive(true);
            class_310.method_1551().field_1724.method_43496(
                    class_2561.method_43470("§aFalling blocks activated!"));
        }).method_46434(panelX + (panelWidth - buttonWidth) / 2, startY + (buttonHeight + gap) * 1, buttonWidth, buttonHeight).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Stop"), button -> {
            manager.setActive(false);
            class_310.method_1551().field_1724.method_43496(
                    class_2561.method_43470("§cFalling blocks deactivated!"));
        }).method_46434(panelX + (panelWidth - buttonWidth) / 2, startY + (buttonHeight + gap) * 2, buttonWidth, buttonHeight).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Speed +0.10"), button -> {
            // Each press adds 0.1 to whatever the manager holds, and the manager caps it at 1.0.
            manager.setSpeed(manager.getSpeed() + 0.1f);
            // The %.2f format rounds away float drift from repeated 0.1f additions, so a value
            // such as 0.30000001 prints as 0.30.
            class_310.method_1551().field_1724.method_43496(
                    class_2561.method_43470("§eSpeed: " + String.format("%.2f", manager.getSpeed())));
        }).method_46434(panelX + (panelWidth - buttonWidth) / 2, startY + (buttonHeight + gap) * 3, buttonWidth, buttonHeight).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Chance +0.10"), button -> {
            // Math.min keeps the chance at most 1.0: a stored 0.95 becomes 1.05 and is clamped to
            // 1.0, and further presses keep it there.
            manager.setSpawnChance(Math.min(1.0f, manager.getSpawnChance() + 0.1f));
            class_310.method_1551().field_1724.method_43496(
                    class_2561.method_43470("§eChance: " + String.format("%.2f", manager.getSpawnChance())));
        }).method_46434(panelX + (panelWidth - buttonWidth) / 2, startY + (buttonHeight + gap) * 4, buttonWidth, buttonHeight).method_46431());

        // The label shows the state when the buttons are created and, like the chat line, the new
        // value after each click.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Uniform: " + (manager.isUseUniform() ? "ON" : "OFF")), button -> {
            manager.setUseUniform(!manager.isUseUniform());
            // The label is rebuilt on the clicked button itself after the toggle, so it matches
            // the value the chat line reports.
            button.method_25355(class_2561.method_43470("Uniform: " + (manager.isUseUniform() ? "ON" : "OFF")));
            class_310.method_1551().field_1724.method_43496(
                    class_2561.method_43470("§eUniform spawn: " + (manager.isUseUniform() ? "ON" : "OFF")));
        }).method_46434(panelX + (panelWidth - buttonWidth) / 2, startY + (buttonHeight + gap) * 5, buttonWidth, buttonHeight).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Blocks as Falling Entities"), button -> {
            // The two mode buttons set a fixed boolean, true for falling entities and false for
            // item drops, so pressing either one twice changes nothing.
            manager.setBlocksFallAsFalling(true);
            class_310.method_1551().field_1724.method_43496(
                    class_2561.method_43470("§eBlock mode: falling entities"));
        }).method_46434(panelX + (panelWidth - buttonWidth) / 2, startY + (buttonHeight + gap) * 6, buttonWidth, buttonHeight).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Blocks as Item Drops"), button -> {
            manager.setBlocksFallAsFalling(false);
            class_310.method_1551().field_1724.method_43496(
                    class_2561.method_43470("§eBlock mode: item drops"));
        }).method_46434(panelX + (panelWidth - buttonWidth) / 2, startY + (buttonHeight + gap) * 7, buttonWidth, buttonHeight).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset Whitelist"), button -> {
            manager.resetWhitelists();
            class_310.method_1551().field_1724.method_43496(class_2561.method_43470("§aWhitelist reset to all blocks, items and entities."));
        }).method_46434(panelX + (panelWidth - buttonWidth) / 2, startY + (buttonHeight + gap) * 8, buttonWidth, buttonHeight).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), button -> {
            // Close sits outside the column, centered and 100 wide, 28 pixels above the screen's
            // bottom edge.
            this.method_25419();
        }).method_46434(centerX - 50, this.field_22790 - 28, 100, buttonHeight).method_46431());
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        final int panelWidth = 290;
        final int panelHeight = 360;
        // The backing panel is 290 by 360, centered horizontally and running from y 20 to 380; the
        // second rectangle is inset 4 pixels on every side.
        final int panelX = this.field_22789 / 2 - panelWidth / 2;
        final int panelY = 20;

        context.method_25296(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xC0101010, 0xB0101010);
        context.method_25294(panelX + 4, panelY + 4, panelX + panelWidth - 4, panelY + panelHeight - 4, 0x59000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The superclass draws first and the text follows, so the title and info lines appear on
        // top of whatever it paints.
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_25300(this.field_22793, this.field_22785.getString(), this.field_22789 / 2, 30, 0xFFFFFF);

        // The item list is fetched on every frame, so the sample follows whitelist changes without
        // reopening the screen.
        List<String> items = manager.getWhitelistEntries(FallingBlocksManager.WhitelistCategory.ITEMS);
        int infoY = 236;
        // The counts sit at the fixed x 48 on rows 236, 248 and 260, and the sample line follows
        // at 276 after a wider gap.
        context.method_25303(this.field_22793, "Blocks: " + manager.getWhitelistCount(FallingBlocksManager.WhitelistCategory.BLOCKS), 48, infoY, 0xFFFFFF);
        context.method_25303(this.field_22793, "Items: " + manager.getWhitelistCount(FallingBlocksManager.WhitelistCategory.ITEMS), 48, infoY + 12, 0xFFFFFF);
        context.method_25303(this.field_22793, "Entities: " + manager.getWhitelistCount(FallingBlocksManager.WhitelistCategory.ENTITIES), 48, infoY + 24, 0xFFFFFF);
        // An empty item whitelist shows "(none)"; otherwise only the first entry is shown.
        String preview = items.isEmpty() ? "(none)" : items.get(0);
        context.method_25303(this.field_22793, "Sample item: " + preview, 48, infoY + 40, 0xAAAAAA);
    }
}
