/*
 * Shows one multiple-choice question of a quiz set and grades taps on its four options. The
 * question is read from an SQLCipher database, chosen by the category, set position and question
 * number passed as intent extras. onCreate loads the voice setting, works out the row offset,
 * decodes the Base64 question text and resets the stored answer for that question. It then draws
 * one progress dot per question from a persisted answer list and wires the buttons to
 * OptionClickListener2 with codes 0 to 3 for the options and 4 for the share button. checkAnswer
 * records and scores only the choice made before any wrong tap; a right answer locks the options
 * and posts nextRunnable (code 5) after two seconds. Speech, sound players and ads are set up in
 * onCreate and stopped in the back-key, pause and destroy handlers.
 */
package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.ActionClickListener;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.alerts.DialogButtonListener;
import com.zaltedex.hindigrammar.databinding.OnedotBinding;
import com.zaltedex.hindigrammar.databinding.QuestionBinding;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Locale;

public class QuizQuestionActivityCopy extends AppCompatActivity {
    public SQLiteDatabase database;
    public TextView questionView;
    public AppCompatButton optionAButton;
    public AppCompatButton optionBButton;
    public AppCompatButton optionCButton;
    public AppCompatButton optionDButton;

    public FrameLayout adContainer;
    public InterstitialAd interstitialAd;
    public QuestionBinding binding;
    public MediaPlayer correctSound;
    public MediaPlayer wrongSound;
    public MediaPlayer clickSound;
    public MyPersonalData personalData;
    public TextToSpeech tts;

    public String questionId;
    public String questionText;
    public String optionAText;
    public String optionBText;
    public String optionCText;
    public String optionDText;
    public String correctAnswer;
    public String imageName;
    public String title;

    /**
     * Column index of the question id in the row read from the questions table.
     */
    public final static int DEFAULT_INDEX = 0;
    public int totalQuestions = 0;
    public int categoryId;
    public int position;
    public int questionNumber;
    public int score;
    public int soundEnabled;
    public String catName;
    /**
     * One entry per question of the set, where "1" marks a question answered right at the first
     * tap; persisted under the "youranswer" key so later question screens can colour their
     * progress dots.
     */
    public ArrayList<String> userAnswers;
    public int attemptNumber;
    public int questionsPerSet;
    /**
     * Zero-based row position of this question among the category's questions, used with LIMIT 1
     * OFFSET.
     */
    public int offset;
    public int remaining;
    /**
     * True until a wrong option is tapped on this question; while true a tap is stored in the
     * yourans column, can raise the score and gets a spoken reply, and afterwards taps only play a
     * sound effect.
     */
    public boolean answerable = true;

    /**
     * Posted by checkAnswer two seconds after a right answer; it is the same listener class as the
     * buttons, created with code 5.
     */
    public final Runnable nextRunnable = new OptionClickListener2(this, 5);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        setSupportActionBar(binding.toolBar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        personalData = new MyPersonalData(this);

        database = MyPersonalData.openDatabase(this);
        Bundle extras = getIntent().getExtras();

        // Missing extras fall back to category 1, set 0, question 1 and score 0.
        if (extras != null && getIntent().hasExtra("catid"))
            categoryId = extras.getInt("catid");
        else
            categoryId = 1;
        if (extras != null && getIntent().hasExtra("position"))
            position = extras.getInt("position");
        else
            position = 0;
        if (extras != null && getIntent().hasExtra("qunumber"))
            questionNumber = extras.getInt("qunumber");
        else
            questionNumber = 1;
        if (extras != null && getIntent().hasExtra("score"))
            score = extras.getInt("score");
        else
            score = 0;

        if (extras != null && getIntent().hasExtra("catname"))
            catName = extras.getString("catname");
        else
            catName = "";

        questionsPerSet = getResources().getInteger(R.integer.questions_per_set);

        // Question number 0 starts a new set: the answer list is reset to questionsPerSet "0"
        // entries and saved, while any later question reuses the saved list.
        if (questionNumber > 0) {
            userAnswers = personalData.getArrayList("youranswer");

        } else {
            userAnswers = new ArrayList<>();

            for (int a = 0; a < questionsPerSet; a++) {
                userAnswers.add("0");
            }
            personalData.saveArrayList(userAnswers, "youranswer");
        }

        answerable = true;

        questionView = binding.questionText;
        optionAButton = binding.optionButton1;
        optionBButton = binding.optionButton2;
        optionCButton = binding.optionButton3;
        optionDButton = binding.optionButton4;


        // The first row's status column holds the sound setting; 1 selects the sound icon below
        // and lets checkAnswer play its sound effects.
        String sql2 = "SELECT status  FROM voice LIMIT 1";
        Cursor dbcounter = database.rawQuery(sql2, null);
        dbcounter.moveToFirst();
        soundEnabled = dbcounter.getInt(0);
        dbcounter.close();

        // Counts the category's questions; without GROUP BY the aggregate yields a single row, so
        // the loop below reads it once.
        String query = "SELECT COUNT(questions._id), category.catname FROM " +
                "questions LEFT OUTER JOIN category ON questions.catid=category._id WHERE " +
                "questions.catid=" + categoryId;

        Cursor cur = database.rawQuery(query, null);

        if (cur.moveToFirst()) {
            while (!cur.isAfterLast()) {
                totalQuestions = cur.getInt(0);
                cur.moveToNext();
            }
            int attempt_per_category = totalQuestions / questionsPerSet;
            // The offset is the set's first row plus the question number, e.g. 10 questions per
            // set, position 2 and question 3 give offset 23 and attempt number 3 in the title.
            offset = (position * questionsPerSet) + questionNumber;
            attemptNumber = position + 1;
            title = catName + " अभ्यास : " + attemptNumber;
        }
        cur.close();

        binding.titleText.setText(title);
        ImageButton backbtn = binding.menuButton;
        if (soundEnabled == 1)
            backbtn.setImageResource(R.drawable.button_orng_sound);
        else
            backbtn.setImageResource(R.drawable.button_orng_nosound);
        backbtn.setOnClickListener(new ActionClickListener(7, this, backbtn));
        // Picks the single question at the computed offset; the query has no ORDER BY, so the
        // offset relies on the order SQLite returns the rows in.
        String quiz = "SELECT * from " + "questions" + " WHERE " + "questions" + "." + "catid" + "=" + categoryId + " LIMIT 1 OFFSET " + offset;

        Cursor data = database.rawQuery(quiz, null);

        data.getColumnCount();

        if (data.moveToFirst()) {

            // Columns 1 to 5 hold Base64 question and option text; column 6 is the right answer,
            // lowercased with Locale.ROOT so it comes out the same on any device locale; column 13
            // names an optional image.
            questionId = data.getString(DEFAULT_INDEX);
            questionText = personalData.decodeBase64(data.getString(1));
            optionAText = personalData.decodeBase64(data.getString(2));
            optionBText = personalData.decodeBase64(data.getString(3));
            optionCText = personalData.decodeBase64(data.getString(4));
            optionDText = personalData.decodeBase64(data.getString(5));
            correctAnswer = data.getString(6).toLowerCase(Locale.ROOT);
            imageName = data.getString(13);
            questionView.setText(MyPersonalData.formatText(questionText));
            optionAButton.setText(MyPersonalData.formatText(optionAText));
            optionBButton.setText(MyPersonalData.formatText(optionBText));
            optionCButton.setText(MyPersonalData.formatText(optionCText));
            optionDButton.setText(MyPersonalData.formatText(optionDText));
            ImageView imageButton = binding.imageView;

            int id = R.drawable.transparent;

            // A non-empty image name is looked up as a raw resource of this package and shown,
            // while an empty name hides the view and keeps the transparent drawable.
            if (!imageName.equals("")) {
                imageButton.setVisibility(View.VISIBLE);
                id = getResources().getIdentifier(imageName, "raw", getPackageName());

            } else imageButton.setVisibility(View.GONE);
            imageButton.setImageResource(id);

            // Clears any answer stored from an earlier visit, so the yourans column only holds a
            // choice made on this screen.
            ContentValues cv = new ContentValues();
            cv.put("yourans", "0");
            database.update("questions", cv, "_id=" + questionId, null);

        }
        data.close();
        correctSound = MediaPlayer.create(this, R.raw.correct);
        wrongSound = MediaPlayer.create(this, R.raw.wrong);
        clickSound = MediaPlayer.create(this, R.raw.button_click);

        // Recounts the category's questions into totalQuestions whenever the category id is
        // non-zero.
        if (categoryId != 0) {
            String qatcount = "SELECT COUNT(*) AS qucount FROM " +
                    "questions WHERE " + "questions" + "." + "catid= " + categoryId;
            Cursor curql = database.rawQuery(qatcount, null);
            if (curql.moveToFirst()) {
                totalQuestions = curql.getInt(0);
            }
            curql.close(); //End getting total questions
        }

        // Reads the question and then each option after its letter; the same text is handed to the
        // speech helper now and to the read button's listener.
        String speak_text = questionText + ".   A. " + optionAText + ".   B. " + optionBText + ".   C. " + optionCText + ".   D. " + optionDText;


        tts = personalData.texttospeech_fun(speak_text, binding.backButton);

        ImageButton read = binding.backButton;
        read.setOnClickListener(new ActionClickListener(8, this, speak_text));

        LinearLayout mLinearLayout = binding.contentLayout;
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

        mLinearLayout.removeAllViews();

        // Reloaded so the dots reflect the list as saved, including the reset done above for a new
        // set.
        userAnswers = personalData.getArrayList("youranswer");

        // One progress dot per question: white if not reached, green if answered right, red otherwise
        for (int pos = 0; pos < questionsPerSet; pos++) {

            OnedotBinding listBinding = OnedotBinding.inflate(inflater);
            mLinearLayout.addView(listBinding.rootLayout);

            ImageView imageView1 = listBinding.imageView;
            int bal = R.drawable.white_dot;
            imageView1.setImageResource(bal);
            // The current question counts as not reached, so at question 3 only dots 0 to 2 are
            // coloured; a null list leaves all dots white.
            if (pos < questionNumber) {
                if (userAnswers != null) {
                    if (userAnswers.get(pos) != null && userAnswers.get(pos).equals("1")) {
                        bal = R.drawable.green_dot;
                    } else {
                        bal = R.drawable.red_dot;
                    }
                    imageView1.setImageResource(bal);
                }
            }

        }
        mLinearLayout.setVisibility(View.VISIBLE);
        // questionsPerSet minus questionNumber, e.g. 10 and 3 give 7.
        remaining = questionsPerSet - questionNumber;

        AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_out_left);
        // Codes 0 to 3 tie each button to one option; code 4 goes to the share button.
        optionAButton.setOnClickListener(new OptionClickListener2(this, 0));
        optionBButton.setOnClickListener(new OptionClickListener2(this, 1));
        optionCButton.setOnClickListener(new OptionClickListener2(this, 2));
        optionDButton.setOnClickListener(new OptionClickListener2(this, 3));
        binding.shareButton.setOnClickListener(new OptionClickListener2(this, 4));

        adContainer = binding.container;

        String banner = getResources().getString(R.string.admob_banner);
        personalData.showAdaptiveBanner(this, adContainer, banner);

        // The interstitial is loaded whenever the stored "adfree" value is anything other than
        // "false".
        String ad_check = personalData.readSharedPref("adfree");
        if (!ad_check.equals("false")) {

            AdRequest adRequest = new AdRequest.Builder().build();
            String unit = getResources().getString(R.string.admob_interstitial);
            InterstitialAd.load(this, unit, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Leaves the field null so no ad is held when loading fails.
                    interstitialAd = null;
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    interstitialAd = ad;
                    // Dismissing the ad or failing to show it closes this screen.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            /*Called when fullscreen content is dismissed.*/
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            /*Called when fullscreen content failed to show.*/
                            finish();
                        }

                        // Clears the field once the ad is on screen, so the same ad object is not
                        // shown a second time.
                        @Override
                        public void onAdShowedFullScreenContent() {
                            /*Called when fullscreen content is shown.*/

                            interstitialAd = null;
                        }
                    });

                }
            });

        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Speech is stopped and shut down before asking; returning true keeps the system from
        // finishing the activity, so leaving depends on the dialog's positive listener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }

            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.exit))
                    .setPositiveButton(getString(R.string.yes), new DialogPositiveListener(this,1))
                    .setNegativeButton(getString(R.string.no), new DialogButtonListener(2))
                    .show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Every menu item, including the up arrow, closes the screen first; menuLinks then handles
        // the item with super's result.
        finish();
        final boolean result = super.onOptionsItemSelected(item);
        return personalData.menuLinks(this, item, null, result);

    }



    /**
     * answer_button is the chosen option's key and answer_btn the tapped button; the four option
     * buttons are locked once the right answer is found.
     */
    public final void checkAnswer(String answer_button, String correctAnswer, AppCompatButton a_btn, AppCompatButton b_btn, AppCompatButton c_btn, AppCompatButton d_btn, AppCompatButton answer_btn) {
        // Only taps made while answerable is true are written to the question's yourans column, so
        // after a wrong tap later choices are not stored.
        if (answerable) {
            ContentValues cv = new ContentValues();
            cv.put("yourans", answer_button);
            database.update("questions", cv, "_id=" + questionId, null);
        }
        // Case-sensitive comparison against the already lowercased correct answer.
        if (correctAnswer.equals(answer_button)) {

            if (answerable) {
                // Score rises, e.g. from 4 to 5, and the entry at questionNumber becomes "1" only
                // when the right option is tapped before any wrong one.
                score++;

                if (userAnswers != null) {
                    userAnswers.set(questionNumber, "1");
                    personalData.saveArrayList(userAnswers, "youranswer");
                }
                // Stops any question being read before speaking the reply.
                if (tts != null) {
                    tts.stop();
                }


                personalData.texttospeech_main(personalData.getcorrectans_reply());
            } else {
                if (soundEnabled == 1) {
                    if (correctSound != null)
                        correctSound.start();
                }

            }
            // The runnable is queued for 2000 ms later on d_btn, and all four options are made
            // unclickable so repeated taps cannot queue it again.
            d_btn.postDelayed(nextRunnable, 2000);

            a_btn.setClickable(false);
            b_btn.setClickable(false);
            c_btn.setClickable(false);
            d_btn.setClickable(false);

            answer_btn.setBackgroundResource(R.drawable.answer_right);


        } else {

            if (answerable) {
                if (tts != null) {
                    tts.stop();
                }

                personalData.texttospeech_main(personalData.getwrongans_reply());
            } else {
                if (soundEnabled == 1) {
                    if (wrongSound != null)
                        wrongSound.start();
                }
            }


            // Only the tapped wrong button is disabled, so the other options can still be tried;
            // answerable becomes false, so none of those retries score.
            answer_btn.setClickable(false);
            answer_btn.setBackgroundResource(R.drawable.answer_wrong);
            answerable = false;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Players are stopped and then released; speech is not touched here because onPause, which
     * runs before destruction, already shuts it down.
     */
    @Override
    public final void onDestroy() {

        if (clickSound != null)
            clickSound.stop();
        if (wrongSound != null)
            wrongSound.stop();
        if (correctSound != null)
            correctSound.stop();
        // Released too, so that a closed screen frees its players.
        if (clickSound != null)
            clickSound.release();
        if (wrongSound != null)
            wrongSound.release();
        if (correctSound != null)
            correctSound.release();

        super.onDestroy();
    }

    /**
     * Stops the sound players and shuts down speech whenever the screen leaves the foreground.
     */
    @Override
    public final void onPause() {

        if (clickSound != null)
            clickSound.stop();
        if (wrongSound != null)
            wrongSound.stop();
        if (correctSound != null)
            correctSound.stop();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
