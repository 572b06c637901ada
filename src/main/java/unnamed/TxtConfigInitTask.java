/*
 * Prepares the text reader before a book is paged. init copies display options from the TxtConfig
 * shared preferences into the recycler's options. It then recreates the frame bitmap at the page
 * size in the background color and derives column width, row height and lines per page. After that
 * it resets the margins and gaps to fixed values and applies the options to the paints. Last, it
 * starts a ChapterLoader at the saved chapter's start index and offset, or at 0 and 0 when there
 * is no chapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

public class TxtConfigInitTask implements DrawStep {
    /**
     * Sets size, color, left alignment and anti-aliasing on the content, note, title and slider
     * paints; the three text paints share one text size.
     */
    public static void applyPaintSettings(Context context, TextPaints loader, AppConstants option) {
        loader.contentPaint.setTextSize(option.textSize);
        loader.contentPaint.setFakeBoldText(option.bold);
        loader.contentPaint.setTextAlign(Paint.Align.LEFT);
        loader.contentPaint.setColor(option.textColor);
        loader.contentPaint.setAntiAlias(true);
        loader.notePaint.setTextSize(option.textSize);
        loader.notePaint.setColor(option.textColor2);
        loader.notePaint.setTextAlign(Paint.Align.LEFT);
        loader.notePaint.setAntiAlias(true);
        loader.titlePaint.setTextSize(option.textSize);
        loader.titlePaint.setColor(option.selectedTextColor);
        loader.titlePaint.setTextAlign(Paint.Align.LEFT);
        loader.titlePaint.setAntiAlias(true);
        loader.sliderPaint.setColor(option.sliderColor);
        loader.sliderPaint.setAntiAlias(true);

        loader.contentPaint.setFakeBoldText(option.bold);
        // Cleared on every call so that a typeface loaded in vertical mode does not stay on the
        // content paint after vertical mode is turned off.
        loader.contentPaint.setTypeface(null);
        if(option.verticalMode){
           Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/text_style.TTF");
           loader.contentPaint.setTypeface(typeface);
        }
    }

    @Override
    public void init(DrawLogger loader, ResourceRecycler recycler) {
        DisplayUtil.logInfo("TxtConfigInitTask","do TxtConfigInit");
        loader.log("start init settings in TxtConfigInitTask");
        AppConstants options =recycler.getOptions();
        Context context = recycler.mainContext;
        // Each option falls back to the default given here when its preference key is absent.
        options.showNote = context.getSharedPreferences("TxtConfig", Context.MODE_PRIVATE)
                .getBoolean("IS_SHOW_NOTE", true);
        options.canPressSelect = recycler.mainContext.getSharedPreferences("TxtConfig", Context.MODE_PRIVATE)
                .getBoolean("CAN_PRESS_SELECT", true);
        options.textColor = recycler.mainContext.getSharedPreferences("TxtConfig", Context.MODE_PRIVATE)
                .getInt("TEXT_COLOR", -16777216);
        options.textSize = recycler.mainContext.getSharedPreferences("TxtConfig", Context.MODE_PRIVATE)
                .getInt("TEXT_SIZE ", 30);
        options.backgroundColor = recycler.mainContext.getSharedPreferences("TxtConfig", Context.MODE_PRIVATE)
                .getInt("BACKGROUND_COLOR", -1);
        options.textColor2 = recycler.mainContext.getSharedPreferences("TxtConfig", Context.MODE_PRIVATE)
                .getInt("TEXT_COLOR", -16777216);
        options.selectedTextColor =  recycler.mainContext.getSharedPreferences("TxtConfig", Context.MODE_PRIVATE)
                .getInt("SELECTED_TEXT_COLOR",AppConstants.defaultSelectedColor);
        options.sliderColor =  recycler.mainContext.getSharedPreferences("TxtConfig", Context.MODE_PRIVATE)
                .getInt("SLIDER_COLOR",AppConstants.defaultSliderColor);
        options.bold =  recycler.mainContext.getSharedPreferences("TxtConfig", Context.MODE_PRIVATE)
                .getBoolean("BOLD ", false);
        int pageSwitchMode =  recycler.mainContext.getSharedPreferences("TxtConfig", Context.MODE_PRIVATE)
                .getInt("PAGE_SWITCH_SYPE_MODE ", 1);
        // Unknown switch modes fall back to mode 1
        options.pageSwitchMode = pageSwitchMode != 1 && pageSwitchMode != 2 && pageSwitchMode != 3 ? 1 : pageSwitchMode;
        options.showSpecialChar =  recycler.mainContext.getSharedPreferences("TxtConfig", Context.MODE_PRIVATE)
                .getBoolean("SHOW_SPECIAL_CHAR ", true);
        options.verticalMode =  recycler.mainContext.getSharedPreferences("TxtConfig", Context.MODE_PRIVATE)
                .getBoolean("PAGE_VERTICAL_MODE ",false);
         recycler.mainContext.getSharedPreferences("TxtConfig", Context.MODE_PRIVATE)
                .getInt("PAGE_SWITCH_DURATION",400);

        // The previous frame bitmap is recycled before it is replaced, which frees its pixels.
        if ( recycler.frameBuffer.bitmap != null) {
             recycler.frameBuffer.bitmap.recycle();
        }
        PageLayout pageConfig =  recycler.loader;
        int width =pageConfig.width;
        int height = pageConfig .height;
         recycler.frameBuffer.bitmap = DisplayUtil.createBitmap(options.backgroundColor, width, height);
         pageConfig = recycler.loader;
        // Height of one line is the line gap plus the text size. It uses the gap and margins still
        // in place before the resets below.
        final float lineHgithOriginal = (pageConfig.lineGap + recycler.getOptions().textSize);
        if(!recycler.getOptions().verticalMode){
            pageConfig.columnWidth = pageConfig.width - pageConfig.leftMargin-pageConfig.topMargin;
            pageConfig.rowHeight = lineHgithOriginal;
            int totalHeight = pageConfig.height- pageConfig.rightMargin - pageConfig.bottomMargin;
            // For example, height 800 with margins 20 leaves 760. With text size 30 and gap 30
            // this gives (760-30-2)/60+1, which is 12+1, so 13 lines.
            pageConfig.linesPerPage =(totalHeight-recycler.getOptions().textSize-2)  / (int) lineHgithOriginal + 1;
        }else{
            // In vertical mode each line is a column, so the line height becomes the column width
            // and lines per page are counted across the width.
            pageConfig.columnWidth =  lineHgithOriginal;
            pageConfig.rowHeight = pageConfig.height-pageConfig.rightMargin-pageConfig.bottomMargin;
            int totalWidth = pageConfig.width- pageConfig.leftMargin;
            // For example, width 600 with margins 20, text size 30 and gap 30 gives
            // (580-20-30-2)/60+1, which is 8+1, so 9 lines.
            pageConfig.linesPerPage =(totalWidth-pageConfig.topMargin-recycler.getOptions().textSize-2) /(int) lineHgithOriginal + 1;
        }
        // These resets happen after the sizes above were computed. The sizes therefore used the
        // previous values, and only a later init uses these.
        pageConfig.leftMargin = 20;
        pageConfig.lineGap = 30;
        pageConfig.topMargin = 20;
        pageConfig.rightMargin = 20;
        pageConfig.bottomMargin = 20;
        pageConfig.paragraphGap = 20;

        int pos = 0;
        int charOffset = 0;
        ChapterInfo decoder = recycler.decoder;
        // With no chapter, loading starts at index 0 and offset 0.
        if (decoder != null) {
            pos = decoder.startIndex;
            charOffset = decoder.startOffset;
        }
        // Paints are applied only after the options have been read from preferences, so they
        // reflect the loaded values.
        applyPaintSettings(recycler.mainContext, recycler.getDataCache(), recycler.getOptions());

        // The chapter load starts last, once options, bitmap, layout and paints are ready.
        ChapterLoader loader2 = new ChapterLoader(pos, charOffset);
        loader2.load(loader, recycler);
    }
}
