/*
 * A TextChar whose getTextColor returns the shared accentColor, which is parsed once when the
 * class loads.
 */
package unnamed;

import android.graphics.Color;

public class AccentColorPainter extends TextChar {
    public AccentColorPainter(char character) {
        super(character);
    }

    public static int accentColor;

    static {
        accentColor = Color.parseColor("#45a1cd");
    }

    @Override
    public int getTextColor() {
        return accentColor;
    }
}
