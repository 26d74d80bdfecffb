// Stand-in for the game's Screen: a titled view with buttons.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders its buttons after the background.
 */
public class class_437 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public List<class_4185> getButtons() {
        return buttons;
    }

    protected void method_25426() {
    }

    protected void method_37063(class_4185 button) {
        buttons.add(button);
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    /**
     * Draws nothing here, unlike the game, which draws a background.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4185 button : buttons) {
            button.render(context, field_22793);
        }
    }
}
