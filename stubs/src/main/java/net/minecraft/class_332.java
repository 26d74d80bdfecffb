// Stand-in for the game's DrawContext, in place of the renderer: writes each thing drawn as a line
// of text.
package net.minecraft;

import java.util.function.Consumer;

/**
 * Writes each draw call as a text line instead of rendering; text calls ignore the text renderer.
 */
public class class_332 {
    private final Consumer<String> output;

    public class_332(Consumer<String> output) {
        this.output = output;
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        output.accept(String.format("gradient %d,%d to %d,%d #%08X to #%08X", x1, y1, x2, y2, colorTop, colorBottom));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        output.accept(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        output.accept(String.format("text \"%s\" centred on %d,%d #%06X", text, centerX, y, color));
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        output.accept(String.format("text \"%s\" at %d,%d #%06X", text, x, y, color));
    }
}
