/*
 * Stand-in for com.bifan.txtreaderlib.ui.HwTxtPlayActivity (TxtReader, not served): the reader
 * screen; it shows the text file of the "FilePath" extra a page at a time (PAGE_LINES lines),
 * with its page number. Right or down turns to the next page, left or up back.
 */
package com.bifan.txtreaderlib.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class HwTxtPlayActivity extends Activity {

    public static final int PAGE_LINES = 12;

    public final List<String> pages = new ArrayList<>();
    public int page;
    public TextView textView;
    public TextView pageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        textView = new TextView(this);
        textView.setTextColor(Color.WHITE);
        root.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        pageView = new TextView(this);
        pageView.setTextColor(Color.LTGRAY);
        root.addView(pageView);
        setContentView(root);
        setTitle(getIntent().getStringExtra("FileName"));
        try {
            List<String> lines = FileUtils.readLines(new File(getIntent().getStringExtra("FilePath")), StandardCharsets.UTF_8);
            for (int i = 0; i < lines.size(); i += PAGE_LINES) {
                pages.add(String.join("\n", lines.subList(i, Math.min(lines.size(), i + PAGE_LINES))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showPage(0);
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
}
