/*
 * Shows one page of a quiz: the questions of a category, given by the catid and position extras,
 * listed through QuestionsAdapter. A count query gives the category's total and its name for the
 * toolbar title. The page offset is derived from the position and the per-page size taken from an
 * integer resource. Back only finishes the screen, and menu handling is passed to the helper's
 * menuLinks.
 */
package com.zaltedex.hindigrammar.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.adapter.QuestionsAdapter;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class QuestionsActivity extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * qunumber is never assigned in this class, so it stays 0 and adds nothing to the offset.
     */
    int position,  qunumber, quoffset,  qucount, catid, qucountinquiz, realquizid, countquiz;
    ListView listView;
    String quizname, quiztstring;
    FrameLayout adContainerView;
    MyPersonalData myPersonalData;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quizcategory);
        toolbar = findViewById(R.id.view);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
         myPersonalData= new MyPersonalData(this);
        myPersonalData.setAnalytics(this);
        adContainerView = findViewById(R.id.ad_view_container);
        myPersonalData.showAdaptiveBanner(this,adContainerView,getResources().getString(R.string.ad_unit_id));
        Bundle bundle = getIntent().getExtras();
        // Without a catid extra, catid and position both stay 0.
        if(getIntent().hasExtra("catid")) {
            catid = bundle.getInt("catid");
            position = bundle.getInt("position");
        }
        qucountinquiz=getResources().getInteger(R.integer.qucountquiz);
        SQLiteDatabase database = myPersonalData.openDatabase(this);
        // The query always yields one row; if the category has no questions, the count is 0 and
        // the name column is null, which makes the title "null : 1".
        String qcount = "select COUNT(questions._id), category.catname FROM questions INNER JOIN category ON questions.catid=category._id WHERE questions.catid=" + catid;
        Cursor qucursor = database.rawQuery(qcount, null);
        qucursor.moveToFirst();
        while (!qucursor.isAfterLast()) {
            qucount = qucursor.getInt(0);
            quizname = qucursor.getString(1);
            qucursor.moveToNext();
        }
        qucursor.close();
        // position is zero-based, and the title shows it one-based.
        String quizpositionforprint=String.valueOf(position+1);
        getSupportActionBar().setTitle(quizname+" : " + quizpositionforprint);
        // Integer division: 45 questions at 10 per page give countquiz 4; position 2 then gives
        // quoffset 20 and realquizid 2.
        countquiz=qucount/qucountinquiz;
        quoffset=qucountinquiz*position+qunumber;
        realquizid=countquiz-position;
        quiztstring = quizname + " अभ्यास : " + realquizid;

        listView = findViewById(R.id.listView1);
        // With 10 per page and position 2, this returns at most 10 rows after skipping the first
        // 20 in the category.
        String selectQuery = "SELECT * from questions WHERE questions.catid=" + catid + " LIMIT " + qucountinquiz + " OFFSET "+ quoffset ;
        Cursor cursor = database.rawQuery(selectQuery, null);
        // The adapter reads its rows from the cursor, which stays open for the list.
        QuestionsAdapter adapter = new QuestionsAdapter(this, R.layout.quone, cursor, 0);
        listView.setAdapter(adapter);
        database.close();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Back only finishes this activity, returning to whatever screen opened it.
        gohome();


    }

    public void gohome() {
        finish();

       }

    public void goappsa() {
        try {
            Intent a = new Intent(Intent.ACTION_VIEW);
            // If no app handles the market scheme, the catch opens the web store page instead.
            a.setData(Uri.parse("market://search?q=pub:example_dev"));
            startActivity(a);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=example_dev")));
        }
    }


    public void goabout() {
        Intent a = new Intent(this, AboutActivity.class);
        startActivity(a);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        return myPersonalData.menuLinks(this, item, goHomeIntent() , super.onOptionsItemSelected(item)) ;
    }

    public Intent  goHomeIntent() {
        return null;
    }
}
