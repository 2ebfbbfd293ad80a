/*
 * Shows one multiple-choice question from a SQLCipher database and judges taps on its four
 * options. onCreate reads the category, set position, question index and running score from the
 * intent, then works out the row offset and loads that question row. It resets the row's stored
 * answer and draws one dot for each question in the set from the answer list saved in shared
 * preferences under "youranswer". checkAnswer records the first pick. Only a correct first pick
 * raises the score and marks the dot, and any correct pick schedules advanceRunnable two seconds
 * later. Sound and speech stop on pause and on back, and the players are released on destroy.
 */
package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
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

public class QuizQuestionActivity extends AppCompatActivity {

    public static final int DEFAULT_INT = 0;
    public int catId;
    /**
     * Index of the current set of questions; together with dotCount it fixes the row where the set
     * begins.
     */
    public int position=DEFAULT_INT;
    /**
     * 0-based index of the question within its set. A value of 0 starts a new set, which resets
     * the saved answer list.
     */
    public int questionNumber;
    public int questionOffset=DEFAULT_INT;
    public int dotCount=DEFAULT_INT;
    public TextView questionView;
    public String questionId;
    public String questionText;
    public String optionAText;
    public String optionBText;
    public String optionCText;
    public String optionDText;
    public String correctAnswer;
    /**
     * Running count of correct answers, taken from the intent extra "score" and raised only by a
     * correct first pick.
     */
    public int score=DEFAULT_INT;
    /**
     * One entry per question of the set: "1" for a correct first pick, "0" otherwise. It is
     * persisted under "youranswer".
     */
    public ArrayList<String> answers;
    public String categoryName;
    public String header;
    public int remaining;
    public int totalQuestions=0;
    /**
     * Stays true until the first wrong pick on this question. After that, picks neither score nor
     * overwrite the stored answer.
     */
    public boolean answerable=true;
    public int attemptNumber;
    public SQLiteDatabase database;
    public int voiceEnabled;
    public String imageName;
    public InterstitialAd interstitialAd;
    public MediaPlayer correctSound;
    public MediaPlayer wrongSound;
    public MediaPlayer clickSound;
    public AppCompatButton optionA;
    public AppCompatButton optionB;
    public AppCompatButton optionC;
    public AppCompatButton optionD;
    public QuestionBinding binding;
    public MyPersonalData prefs;
    public TextToSpeech tts;
    public FrameLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = QuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        prefs = new MyPersonalData(QuizQuestionActivity.this);
        database = MyPersonalData.openDatabase(QuizQuestionActivity.this);

        // Getting intent values
        Bundle bundle = getIntent().getExtras();
        // Missing extras fall back to category 1, the first set, the first question and a zero
        // score.
        catId = (bundle != null && getIntent().hasExtra("catid")) ? bundle.getInt("catid") : 1;
        position = (bundle != null && getIntent().hasExtra("position")) ? bundle.getInt("position") : 0;
        questionNumber = (bundle != null && getIntent().hasExtra("qunumber")) ? bundle.getInt("qunumber") : 0;
        score = (bundle != null && getIntent().hasExtra("score")) ? bundle.getInt("score") : 0;
        categoryName = (bundle != null && getIntent().hasExtra("catname")) ? bundle.getString("catname") : "";

        // Calculating dots
        dotCount = getResources().getInteger(R.integer.questions_per_set);

        // Loading answers
        if(questionNumber>0) {
            // Later questions in a set reuse the saved list, so the dots for earlier questions
            // keep their results.
            answers = prefs.getArrayList("youranswer");
        } else {
            // The first question of a set starts a fresh list of dotCount "0" entries, replacing
            // any list left by a previous set.
            answers = new ArrayList<>();

            for (int i = 0; i < dotCount; i++) {
                answers.add(String.valueOf(0));
            }
            prefs.saveArrayList(answers, "youranswer");
        }

        answerable=true;

        // Setting textview
        questionView = binding.questionText;
    
        // Setting buttons
    
        optionA = binding.optionButton1;
        optionB = binding.optionButton2;
        optionC = binding.optionButton3;
        optionD = binding.optionButton4;


        // Getting sound status
        final Cursor voiceCursor = database.rawQuery("SELECT status  FROM voice LIMIT 1", null);
        // The voice table must hold at least one row; otherwise getInt(0) is read from an empty
        // cursor and throws.
        voiceCursor.moveToFirst();
        voiceEnabled = voiceCursor.getInt(0);
        voiceCursor.close();

        // Getting total question count
        Cursor c=database.rawQuery("SELECT COUNT(questions._id), category.catname FROM questions"
                + " LEFT OUTER JOIN category ON questions.catid=category._id WHERE questions.catid="+catId,null);
        // An aggregate without GROUP BY returns a single row, so the loop leaves totalQuestions at
        // this category's question count.
        if (c.moveToFirst()) {
            while ( !c.isAfterLast() ) {
                totalQuestions=c.getInt(0);
                c.moveToNext();
            }
            int pageCount = totalQuestions/dotCount;
            // Each set covers dotCount consecutive rows. With 10 questions per set, position 2 and
            // questionNumber 3 give offset 23, the category's 24th question, and the header shows
            // attempt 3.
            questionOffset = (position*dotCount)+questionNumber;
            attemptNumber = position+1;
            header = categoryName+" अभ्यास : "+attemptNumber;
        }
        c.close();

        binding.titleText.setText(header);
        ImageButton muteButton = binding.menuButton;
        int speakerImage = (voiceEnabled == 1) ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off;
        muteButton.setImageResource(speakerImage);

        muteButton.setOnClickListener(new ActionClickListener(5, this, muteButton));

        // Getting question
        Cursor curQuestions=database.rawQuery("SELECT * from questions WHERE questions.catid="+catId+" LIMIT 1 OFFSET "+questionOffset, null);
        int columns = curQuestions.getColumnCount();

        if (curQuestions.moveToFirst()) {
            // Columns are read by index: 0 the id, 1 the question, 2 to 5 options A to D, 6 the
            // correct answer and 13 the image name. The table's column order must match.
            questionId=curQuestions.getString(0);
            questionText=prefs.decodeBase64(curQuestions.getString(1));
            optionAText=prefs.decodeBase64(curQuestions.getString(2));
            optionBText=prefs.decodeBase64(curQuestions.getString(3));
            optionCText=prefs.decodeBase64(curQuestions.getString(4));
            optionDText=prefs.decodeBase64(curQuestions.getString(5));
            // Lowercasing with Locale.ROOT keeps the result independent of the device language.
            correctAnswer=curQuestions.getString(6).toLowerCase(Locale.ROOT);
            imageName=curQuestions.getString(13);

            questionView.setText(prefs.formatText(questionText));
            optionA.setText(prefs.formatText(optionAText));
            optionB.setText(prefs.formatText(optionBText));
            optionC.setText(prefs.formatText(optionCText));
            optionD.setText(prefs.formatText(optionDText));

            // Displaying image
            ImageView imagePic = binding.imageView;
            int image;

            if (!imageName.equals("")) {
                imagePic.setVisibility(View.VISIBLE);
                Context context = QuizQuestionActivity.this;
                // getIdentifier returns 0 when no raw resource has this name, which leaves the
                // image view empty.
                image = context.getResources().getIdentifier(imageName,"raw",context.getPackageName());
            } else {
                imagePic.setVisibility(View.GONE);
                image = R.drawable.sound_image;
            }

            imagePic.setImageResource(image);

            // The row's stored answer is reset to "0" each time the question is shown, so only a
            // pick made during this showing is kept.
            String userAnswer = "0";
            ContentValues values = new ContentValues();
            values.put("yourans",userAnswer);
            database.update("questions",values,"_id="+questionId,null);
        }
        curQuestions.close();

        // Support for sounds
        correctSound = MediaPlayer.create(this, R.raw.correct);
        wrongSound = MediaPlayer.create(this, R.raw.wrong);
        clickSound = MediaPlayer.create(this,R.raw.click);

        // Recounts the category's questions without the category join; this is skipped for
        // category 0.
        if (catId != 0){
            Cursor cq=database.rawQuery("SELECT COUNT(*) AS qucount FROM questions WHERE questions.catid= "+catId, null);
            if (cq.moveToFirst()) {
                totalQuestions = cq.getInt(0);
            }
            cq.close();
        }

        // A single string holds the question and the four lettered options. It is used both for
        // the first speech and by the speak button's listener.
        final String tts_text = questionText+".   A. "+optionAText+".   B. "+optionBText+".   C. "+optionCText+".   D. "+optionDText;

        // Registering TTS
        tts = prefs.texttospeech_fun(tts_text,binding.backButton);

        final View.OnClickListener text_to_speech = new ActionClickListener(6, this, tts_text);
        binding.backButton.setOnClickListener(text_to_speech);

        // Displaying dots
        LinearLayout contentLayout = binding.contentLayout;
        LayoutInflater inflater = (LayoutInflater) QuizQuestionActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int dotUnit;
        contentLayout.removeAllViews();
        // Reloaded here so the dots reflect the list as it was saved above, whichever branch ran.
        answers = prefs.getArrayList("youranswer");

        for (int d=0; d<dotCount; d++) {
            OnedotBinding dotBinding = OnedotBinding.inflate(inflater);
            contentLayout.addView(dotBinding.getRoot());

            ImageView dotImage = dotBinding.imageView;
            dotImage.setImageResource(R.drawable.unlink);

            // Only questions before the current one show a result: "1" gets the link image and
            // anything else gets the closed image. The rest keep the unlink image.
            if(d<questionNumber){
                if (answers != null) {
                    dotUnit = (answers.get(d) != null && answers.get(d).equals("1")) ? R.drawable.link : R.drawable.closed;
                    dotImage.setImageResource(dotUnit);
                }
            }
        }

        contentLayout.setVisibility(View.VISIBLE);

        // Remaining questions
        remaining=dotCount-questionNumber;
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_visibility);

        // Setting option click listeners
        optionA.setOnClickListener(new OptionClickListener(this,0));
        optionB.setOnClickListener(new OptionClickListener(this,1));
        optionC.setOnClickListener(new OptionClickListener(this,2));
        optionD.setOnClickListener(new OptionClickListener(this,3));
        binding.shareButton.setOnClickListener(new OptionClickListener(this,4));

        // Displaying banner ad
        adContainer = binding.container;
        prefs.showAdaptiveBanner(this, adContainer, getResources().getString(R.string.admob_qquiz_banner));

        // Preparing interstitial ad
        boolean adFree = !prefs.readSharedPref("adfree").equals("false");

        // The interstitial is loaded only when the "adfree" preference reads anything other than
        // "false".
        if (adFree) {
            AdRequest adInterRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getResources().getString(R.string.admob_inter), adInterRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interAd) {
                            // Once the ad is shown, its reference is cleared. Dismissing the ad,
                            // or a failure to show it, closes this screen.
                            interstitialAd = interAd;
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    finish();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    finish();
                                }
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    interstitialAd = null;
                                }
                            });
                        }
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError interError) {
                            interstitialAd = null;
                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the press, so the default back handling does not run. Speech is
        // shut down, and a confirmation dialog is shown instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(tts != null) {
                tts.stop();
                tts.shutdown();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.are_u_sure)).setPositiveButton(getString(R.string.yes), new ExitDialogListener(this, 0))
                    .setNegativeButton(getString(R.string.no), new DialogButtonListener(1)).show();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_qquiz, menu);
        return true;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The screen is finished for every menu item before prefs.menuLinks handles the item.
        finish();
        return prefs.menuLinks(this, item, null, super.onOptionsItemSelected(item));
    }

    @Override
    public void onPause() {
        // The players are only stopped here, and speech is shut down; the players are released in
        // onDestroy.
        if(clickSound != null) clickSound.stop();
        if(wrongSound != null) wrongSound.stop();

        if(correctSound != null) correctSound.stop();
        if(tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if(clickSound != null) clickSound.stop();
        if(wrongSound != null) wrongSound.stop();
        if(correctSound != null) correctSound.stop();
        // Released too, so that a closed screen frees its players.
        if(clickSound != null) clickSound.release();
        if(wrongSound != null) wrongSound.release();
        if(correctSound != null) correctSound.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * userAnswer is compared with correctAnswer by exact string equality; option is the pressed
     * button among the four passed in.
     */
    public void checkAnswer(String userAnswer, String correctAnswer, AppCompatButton optionA,
                             AppCompatButton optionB, AppCompatButton optionC, AppCompatButton optionD, AppCompatButton option) {
        // Updating user's answer
        if(answerable){
            ContentValues values = new ContentValues();
            values.put("yourans",userAnswer);
            database.update("questions",values,"_id="+questionId,null);
        }

        /* user selection matching correct answer? */
        if (correctAnswer.equals(userAnswer)) {
            if (answerable) {
                score++;
                if (answers != null) {
                    // questionNumber must be below the list size (dotCount), or set throws.
                    answers.set(questionNumber, "1");
                    prefs.saveArrayList(answers, "youranswer");
                }
                if (tts!=null) {
                    tts.stop();
                }
                prefs.texttospeech_main(prefs.getcorrectans_reply());
            } else {
                // Sound effects play only for picks after a wrong one, and only when the voice
                // status is 1. A first pick is answered by speech instead.
                if (voiceEnabled==1) {
                    if(correctSound != null) correctSound.start();
                }
            }

            // advanceRunnable runs on the UI thread two seconds later; optionD serves only as the
            // view that posts it.
            optionD.postDelayed(advanceRunnable, 2000);

            /* disable click-ability for all 4 buttons */
            optionA.setClickable(false);
            optionB.setClickable(false);
            optionC.setClickable(false);
            optionD.setClickable(false);

            // Highlighting pressed option
            option.setBackgroundResource(R.drawable.button_shape_g);
        }

        /* user selection wrong answer? */
        else {
            if (answerable) {
                if (tts != null) {
                    tts.stop();
                }
                prefs.texttospeech_main(prefs.getwrongans_reply());
            } else {
                if (voiceEnabled == 1) {
                    if (wrongSound != null) wrongSound.start();
                }
            }
            /* disable click-ability for non-matching choice button */
            option.setClickable(false);
            option.setBackgroundResource(R.drawable.button_shape_o);
            answerable = false;
        }
    }

    /**
     * Field initializers run at construction, so this exists before onCreate; checkAnswer posts it
     * after a correct pick.
     */
    public final Runnable advanceRunnable = new OptionClickListener(this, 5);
}
