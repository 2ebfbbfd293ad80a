/*
 * Shows one multiple-choice question of a numbered quiz drawn from one category's rows in an
 * SQLCipher database, grades taps on its four options, and moves on by finishing itself and
 * starting a fresh instance of the same activity. Each instance receives catid, position, qunumber
 * and score as extras, and position and qunumber together pick the question row. Progress across
 * instances lives in a persisted list of "0"/"1" marks stored under the key youranswer; it is
 * created when qunumber is 0, read back for later questions, and drawn as a row of dots. After the
 * last question of the quiz the chain ends at ResultQuizActivity, which receives the running
 * score.
 */
package com.zaltedex.hindigrammar.quiz;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.AboutActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Locale;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class QuizQuestionActivity extends AppCompatActivity {
    MyPersonalData myPersonalData;
    /**
     * catid, position, qunumber and score come from the intent; quoffset is this question's row
     * offset within the category; realquizid is the one-based quiz number shown in the title.
     */
    int catid, position, score, qunumber, realquizid, quoffset, qucountinquiz;
    /**
     * Questions left in this quiz including the current one; nextqu treats 1 as the last question.
     */
    int remain;
    /**
     * countquiz is the number of whole quizzes the category holds; integer division drops a
     * partial quiz, so 25 rows at 10 per quiz give 2.
     */
    int qucount, countquiz;
    /**
     * Mirrors the status column of the voice table row; 1 turns on the right and wrong sound
     * effects.
     */
    int voicestatus;
    FrameLayout adContainerView;
    TextView qu_view;
    AppCompatButton opta_view, optb_view, optc_view, optd_view;
    String id, qu, opta, optb, optc, optd, ans, img, quizname, quiztstring;
    Animation marksanim;
    /**
     * Stays true until a wrong option is tapped; only a tap made while it is true is stored,
     * scored and answered by speech.
     */
    boolean firsttry = true;
    Toolbar toolbar;
    MediaPlayer mpright, mpwrong, mpnext;
    TextToSpeech textToSpeech;
    /**
     * One "0" or "1" per question of the quiz, indexed by qunumber; "1" means answered right on
     * the first try.
     */
    ArrayList<String> youranswers;
    private SQLiteDatabase database;
    private InterstitialAd mInterstitialAd;
    /**
     * Posted on optd_view two seconds after a right answer; gohomea and the back dialog remove it
     * so a queued move cannot open the next question after leaving.
     */
    Runnable gonext = () -> nextqu();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.question);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        myPersonalData = new MyPersonalData(this);

        Bundle bundle = this.getIntent().getExtras();


        // Each missing extra defaults to 0, so a launch without extras opens the first question of
        // the first quiz of category 0.
        catid = (bundle == null || !getIntent().hasExtra("catid") ? 0 : bundle.getInt("catid"));
        position = (bundle == null || !getIntent().hasExtra("position") ? 0 : bundle.getInt("position"));
        qunumber = (bundle == null || !getIntent().hasExtra("qunumber") ? 0 : bundle.getInt("qunumber"));
        score = (bundle == null || !getIntent().hasExtra("score") ? 0 : bundle.getInt("score"));
        qucountinquiz = getResources().getInteger(R.integer.qucountquiz);
        // Later questions reuse the list saved by earlier instances; the first question replaces
        // whatever the previous quiz saved with a fresh list of zeros.
        if (qunumber > 0) {
            youranswers = myPersonalData.getArrayList("youranswer");
        } else {
            youranswers = new ArrayList<String>();
            makeanswersarray(youranswers, qucountinquiz);
        }

        adContainerView = findViewById(R.id.ad_view_container);
        myPersonalData.showAdaptiveBanner(this, adContainerView, getResources().getString(R.string.ad_unit_id));

        //for INTERSTITIAL ADS
        if (!myPersonalData.readSharedPref("adfree").equals("false"))
        {
            // The interstitial is loaded in advance so it can be shown when the user confirms
            // leaving; both dismissal and a failure to show end in gohomea.
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getResources().getString(R.string.int_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            gohomea();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            gohomea();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Cleared once shown, so a later confirmed exit goes straight to
                            // gohomea instead of showing the same ad again.
                            mInterstitialAd = null;
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // With no ad loaded, goback skips straight to gohomea.
                    mInterstitialAd = null;
                }
            });
        }


        myPersonalData.setAnalytics(this);
        firsttry = true;

        qu_view = findViewById(R.id.qu);
        ImageView qu_imgview = findViewById(R.id.qu_img);

        opta_view = findViewById(R.id.opta);
        optb_view = findViewById(R.id.optb);
        optc_view = findViewById(R.id.optc);
        optd_view = findViewById(R.id.optd);


        database = myPersonalData.openDatabase(this);


        //see voice status
        Cursor cursor = database.rawQuery("SELECT status " +
                " FROM voice " +
                "LIMIT 1", null);
        cursor.moveToFirst();
        voicestatus = cursor.getInt(0);
        cursor.close();


        // The aggregate returns one row with the count and the category name; the loop keeps the
        // last row it reads.
        String quSelectQuery = "SELECT COUNT(questions._id), category.catname " +
                "FROM questions " + "INNER JOIN category " + "ON questions.catid=category._id " +
                "WHERE questions.catid=" + catid;

        cursor = database.rawQuery(quSelectQuery, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            qucount = cursor.getInt(0);
            quizname = cursor.getString(1);
            cursor.moveToNext();
        }
        cursor.close();

        // Example: 25 questions with 10 per quiz gives countquiz 2.
        countquiz = qucount / qucountinquiz;
        // Example: position 1 with 10 questions per quiz and qunumber 3 gives offset 3 + 10 = 13,
        // the fourth question of the second quiz.
        quoffset = qunumber + (position * qucountinquiz);

        realquizid = position + 1;
        // The title joins the trimmed category name, a fixed label and the one-based quiz number.
        quiztstring = quizname.trim() + " अभ्यास : " + realquizid;
        TextView quiznametv = findViewById(R.id.catname);
        quiznametv.setText(quiztstring);

        ImageButton voice = findViewById(R.id.voice);
        if (voicestatus == 1) {
            voice.setImageResource(R.drawable.sound);
        } else {
            voice.setImageResource(R.drawable.mute);
        }
        // The toggle writes the new status to the voice row with _id 1, so later instances read it
        // back in onCreate; nextqu also passes it to the results screen.
        voice.setOnClickListener(v -> {

            ContentValues contentValues = new ContentValues();

            if (voicestatus == 1) {
                contentValues.put("status", 0);
                database.update("voice", contentValues, "_id=" + 1, null);
                voice.setImageResource(R.drawable.mute);
                voicestatus = 0;

            } else {
                contentValues.put("status", 1);
                database.update("voice", contentValues, "_id=" + 1, null);
                voice.setImageResource(R.drawable.sound);
                voicestatus = 1;
            }
        });

        //QUESTIONS
        String quSelectQuery2 = "SELECT * from questions "
                + "WHERE questions.catid=" + catid + " LIMIT 1 OFFSET " + quoffset;

        // LIMIT 1 OFFSET quoffset takes the row at that position among the category's rows; with
        // no ORDER BY, that position follows the database's default row order.
        cursor = database.rawQuery(quSelectQuery2, null);
        cursor.moveToFirst();
        id = cursor.getString(0);
        qu = cursor.getString(1);
        opta = cursor.getString(2);
        optb = cursor.getString(3);
        optc = cursor.getString(4);
        optd = cursor.getString(5);
        // Lowercased so it compares equal to the "a" to "d" keys the option buttons pass to
        // showans.
        ans = cursor.getString(6).toLowerCase(Locale.ROOT);
        // Column 13 names a raw resource for the question image; an empty value hides the image
        // view.
        img = cursor.getString(13);


        // Question and options are decoded through decodeBase64 before display; ans and img are
        // used as stored.
        qu = myPersonalData.decodeBase64(qu);
        opta = myPersonalData.decodeBase64(opta);
        optb = myPersonalData.decodeBase64(optb);
        optc = myPersonalData.decodeBase64(optc);
        optd = myPersonalData.decodeBase64(optd);


        qu_view.setText(qu);
        opta_view.setText(opta);
        optb_view.setText(optb);
        optc_view.setText(optc);
        optd_view.setText(optd);

        if (!img.equals("")) {
            qu_imgview.setVisibility(View.VISIBLE);
            // getIdentifier looks the resource up by name in the raw type and returns 0 when no
            // such resource exists.
            qu_imgview.setImageResource(getResources().getIdentifier(img, "raw", getPackageName()));
        } else {
            qu_imgview.setVisibility(View.GONE);
            qu_imgview.setImageResource(R.drawable.ansright);
        }

        // Resets this row's yourans to "0" when the question is shown; saveans writes the tapped
        // letter over it on the first tap.
        ContentValues values = new ContentValues();
        values.put("yourans", "0");
        database.update("questions", values, "_id=" + id, null);

        cursor.close();

        mpright = MediaPlayer.create(this, R.raw.right);
        mpwrong = MediaPlayer.create(this, R.raw.wrongnew);
        mpnext = MediaPlayer.create(this, R.raw.next);

        // Recounts the category's rows without the join; countquiz was already computed from the
        // earlier count.
        String quCountQuery = "SELECT COUNT(*) AS qucount " +
                "FROM questions " + "WHERE questions.catid= " + catid;

        cursor = database.rawQuery(quCountQuery, null);
        cursor.moveToFirst();
        qucount = cursor.getInt(0);
        cursor.close();

        // The question and its lettered options form one string, read on open and again from the
        // humanvoice button.
        String textall = qu + ".   A. " + opta + ".   B. " + optb + ".   C. " + optc + ".   D. " + optd;
        textToSpeech = myPersonalData.texttospeech_fun(textall, findViewById(R.id.humanvoice));
        findViewById(R.id.humanvoice).setOnClickListener(v -> {
            textToSpeech = myPersonalData.voice_control(textall, findViewById(R.id.humanvoice));

        });

        LinearLayout dotlistlayout = findViewById(R.id.dotlist);
        showlist(dotlistlayout);

        // Example: 10 per quiz and qunumber 9 leaves remain 1, so the next move goes to the
        // results.
        remain = qucountinquiz - qunumber;

        marksanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.marks_anim);

        // Each option passes its own letter and itself as the clicked button; a, b, c, d are
        // always the same four views.
        opta_view.setOnClickListener(v -> showans("a", ans, opta_view, optb_view, optc_view, optd_view, opta_view));

        optb_view.setOnClickListener(v -> showans("b", ans, opta_view, optb_view, optc_view, optd_view, optb_view));

        optc_view.setOnClickListener(v -> showans("c", ans, opta_view, optb_view, optc_view, optd_view, optc_view));

        optd_view.setOnClickListener(v -> showans("d", ans, opta_view, optb_view, optc_view, optd_view, optd_view));


        findViewById(R.id.share).setOnClickListener(view -> {
            // The shared text includes the answer letter after the options.
            String qurate = qu + "\nA. " + opta + "\nB. " + optb + "\nC. " + optc + "\nD. " + optd + "\nAns: " + ans;
            sharenow(qu, qurate);
        });


    }

    /**
     * Fills the list with one "0" per question and persists it so later instances can read it
     * back.
     */
    private void makeanswersarray(ArrayList<String> youranswers, int qucountinquiz) {

        for (int i = 0; i < qucountinquiz; i++) {
            youranswers.add("0");
        }

        //SAVE DATA TO LOCAL STORAGE
        myPersonalData.saveArrayList(youranswers, "youranswer");

    }

    /**
     * A right answer locks all four buttons, colours the tapped one green and schedules gonext; a
     * wrong one disables and colours only the tapped button, so the user can keep trying. Speech
     * answers only the first tap; later taps play a sound effect when voicestatus is 1.
     */
    public void showans(String clicked, String ans, Button a, Button b, Button c, Button d, Button clickedbtn) {
        Log.d("MIK", "Ans " + this.ans + " Clicked Ans " + clicked);

        if (firsttry) {
            // Only the first tap is written to the question row, whether right or wrong.
            saveans(clicked);
        }

        if (ans.equals(clicked)) {

            Log.d("MIK", "RIGHT");

            if (firsttry) {
                score++;

                // A right first tap marks index qunumber as "1"; a wrong first try leaves it "0",
                // which shows as a cross in later dot rows.
                saveanswer(youranswers, qunumber);


                if (textToSpeech != null)
                    textToSpeech.stop();

                myPersonalData.texttospeech_main(myPersonalData.getcorrectans_reply());
            } else {

                if (voicestatus == 1 && mpright != null) {
                    mpright.start();
                }
            }
            // Posting on d means the delayed callback sits on optd_view, the view that gohomea and
            // goback remove it from.
            d.postDelayed(gonext, 2000);

            a.setClickable(false);
            b.setClickable(false);
            c.setClickable(false);
            d.setClickable(false);

            clickedbtn.setBackgroundResource(R.drawable.button_custom_qu_green);

        } else {

            Log.d("MIK", "WRONG");

            if (firsttry) {
                if (textToSpeech != null)
                    textToSpeech.stop();

                myPersonalData.texttospeech_main(myPersonalData.getwrongans_reply());
            } else {
                if (voicestatus == 1 && mpwrong != null) {
                    mpwrong.start();
                }
            }

            clickedbtn.setClickable(false);
            clickedbtn.setBackgroundResource(R.drawable.button_custom_qu_red);

            // From here on, taps on this question are neither saved nor scored.
            firsttry = false;
        }
    }


    /**
     * index must be below the list size, which is qucountinquiz, or set throws
     * IndexOutOfBoundsException.
     */
    private void saveanswer(ArrayList<String> youranswers, int index) {

        youranswers.set(index, "1");

        //SAVE DATA TO LOCAL STORAGE
        myPersonalData.saveArrayList(youranswers, "youranswer");


    }


    /**
     * Draws one dot per question of the quiz from the saved list; earlier questions show a tick
     * for "1" and a cross otherwise, while the current and later ones keep the plain dot. Example:
     * qunumber 3 marks dots 0 to 2.
     */
    public void showlist(LinearLayout dotlistlayout_) {
        final LayoutInflater myInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dotlistlayout_.removeAllViews();
        View view;

        youranswers = myPersonalData.getArrayList("youranswer");
        for (int i = 0; i < qucountinquiz; i++) {
            view = myInflater.inflate(R.layout.onedot, null);
            ImageView dotImage = view.findViewById(R.id.imagedot);
            dotlistlayout_.addView(view);
            dotImage.setImageResource(R.drawable.ic_dotbold);

            if (i < qunumber) {
                // A null entry is drawn as a cross, the same as "0".
                if (youranswers.get(i) != null && youranswers.get(i).equals("1")) {
                    dotImage.setImageResource(R.drawable.ic_checkit);

                } else {
                    dotImage.setImageResource(R.drawable.ic_baseline_close_24);
                }
            }
        }


        dotlistlayout_.setVisibility(View.VISIBLE);
    }

    /**
     * finish runs first so each question replaces the last instead of stacking; both targets
     * receive catid, score and position.
     */
    public void nextqu() {
        Intent intent;

        finish();
        if (remain == 1) {

            intent = new Intent(this, ResultQuizActivity.class);
            intent.putExtra("realquizid", realquizid);
            intent.putExtra("voicestatus", voicestatus);
            intent.putExtra("quiztstring", quiztstring);

        } else {
            intent = new Intent(this, QuizQuestionActivity.class);
            intent.putExtra("qunumber", qunumber + 1);
        }
        intent.putExtra("catid", catid);
        intent.putExtra("score", score);
        intent.putExtra("position", position);

        startActivity(intent);
    }


    /**
     * Writes the given letter into yourans of the current row, found by its id.
     */
    public void saveans(String ansgiven) {
        ContentValues values = new ContentValues();
        values.put("yourans", ansgiven);
        database.update("questions", values, "_id=" + id, null);
    }


    /**
     * The hardware back key is consumed here and opens the leave-quiz dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }




    /**
     * The message/rfc822 type limits the chooser to mail apps; with none installed a toast
     * replaces the crash.
     */
    public void sendmaila() {
        Intent emailintent = new Intent(Intent.ACTION_SEND);


        emailintent.setType("message/rfc822");
        emailintent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{getString(R.string.email)});

        emailintent.putExtra(Intent.EXTRA_SUBJECT,
                "Feedback from " + getString(R.string.app_name_hin));
        emailintent.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");
        try {
            startActivity(Intent.createChooser(emailintent,
                    "Send mail..."));
        } catch (
                android.content.ActivityNotFoundException ex) {
            Toast.makeText(this,
                    "There are no email clients installed.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The subject is the app name; the body repeats the question, adds the question with options
     * and answer, then a store page address built from the package name.
     */
    public void sharenow(String mainquestion, String quwithoption) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        String shareBody = getResources().getString(R.string.app_name_hin);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
        shareBody = mainquestion + "\n" + quwithoption + "\n" + "Find at - " + "\n https://play.google.com/store/apps/details?id=" + getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "How do you want to share?"));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stops all three players and shuts the speech engine down, since playback should not continue
     * off screen; a later tap on humanvoice replaces textToSpeech with whatever voice_control
     * returns.
     */
    @Override
    public void onPause() {
        if (mpnext != null) {
            mpnext.stop();
        }
        if (mpwrong != null) {
            mpwrong.stop();
        }
        if (mpright != null) {
            mpright.stop();
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onPause();
    }

    /**
     * The players are released here, after onPause has already stopped them.
     */
    @Override
    public void onDestroy() {

        if (mpnext != null) {
            mpnext.stop();
            mpnext.release();
        }
        if (mpwrong != null) {
            mpwrong.stop();
            mpwrong.release();
        }
        if (mpright != null) {
            mpright.stop();
            mpright.release();
        }


        super.onDestroy();
    }

    /**
     * Speech is stopped before the dialog; confirming drops the pending move and shows the ad if
     * one is loaded, otherwise leaves at once, while declining leaves the question as it was.
     */
    protected void goback() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.quiznoti))
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    // The move to the next question that a right answer posted is dropped.
                    optd_view.removeCallbacks(gonext);

                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        gohomea();
                    }
                })

                .setNegativeButton(getString(R.string.no), (dialog, which) -> {

                })
                .show();

    }

    /**
     * Opens a store search through the market scheme; no handler check guards startActivity here.
     */
    public void goappsa() {
        Intent goapps = new Intent(Intent.ACTION_VIEW);
        goapps.setData(Uri.parse("market://search?q=pub:example_publisher"));
        startActivity(goapps);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The null home intent from goHomeIntent and the superclass result are handed to
        // menuLinks, whose result is returned.
        return myPersonalData.menuLinks(this, item, goHomeIntent(), super.onOptionsItemSelected(item));
    }

    /**
     * The "page" extra tells AboutActivity which page to open.
     */
    public void goabout() {
        Intent getabout = new Intent(this, AboutActivity.class);
        getabout.putExtra("page", "about");
        startActivity(getabout);
    }

    /**
     * Removing the pending move before finishing keeps a queued nextqu from starting the next
     * question after leaving.
     */
    public void gohomea() {
        optd_view.removeCallbacks(gonext);
        finish();
    }
    @Override
    public void onBackPressed() {
        gohomea();
    }


    /**
     * Returns null because this screen has no parent to return to.
     */
    public Intent goHomeIntent() {
        //No Parent Class
        return null;
    }
}
