/*
 * Lists every row of the category table, with three figures that one query computes per row: its
 * number of questions, how many of those have an id above the stored "lastquid", and the sum of
 * its quiz scores. Tapping a row opens the quiz list of that category. The database and the cursor
 * stay open while the list reads from the cursor, and both are closed in onDestroy.
 */
package com.zaltedex.hindigrammar.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.adapter.CategoryAdaptor;
import com.zaltedex.hindigrammar.content_new.quizzes.quiz.QuizListActivityNew;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * The practice-quiz categories of the database: each with its questions, the new ones since the
 * last download, and the score so far.
 */
public class MainCategoryActivity extends AppCompatActivity {
    SQLiteDatabase database;
    Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_quizlist);

        MyPersonalData myPersonalData = new MyPersonalData(this);
        // A new connection for this screen. This activity owns it and closes it in onDestroy.
        database = MyPersonalData.openDatabase(this);
        // The id is bound as a string argument. With no "lastquid" stored, the default
        // Integer.MAX_VALUE marks no question with a smaller id as new.
        String lastquid = String.valueOf(myPersonalData.sharedPref.getInt("lastquid", Integer.MAX_VALUE));
        // IFNULL gives 0 instead of NULL for a category that has no quizscore rows. The three
        // counts are correlated subqueries, run once for each category.
        cursor = database.rawQuery("SELECT category._id, category.catname,"
                + " (SELECT COUNT(*) FROM questions WHERE questions.catid = category._id) AS TotalQu,"
                + " (SELECT COUNT(*) FROM questions WHERE questions.catid = category._id AND questions._id > ?) AS NewQu,"
                + " (SELECT IFNULL(SUM(score), 0) FROM quizscore WHERE quizscore.catid = category._id) AS scoring"
                + " FROM category ORDER BY category._id", new String[]{lastquid});
        ListView listView = findViewById(R.id.categorylist);
        listView.setAdapter(new CategoryAdaptor(this, R.layout.category_one_row, cursor, 0));
        // A row's id is its category._id: the quiz list of that category.
        listView.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, QuizListActivityNew.class).putExtra("catid", (int) id)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return MyPersonalData.menuLinks(this, item, null, super.onOptionsItemSelected(item));
    }

    @Override
    protected void onDestroy() {
        // The cursor is closed before the database it reads from.
        cursor.close();
        database.close();
        super.onDestroy();
    }
}
