// Stand-in for the game's ButtonWidget: a labelled box that runs its action when pressed.
package net.minecraft;

import java.util.function.Consumer;

/**
 * Draws a flat grey box with its centred label, not the game's textured button.
 */
public class class_4185 {
    private class_2561 label;
    private final Consumer<class_4185> onPress;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    private class_4185(Builder builder) {
        this.label = builder.label;
        this.onPress = builder.onPress;
        this.x = builder.x;
        this.y = builder.y;
        this.width = builder.width;
        this.height = builder.height;
    }

    public static Builder method_46430(class_2561 label, Consumer<class_4185> onPress) {
        return new Builder(label, onPress);
    }

    public String getLabel() {
        return label.getString();
    }

    public void method_25355(class_2561 label) {
        this.label = label;
    }

    public void press() {
        onPress.accept(this);
    }

    void render(class_332 context, class_327 textRenderer) {
        context.method_25294(x, y, x + width, y + height, 0xFF404040);
        context.method_25300(textRenderer, label.getString(), x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    public static class Builder {
        private final class_2561 label;
        private final Consumer<class_4185> onPress;
        /**
         * Bounds start at zero here; the game's builder defaults to 150 by 20.
         */
        private int x;
        private int y;
        private int width;
        private int height;

        private Builder(class_2561 label, Consumer<class_4185> onPress) {
            this.label = label;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(this);
        }
    }
}
