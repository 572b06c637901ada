/*
 * Stand-in for com.bifan.txtreaderlib.ui.HwTxtPlayActivity (TxtReader, not served): the reader
 * screen; it shows the text file of the "FilePath" extra a page at a time, with its page number.
 * Right or down turns to the next page, left or up back. The library's copies in unnamed/ lay the
 * pages out: the reader context (ResourceRecycler) holds the book's paragraphs (one a line of the
 * file), TxtConfigInitTask reads the "TxtConfig" settings and works out the page from the screen
 * size, and ChapterLoader has TextLineBuilder break the paragraphs into the lines of each page.
 */
package com.bifan.txtreaderlib.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

import unnamed.AppConstants;
import unnamed.ChapterLoader;
import unnamed.DrawLogger;
import unnamed.PageLayout;
import unnamed.ResourceRecycler;
import unnamed.StringIndex;
import unnamed.TextChar;
import unnamed.TextLines;
import unnamed.TextSegment;
import unnamed.TextUnit;
import unnamed.TxtConfigInitTask;

public class HwTxtPlayActivity extends Activity implements DrawLogger {

    public final List<String> pages = new ArrayList<>();
    public int page;
    public TextView textView;
    public TextView pageView;
    public ResourceRecycler reader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        textView = new TextView(this);
        root.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        pageView = new TextView(this);
        root.addView(pageView);
        setContentView(root);
        setTitle(getIntent().getStringExtra("FileName"));

        reader = new ResourceRecycler(this);
        reader.request = new StringIndex();
        try {
            for (String line : FileUtils.readLines(new File(getIntent().getStringExtra("FilePath")), StandardCharsets.UTF_8)) {
                reader.request.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        pageView.measure(0, 0);
        reader.loader = new PageLayout();
        reader.loader.width = metrics.widthPixels;
        reader.loader.height = metrics.heightPixels - pageView.getMeasuredHeight();
        new TxtConfigInitTask().init(this, reader);
        // The first page is laid out; each next one starts after the last character of the one before.
        for (TextLines lines = reader.arrayPool.entries[0]; lines != null && lines.size() > 0; lines = reader.arrayPool.entries[0]) {
            StringBuilder text = new StringBuilder();
            TextChar last = null;
            for (TextUnit line : lines.units) {
                for (TextChar c : ((TextSegment) line).chars) {
                    text.append(c.character);
                    last = c;
                }
                text.append('\n');
            }
            pages.add(text.toString());
            new ChapterLoader(last.paragraphIndex, last.charIndex + 1).load(this, reader);
        }

        AppConstants options = reader.getOptions();
        PageLayout layout = reader.loader;
        root.setBackgroundColor(options.backgroundColor);
        textView.setBackground(new BitmapDrawable(getResources(), reader.frameBuffer.bitmap));
        textView.setPadding(layout.leftMargin, layout.topMargin, layout.rightMargin, layout.bottomMargin);
        textView.setTypeface(reader.getDataCache().contentPaint.getTypeface());
        textView.getPaint().setFakeBoldText(options.bold);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, options.textSize);
        textView.setLineHeight((int) layout.rowHeight);
        textView.setFallbackLineSpacing(false);
        textView.setHorizontallyScrolling(true);
        textView.setTextColor(options.textColor);
        pageView.setTextColor(options.textColor);
        pageView.setPadding(layout.leftMargin, 0, layout.rightMargin, 0);
        showPage(0);
    }

    @Override
    public void log(String message) {
        Log.d("HwTxtPlayActivity", message);
    }

    public void showPage(int index) {
        if (index < 0 || index >= pages.size()) {
            return;
        }
        page = index;
        textView.setText(pages.get(index));
        pageView.setText((index + 1) + "/" + pages.size());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            showPage(page + 1);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            showPage(page - 1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        reader.clearResources();
        super.onDestroy();
    }
}
