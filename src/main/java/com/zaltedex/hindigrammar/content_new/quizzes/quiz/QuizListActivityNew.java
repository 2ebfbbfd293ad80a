/*
 * Lists the quizzes of one category from the local SQLCipher database. onCreate reads the
 * category's name, stage and question count in one joined query and turns the count into a number
 * of quizzes. It looks up each quiz's saved score, hands QuizModel rows to QuizAdapter, then
 * closes the database. The list scrolls to the category's stage, or to a passed position, and
 * shows an empty view when there is no full quiz. Home and back both reopen
 * QuizChaptersListActivity as the root of a new task.
 */
package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.AboutActivity;
import com.zaltedex.hindigrammar.activity.MainActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.alerts.QuizItemClickListener;
import com.zaltedex.hindigrammar.content_new.quizzes.QuizChaptersListActivity;

import java.util.ArrayList;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class QuizListActivityNew extends AppCompatActivity {
    /**
     * Filled once in onCreate and shared with the adapter, which reads it for both the count and
     * the rows.
     */
    public final ArrayList<QuizModel> quizzes = new ArrayList<>();
    /**
     * quizScore is scratch space for the loop; stage comes from the category row; position is -1
     * when none was passed.
     */
    public int quizScore, stage, position;
    public FrameLayout adLayout;
    /**
     * Score used for a quiz with no saved row.
     */
    public static final int DEFAULT_VALUE = 0;
    public int catId, questionsPerQuiz;
    public SQLiteDatabase database;
    public MyPersonalData personalData;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityquizlist_new);

        personalData = new MyPersonalData(this);

        adLayout = findViewById(R.id.adLayout);
        personalData.showAdaptiveBanner(this, adLayout, getResources().getString(R.string.Interstitial_Full_details));

        Toolbar toolbar = findViewById(R.id.toolbarquizlistview);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Bundle extras = getIntent().getExtras();
        // The intent must carry extras, or this throws NullPointerException; a missing catid key
        // gives 0.
        catId = extras.getInt("catid");

        if ((getIntent()).hasExtra("position")) {
            position = extras.getInt("position");
        }
        else {
            position = -1;
        }

        questionsPerQuiz = getResources().getInteger(R.integer.questions_per_quiz);

        database = personalData.openDatabase(this);
        listView = findViewById(R.id.listview);
        // The aggregate always yields one row, even for an unknown catid. tq is the integer
        // quotient, so 53 questions at 10 per quiz give 5 quizzes and the last 3 questions are not
        // listed.
        Cursor cursorCategory = database.rawQuery("select category.catname, COUNT(questions._id)/" + questionsPerQuiz + " AS tq, category.stage AS catstage FROM questions INNER JOIN category ON questions.catid=category._id WHERE questions.catid=" + catId, null);
        cursorCategory.moveToFirst();

        // Appends a fixed suffix to the trimmed name; with no matching questions the name is NULL
        // and stays null.
        String cname = cursorCategory.getString(0) != null ? (cursorCategory.getString(0).trim() + " अभ्यास") : cursorCategory.getString(0);
        stage = cursorCategory.getInt(2);

        int tq = cursorCategory.getInt(1);

        cursorCategory.close();
        String quizText;
        // Quiz numbers run from 1 to tq and match realquizid in quizscore.
        for (int i = 1; i <= tq; i++) {
            Cursor cursorQuiz = database.rawQuery("SELECT * FROM quizscore WHERE catid=" + catId + " AND realquizid=" + i + " LIMIT 1", null);
            if (cursorQuiz.moveToFirst()) {
                // Reads the fourth column of quizscore, so this depends on that table's column
                // order.
                quizScore = cursorQuiz.getInt(3);
            }
            else {
                quizScore = DEFAULT_VALUE;
            }
            cursorQuiz.close();
            quizText = cname + " : " + i ;
            quizzes.add(new QuizModel(quizText, i, quizScore));
        }
        QuizAdapter adapter = new QuizAdapter(this, R.layout.rowview, quizzes);
        // Must be set, because QuizAdapter.getView reads this field rather than the constructor
        // list.
        adapter.quizzes = quizzes;
        listView.setAdapter(adapter);

        // Scrolls to the category's stage first, then lets a passed position override it.
        listView.setSelection(stage - 1);

        if (position > -1) {
            listView.setSelection(position);
        }

        listView.setOnItemClickListener(new QuizItemClickListener(this, 1));

        // Closed after every cursor has been closed; nothing after this point reads the database.
        database.close();

        LinearLayout emptyElement = findViewById(R.id.empty);
        // Fewer questions than one full quiz give tq 0 and show the empty view instead of the
        // list.
        if (tq < 1) {
            listView.setVisibility(View.GONE);
            emptyElement.setVisibility(View.VISIBLE);
        }
        else {
            listView.setVisibility(View.VISIBLE);
            emptyElement.setVisibility(View.GONE);
        }

    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home goes back to the chapters list in place of the default up navigation.
        if (id == android.R.id.home) {
            openChaptersList();
            return true;
        }
        else if (id == R.id.action_search) {
            Intent intentHome = new Intent(this, MainActivity.class);
            startActivity(intentHome);
            return true;
        }
        else if (id == R.id.about) {
            Intent intentAbout = new Intent(this, AboutActivity.class);
            startActivity(intentAbout);
            return true;
        }
        else if (id == R.id.rate) {
            // Tries the market scheme first and falls back to the web store page when no app
            // handles it.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:sample_publisher")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=sample_publisher")));
            }
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://search?q=pub:sample_publisher"));
            startActivity(marketIntent);
            return true;
        }
        else if (id == R.id.feedback) {
            // Builds an email to the configured feedback address and offers it through a chooser;
            // with no handler, a toast is shown.
            final Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            String[] to = {getString(R.string.FEEDBACK_EMAIL)};
            emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name));

            emailIntent.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");
            try {
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(this,"There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @SuppressLint("InlinedApi")
    public void openChaptersList() {
        Intent mainIntent = new Intent(this, QuizChaptersListActivity.class);
        mainIntent.putExtra("position", position);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // By default super finishes this activity, and the chapters list is then started in its
        // place.
        super.onBackPressed();
        openChaptersList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
