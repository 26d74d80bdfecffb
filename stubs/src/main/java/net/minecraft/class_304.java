// Stand-in for the game's KeyBinding: counts the presses of its key until they are read.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private final String category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
    }

    /** Called by the game for each key pressed while no screen is open. */
    public void onKey(int keyCode) {
        if (keyCode == code) {
            timesPressed++;
        }
    }

    /** True once for each press not yet read. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
