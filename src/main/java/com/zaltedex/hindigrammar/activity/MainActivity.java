package com.zaltedex.hindigrammar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.content_new.chapters.ChaptersListActivity;
import com.zaltedex.hindigrammar.content_new.quizzes.QuizChaptersListActivity;
import com.zaltedex.hindigrammar.alerts.AlertListActivity;
import com.zaltedex.hindigrammar.hindic.WordsListActivity;
import com.zaltedex.hindigrammar.updates.PagesListActivity;

/**
 * The home screen: one entry for each part of the course, and the overflow menu.
 */
public class MainActivity extends AppCompatActivity {
    MyPersonalData myPersonalData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        myPersonalData = new MyPersonalData(this);
    }

    /** The entries' onClick: each opens its part. */
    public void openPart(View view) {
        int id = view.getId();
        Class<?> part = null;
        if (id == R.id.card9) {
            part = MainCategoryActivity.class;
        } else if (id == R.id.card1) {
            part = ChaptersListActivity.class;
        } else if (id == R.id.card3) {
            part = QuizChaptersListActivity.class;
        } else if (id == R.id.card5) {
            part = WordsListActivity.class;
        } else if (id == R.id.button10) {
            part = PagesListActivity.class;
        } else if (id == R.id.button11) {
            part = AlertListActivity.class;
        }
        if (part != null) {
            startActivity(new Intent(this, part));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return myPersonalData.menuLinks(this, item, null, super.onOptionsItemSelected(item));
    }
}
