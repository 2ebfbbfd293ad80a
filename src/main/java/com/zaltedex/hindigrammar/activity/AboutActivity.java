/*
 * Shows the about screen: a toolbar with an Up arrow and a Hindi title, above one text view that
 * holds two about strings rendered as HTML. Menu taps, Up included, go to the shared menu handler.
 */
package com.zaltedex.hindigrammar.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zaltedex.hindigrammar.R;

/**
 * About the app. Callers may pass the extra "page" ("about").
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.about_us_hin);
        TextView textView = findViewById(R.id.textView);
        // The two <br> tags render as a blank line between the two about strings.
        textView.setText(new MyPersonalData(this).showHtml(getString(R.string.about1) + "<br><br>" + getString(R.string.about2)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No home intent is passed, so Up just finishes this screen.
        return MyPersonalData.menuLinks(this, item, null, super.onOptionsItemSelected(item));
    }
}
