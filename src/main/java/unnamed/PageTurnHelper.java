/*
 * Gives page-turn animation code the reader view's size, its page bitmaps and scroll value, a
 * configurable switch duration and a PageAnimation that is created once.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.widget.Scroller;

import com.bifan.txtreaderlib.main.TxtReaderView;

public class PageTurnHelper {
    /**
     * The 400 here is replaced in the constructor by the stored preference, which itself falls
     * back to 400.
     */
    public int switchDuration = 400;
    public ResourceRecycler config;
    public PageAnimation pageAnimation;
    public Path path = new Path();
    public Scroller scroller;
    public TxtReaderView readerView;

    public PageTurnHelper(TxtReaderView txtReaderView, ResourceRecycler txtReaderConfig, Scroller scroller) {
        this.readerView = txtReaderView;
        this.config = txtReaderConfig;
        this.scroller = scroller;
        // Read from the private "TxtConfig" preferences under PAGE_SWITCH_DURATION, so a duration
        // saved there applies to each new helper.
        this.switchDuration = this.config.context.getSharedPreferences("TxtConfig", 0).getInt("PAGE_SWITCH_DURATION", 400);
    }

    public int getViewWidth() {
        return this.readerView.getWidth();
    }

    public int getViewHeight() {
        return this.readerView.getHeight();
    }

    public Bitmap getCurrentPageBitmap() {
        // The bitmaps and the scroll value are passed straight through from readerView without
        // caching.
        return this.readerView.l();
    }

    public Bitmap getNextPageBitmap() {
        return this.readerView.s();
    }

    public float getCurrentScroll() {
        return this.readerView.p();
    }

    public PageAnimation getPageAnimation() {
        // Created on first use and reused afterwards; the check is not synchronized, so it expects
        // calls from a single thread.
        if (this.pageAnimation == null) {
            this.pageAnimation = new PageAnimation();
        }
        return this.pageAnimation;
    }
}
