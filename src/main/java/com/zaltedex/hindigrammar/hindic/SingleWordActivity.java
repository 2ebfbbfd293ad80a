/*
 * Shows one dictionary entry, picked by its srno. The entry has previous, next and share buttons,
 * spoken playback of the word and its meaning, and chips for related entries. onCreate reads the
 * srno from the intent and loads the cached word list, then calls showdata. showdata looks the
 * entry up in that list, or falls back to the dichin table. It then fills the views, shows or
 * hides the previous and next buttons from the table's lowest and highest srno, and has
 * relatedwords rebuild the chips. Previous, next and any chip call showdata again on the same
 * views. The speech engine is stopped on navigation and shut down in onPause and gohome.
 */
package com.zaltedex.hindigrammar.hindic;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.AboutActivity;
import com.zaltedex.hindigrammar.activity.MainActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class SingleWordActivity extends AppCompatActivity {
    MyPersonalData myPersonalData;
    ChipGroup chipGroup;
    WordsModel blogsModel;
    List<WordsModel> wordsModelList;
    TextToSpeech textToSpeech;
    List<WordsModel> pagesList;
    SQLiteDatabase database;
    ImageButton bt1,bt2,bt3;
    /**
     * srno of the entry to show; when the intent carries no "wordid" it is 0.
     */
    int wordid;

    Toolbar toolbar;

    FrameLayout adContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.singleword);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        myPersonalData = new MyPersonalData(this);
        myPersonalData.setAnalytics(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null && getIntent().hasExtra("wordid")) {
            wordid = extras.getInt("wordid");
        } else {
            wordid = 0;
        }
        adContainerView = findViewById(R.id.ad_view_container);
        myPersonalData.showAdaptiveBanner(this, adContainerView, getResources().getString(R.string.ad_unit_id));

        String prefVersion = (this.getResources().getString(R.string.appversion));
        // The cache key includes the app version string, so a version of "5" reads the list stored
        // under "twordslist_5".
        wordsModelList = myPersonalData.getWordsList("twordslist_" + prefVersion);

        showdata(wordid);


    }


    public void showdata(int wordId) {
        Log.d("MIK wordid", wordId + "..");


        bt1 = findViewById(R.id.bt1);
        bt2 = findViewById(R.id.bt2);
        bt3 = findViewById(R.id.bt3);

        Criteria id = new CriteriaID();
        // Returns every cached word whose srno equals wordId. Only the first match is shown.
        List<WordsModel> wordsModel = id.applyFilter(wordId, wordsModelList);
        if (wordsModel != null && wordsModel.size() > 0) {
            blogsModel = wordsModel.get(0);

        } else {
            // The table is used only on a cache miss. If several rows share the srno, the loop
            // keeps the last one.
            database = myPersonalData.openDatabase(this);
            Cursor cursor = database.rawQuery("SELECT * FROM dichin WHERE srno=" + wordId, null);

            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                blogsModel = new WordsModel(cursor.getString(cursor.getColumnIndex("_id")),
                        cursor.getString(cursor.getColumnIndex("srno")),
                        cursor.getString(cursor.getColumnIndex("engword")),
                        cursor.getString(cursor.getColumnIndex("htype")),
                        cursor.getString(cursor.getColumnIndex("hmean")),
                        cursor.getString(cursor.getColumnIndex("engmean")));
            }
            cursor.close();
            database.close();
        }
        // No entry to show: the screen closes.
        if (blogsModel == null) {
            // blogsModel is a field and is not cleared before the lookup. So this branch runs only
            // when no entry has been loaded since the activity started.
            finish();
            return;
        }


        // A one-element final array lets the share lambda read the headword. _id holds the
        // headword text shown at the top and on the chips.
        final String[] owner = new String[1];
        if (blogsModel != null && blogsModel.get_id() != null) {
            owner[0] = blogsModel.get_id();
        } else {
            owner[0] = "";
        }
        String htype = blogsModel.getHtype();
        final String hmean = blogsModel.getHmean();


        // %s becomes the headword and %e is dropped. With headword "water", the text "see %s%e"
        // becomes "see water".
        String smeans = hmean.replace("%s", owner[0]).replace("%e", "");
        ((TextView) findViewById(R.id.textView8)).setText(owner[0]);
        ((TextView) findViewById(R.id.textView3)).setText(htype);
        ((TextView) findViewById(R.id.textView2)).setText(smeans);

        chipGroup = findViewById(R.id.chipGroup);


        bt1.setOnClickListener(v -> {

            if (textToSpeech != null) {
                textToSpeech.stop();
            }
            // Previous and next step by exactly one from the shown entry's srno. parseInt throws
            // if srno is not a plain integer.
            int is = Integer.parseInt(blogsModel.getSrno());

            showdata(is - 1);


        });

        bt3.setOnClickListener(v -> {

            if (textToSpeech != null) {
                textToSpeech.stop();
            }


            int is = Integer.parseInt(blogsModel.getSrno());


            showdata(is + 1);


        });

        // Previous is hidden on the table's first srno and next on its last.
        database = myPersonalData.openDatabase(this);
        // One row comes back, with the table's lowest srno in column 0 and its highest in column
        // 1.
        Cursor ends = database.rawQuery("SELECT MIN(srno), MAX(srno) FROM dichin", null);
        ends.moveToFirst();
        int firstSrno = ends.getInt(0);

        // Visibility is set on every call because the same buttons are reused. With srno 1 to 500,
        // entry 1 hides previous, entry 500 hides next, and any other entry shows both.
        if (firstSrno == wordId) {
            bt1.setVisibility(View.GONE);
        } else {
            bt1.setVisibility(View.VISIBLE);
        }

        int lastSrno = ends.getInt(1);
        ends.close();
        database.close();

        if (lastSrno == wordId) {
            bt3.setVisibility(View.GONE);
        } else {
            bt3.setVisibility(View.VISIBLE);
        }


        // Shares the fixed title, followed by the headword and the meaning on separate lines.
        bt2.setOnClickListener(v -> share("Word from Hindi Grammar App Dictionary", owner[0] + "\n" + smeans));


        // The commas stand between the headword and the meaning part of the spoken text.
        String speakthis = "शब्द है।  " + owner[0] + " , , , , , , , अर्थ है। " + smeans;
        // The engine is kept in a field so that navigation, gohome and onPause can stop it. A tap
        // on the voice button replaces it with voice_control's return value.
        textToSpeech = myPersonalData.texttospeech_fun(speakthis, this.findViewById(R.id.humanvoice));

        this.findViewById(R.id.humanvoice).setOnClickListener(v -> {
            textToSpeech = myPersonalData.voice_control(speakthis, this.findViewById(R.id.humanvoice));

        });

        // Related entries are searched by the shown headword.
        relatedwords(owner[0]);


    }


    public void relatedwords(String charString) {
        Log.d("MIK charString", charString);
        List<WordsModel> relatedList = new ArrayList<>();
        database = myPersonalData.openDatabase(this);
        // The headword is bound as a parameter, but any % or _ inside it still act as LIKE
        // wildcards. The shown entry matches its own _id, so it appears among the chips too.
        String pattern = "%" + charString + "%";
        Cursor cursor = database.rawQuery("SELECT * FROM dichin WHERE _id LIKE ? OR hmean LIKE ? LIMIT 20", new String[]{pattern, pattern});

        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToNext();
            relatedList.add(new WordsModel(cursor.getString(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("srno")),
                    cursor.getString(cursor.getColumnIndex("engword")),
                    cursor.getString(cursor.getColumnIndex("htype")),
                    cursor.getString(cursor.getColumnIndex("hmean")),
                    cursor.getString(cursor.getColumnIndex("engmean"))));
        }
        cursor.close();
        database.close();

        showlist(chipGroup, relatedList);


    }

    private void showlist(ChipGroup chipGroup, List<WordsModel> subjectNameBySubjectId) {

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clears the chips of the previously shown entry before adding new ones.
        chipGroup.removeAllViews();
        // The cap of 20 matches the LIMIT in relatedwords' query.
        for (int i = 0; i < Math.min(subjectNameBySubjectId.size(), 20); i++) {
            final int finalI = i;
            View chipview = inflater.inflate(R.layout.single_chip, chipGroup, false);
            Chip chip = chipview.findViewById(R.id.scip);
            chip.setVisibility(View.VISIBLE);
            chip.setText(subjectNameBySubjectId.get(i).get_id());
            // Each chip gets a fresh generated id, so the group never holds two chips with the
            // same id.
            chip.setId(ViewCompat.generateViewId());
            // Add chips to the group.

            chip.setOnClickListener(view -> showdata(Integer.parseInt(subjectNameBySubjectId.get(finalI).getSrno())));
            chipGroup.addView(chipview);

        }


    }


    /**
     * body becomes the first line, owner follows, and then a store link built from this app's
     * package name.
     */
    public void share(String body, String owner) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name_hin));
        String shareBody = body + "\n" + owner + "\n" + " Find at - " + "\n" + " https://play.google.com/store/apps/details?id=" + getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "How do you want to share?"));


    }

    /**
     * Unlike the previous and next buttons, this shuts the engine down before closing the screen.
     */
    public void gohome() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        finish();
    }

    public void goabout() {
        startActivity(new Intent(this, AboutActivity.class).putExtra("page", "about"));
    }


    /**
     * The message/rfc822 type offers the chooser mail apps. If the chooser cannot be started, a
     * toast is shown instead.
     */
    public void sendmaila() {
        String TO = this.getString(R.string.email);
        Intent emailIntent = new Intent(Intent.ACTION_SEND);


        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{TO});

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from Hindi Grammar App");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");

        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(SingleWordActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();


        }


    }

    public void goappsa() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=pub:sample_dev"));
        startActivity(intent);
    }

    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    /**
     * home_button opens MainActivity on top of this screen. android.R.id.home is the toolbar's up
     * arrow, enabled in onCreate, and calls gohome. Unmatched ids go to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.home_button:
                startActivity(new Intent(SingleWordActivity.this, MainActivity.class));
                return true;
            case R.id.about:
                goabout();
                return true;
            case R.id.apps:
                goappsa();

                return true;

            case R.id.contact:
                sendmaila();
                return true;


            case android.R.id.home:
                gohome();
                return true;


        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Releases the engine whenever the screen leaves the foreground. The field keeps its
     * reference.
     */
    public void onPause() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onPause();
    }


    /**
     * A filter that selects words from a list by a numeric id.
     */
    public interface Criteria {

        List<WordsModel> applyFilter(int subid, List<WordsModel> coursesDetails);
    }

    public class CriteriaID implements Criteria {
        @Override
        public List<WordsModel> applyFilter(int subid, List<WordsModel> words) {
            List<WordsModel> courseDetailsFiltered = new ArrayList<>();
            for (WordsModel courseesDetail : words) {
                if (subid == Integer.parseInt(courseesDetail.getSrno())) {
                    courseDetailsFiltered.add(courseesDetail);
                }
            }
            return courseDetailsFiltered;
        }
    }
}
