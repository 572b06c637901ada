package unnamed;

import android.graphics.Color;

/**
 * The text reader's settings: TxtConfigInitTask reads them from the "TxtConfig" preferences.
 */
public class AppConstants {
    public static final int defaultSelectedColor = Color.rgb(69, 161, 205);
    public static final int defaultSliderColor = Color.rgb(69, 161, 205);

    public boolean showNote;
    public boolean canPressSelect;
    public int textColor;
    public int textSize;
    public int backgroundColor;
    public int textColor2;
    public int selectedTextColor;
    public int sliderColor;
    public boolean bold;
    public int pageSwitchMode;
    public boolean showSpecialChar;
    public boolean verticalMode;
    /**
     * Lines are broken by TextLineBuilder, or else by DefaultStrategy (ResourceRecycler.getStrategy).
     */
    public boolean useTextLineBuilder = true;
    /**
     * The room that the last line of a page needs in place of a whole line pitch (TextLineBuilder).
     */
    public int ellipsisWidth;
}
