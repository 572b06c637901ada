/*
 * Drawing step that applies the page's config to its paint settings, sets the paint colour to
 * white and then runs a DrawTask on the same page.
 */
package unnamed;

import android.graphics.Color;

public class DrawPrepareStep implements DrawStep {

    public DrawPrepareStep() {
    }

    @Override
    public void execute(DrawLogger logger, TxtPage page) {
        logger.log("start do DrawPrepare");

        BitmapUtils.logDebug("DrawPrepareTask", "do DrawPrepare");

        TxtConfigInitTask.applyPaintSettings(page.config, page.getPaintInfo(), page.getSettings());
        // Set after applyPaintSettings, so white overrides any colour those settings apply.
        page.getPaintInfo().paint.setColor(Color.WHITE);
        new DrawTask().execute(logger, page);
    }
}
