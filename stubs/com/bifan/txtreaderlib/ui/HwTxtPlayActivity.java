/*
 * Stand-in for com.bifan.txtreaderlib.ui.HwTxtPlayActivity (TxtReader, not served): the reader
 * screen; it shows the text file of the "FilePath" extra in a scrolling page.
 */
package com.bifan.txtreaderlib.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;

public class HwTxtPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.BLACK);
        String path = getIntent().getStringExtra("FilePath");
        try {
            textView.setText(FileUtils.readFileToString(new File(path), StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
        setTitle(getIntent().getStringExtra("FileName"));
    }
}
