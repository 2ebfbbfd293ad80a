/*
 * Shows one question and its answer from the quans table, chosen by the qunumber id passed in the
 * intent, and reads them aloud on request. The question and answer text is Base64-decoded and
 * rendered as HTML. The previous and next arrows each start a new instance of this activity with
 * the id and the zero-based position pa shifted by one. The number of questions in the subcategory
 * decides whether the next arrow is shown. Back and the toolbar home button stop the speech engine
 * and return to QuestionlistActivity. The menu offers a report mail containing the current
 * question, a store search, About, and a contact mail.
 */
package com.zaltedex.hindigrammar.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.short_questions.quans.QuestionlistActivity;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class QuestionAnswerActivity extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * quid holds the display text "id. question", not the bare id; answer holds the decoded answer
     * before HTML rendering; catname holds the subcategory name.
     */
    String quid, answer, catname;
    /**
     * qunumber is the quans row id, pa is the zero-based position within the subcategory, and
     * qucount is the number of questions in that subcategory.
     */
    int qunumber, qucount, subcatnumber, pa;
    TextToSpeech textToSpeech;
    MyPersonalData myPersonalData;
    FrameLayout adContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quans);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        myPersonalData= new MyPersonalData(this);
        adContainerView = findViewById(R.id.ad_view_container);
        myPersonalData.showAdaptiveBanner(this, adContainerView,getResources().getString(R.string.ad_unit_id));
        myPersonalData.setAnalytics(this);

        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so an absent extra reads as 0.
        subcatnumber = bundle.getInt("subcatnumber");
        qunumber = bundle.getInt("qunumber");
        pa = bundle.getInt("pa");
        final TextView questionView = findViewById(R.id.questionno);
        TextView ans = findViewById(R.id.answer);
        SQLiteDatabase database = myPersonalData.openDatabase(this);
        // The getString indices below depend on this column order: catname 0, quid 1, quest 2,
        // answer 3.
        String selectQuery = "SELECT subcategory.subcatname AS catname, quans._id AS quid, quans.qu AS quest, quans.ans  AS answer FROM quans INNER JOIN subcategory ON subcategory._id=quans.subcatid WHERE  quans._id="+qunumber;

        Cursor cursor =  database.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        catname=cursor.getString(0);
        // The stored question is Base64 text; once decoded it is rendered through showHtml for
        // display but kept raw for speech.
        String qu=myPersonalData.decodeBase64(cursor.getString(2));
        // For example, id "12" and question text Q give "12. Q".
        quid = cursor.getString(1) + ". " + myPersonalData.showHtml(qu);
       answer= myPersonalData.decodeBase64(cursor.getString(3));
        cursor.close();
        questionView.setText(quid);

        ans.setText(myPersonalData.showHtml(answer), TextView.BufferType.SPANNABLE);
        // Counts every question in the subcategory so that pa can be checked against the last
        // position.
        String qcount = "SELECT COUNT(*) AS qucount FROM quans WHERE quans.subcatid= " + subcatnumber;
        Cursor qucursor = database.rawQuery(qcount, null);
        qucursor.moveToFirst();
        qucount = qucursor.getInt(0);
        qucursor.close();


        final ImageButton left = findViewById(R.id.bt1);
        // At position 0 there is no earlier question, so the left arrow is hidden.
        if(pa<1){
            left.setVisibility(View.GONE);
        }
        left.setOnClickListener(v -> {
            Intent i = new Intent(getBaseContext(), QuestionAnswerActivity.class);
            // The previous question is taken to be id minus one. For example, id 40 at pa 3 opens
            // id 39 at pa 2.
            i.putExtra("qunumber", qunumber-1);
            i.putExtra("subcatnumber", subcatnumber);
            i.putExtra("pa", pa-1);
            startActivity(i);
        });

        final ImageButton share = findViewById(R.id.bt2);
        share.setOnClickListener(v -> {
            Intent shareapp = new Intent(Intent.ACTION_SEND);
            shareapp.setType("text/plain");
            shareapp.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name_hin));
            // The shared text combines the category name, the numbered question, the decoded
            // answer, the app name and the store link.
            shareapp.putExtra(Intent.EXTRA_TEXT, catname + " :\n" +
                    quid + "\n" +
                    answer + "\n" + " From " + getString(R.string.app_name_hin) + "  \n" + " https://play.google.com/store/apps/details?id=com.zaltedex.hindigrammar" + "");
            startActivity(Intent.createChooser(shareapp, "Share with...."));

        });

        final ImageButton right = findViewById(R.id.bt3);
        // With 10 questions, pa 9 is the last position and hides the right arrow.
        if(pa>=qucount-1){
            right.setVisibility(View.GONE);
        }
        right.setOnClickListener(v -> {
            Intent i = new Intent(getBaseContext(), QuestionAnswerActivity.class);
            // The next question is taken to be id plus one, with the position advanced to match.
            i.putExtra("qunumber", qunumber+1);
            i.putExtra("subcatnumber", subcatnumber);
            i.putExtra("pa", pa+1);
            startActivity(i);

        });

        // Commas and danda marks are placed between the question and the answer as a spoken break.
        String texttoread=qu + " , , , ," + "।" + " ," + "।" + " ," + "।" + " ," + "।"  + " " + answer;

        //TextToSpeech:
        textToSpeech = myPersonalData.texttospeech_fun(texttoread, findViewById(R.id.humanvoice));
        findViewById(R.id.humanvoice).setOnClickListener(view -> {
            textToSpeech = myPersonalData.voice_control(texttoread, findViewById(R.id.humanvoice));
        });
    }

    @Override
    public void onPause() {
        // Once shut down, an engine cannot speak again; only a new one from voice_control can.
        if (textToSpeech !=null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onPause();
    }

    ///////////////////////////////////////for actionbar/////////////////////////////

    public void goabout() {
        Intent a = new Intent(this, AboutActivity.class);
        startActivity(a);
    }


    public void sendmaila() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
        i.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name_hin));
        i.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");
        try {
            startActivity(Intent.createChooser(i, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

   /**
    * Unlike sendmaila, the body carries the current question and answer, followed by a Hindi
    * prompt asking for a suggestion.
    */
   public void sendreport() {
       Intent i = new Intent(Intent.ACTION_SEND);
       i.setType("message/rfc822");
       i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
       i.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name_hin));
       i.putExtra(Intent.EXTRA_TEXT, "Qu. " + quid + "\n" + "Ans. " + answer + "\n" + "अपना सुझाव दें :   ");
       try {
           startActivity(Intent.createChooser(i, "Send mail..."));
       } catch (ActivityNotFoundException ex) {
           Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
       }
   }

    public void goappsa() {
            Intent a = new Intent(Intent.ACTION_VIEW);
            a.setData(Uri.parse("market://search?q=pub:example_dev"));
            startActivity(a);    }


    /**
     * gohomea and gohome do the same thing; the View parameter is unused.
     */
    public void gohomea(View view) {
        Intent a = new Intent(this, QuestionlistActivity.class);
        a.putExtra("subcatnumber", subcatnumber);
        startActivity(a);
    }

    public void gohome(View view) {
        Intent a = new Intent(this, QuestionlistActivity.class);
        a.putExtra("subcatnumber", subcatnumber);
        startActivity(a);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_main_report, menu);

        return true;
    }

    @Override
    public void onBackPressed() {
        if (textToSpeech !=null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        Intent a = new Intent(this, QuestionlistActivity.class);
        // CLEAR_TOP closes whatever sits above an existing QuestionlistActivity in the stack,
        // including the chain of question screens opened with the arrows.
        a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        a.putExtra("subcatnumber", subcatnumber);
        startActivity(a);
        // Finishes this screen after the list has been started.
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Same as Back, except this screen is not finished explicitly.
            case android.R.id.home:
                if (textToSpeech !=null) {
                    textToSpeech.stop();
                    textToSpeech.shutdown();
                }
                Intent a = new Intent(this, QuestionlistActivity.class);
                a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                a.putExtra("subcatnumber", subcatnumber);
                startActivity(a);
                return true;
            case R.id.report:
                sendreport();
                return true;
            case R.id.apps:
                goappsa();
                return true;
            case R.id.about:
                goabout();
                return true;
            case R.id.contact:
                sendmaila();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
}
