package unnamed;

/**
 * How the picture fills the video view. value is what the view and the "scalemod" preference
 * take. next and previous cycle through the modes in this order and wrap around.
 */
public enum ScaleMode {
    /**
     * The video's own aspect ratio, as large as fits.
     */
    ORIGINAL(0),
    /**
     * Stretched to the whole view.
     */
    FULL_SCREEN(1),
    RATIO_16_9(2),
    RATIO_4_3(3);

    public final int value;

    ScaleMode(int value) {
        this.value = value;
    }

    public static ScaleMode next(ScaleMode mode) {
        ScaleMode[] modes = values();
        return modes[(mode.ordinal() + 1) % modes.length];
    }

    public static ScaleMode previous(ScaleMode mode) {
        ScaleMode[] modes = values();
        return modes[(mode.ordinal() + modes.length - 1) % modes.length];
    }
}
