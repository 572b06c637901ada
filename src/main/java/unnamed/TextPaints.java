package unnamed;

import android.graphics.Paint;

/**
 * The reader's paints: text, notes, titles and the selection slider (TxtConfigInitTask sets them
 * from the settings).
 */
public class TextPaints {
    public Paint contentPaint = new Paint();
    public Paint notePaint = new Paint();
    public Paint titlePaint = new Paint();
    public Paint sliderPaint = new Paint();
}
