/*
 * Shows one multiple-choice question of a quiz and records whether it was answered right on the
 * first try. The question is taken at index qunumber from a question list cached under a key built
 * from catid, position and setNo. onCreate reads the running score and question index from the
 * intent. At the first question it resets the stored per-question answer list; otherwise it reads
 * that list back to colour one progress dot per earlier question. The four option buttons, share,
 * submit and voice buttons get QuizClickListener instances with indexes 0 to 6, checkAnswer grades
 * a pick using the shared score, flag and answersArray, and media players and speech are stopped
 * on pause.
 */
package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.widget.LinearLayout;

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
import java.util.List;

public class QuizQuestionActivityNew extends AppCompatActivity {
    public static final int ZERO_VALUE = 0;
    public QuestionBinding binding;
    public MyPersonalData myPersonalData;
    public TextToSpeech tts;
    public List<QuestionModel> items = new ArrayList<>();
    public ArrayList<String> answersArray;
    public String que, opa, opb, opc, opd, ans;
    public AppCompatButton btn1, btn2, btn3, btn4;
    /**
     * Stays true until a wrong option is picked on this question. checkAnswer scores a correct
     * pick only while it is true, so a right answer after a wrong one earns nothing. It also
     * chooses spoken replies over sound effects.
     */
    public boolean flag = true;
    public MediaPlayer mp3, mp1, mp2;
    public InterstitialAd mInterstitialAd;
    public FrameLayout adContainerView;
    public ImageButton voiceButton;
    public SQLiteDatabase db;
    /**
     * score arrives through the intent and only grows here; qunumber is the zero-based index of
     * the shown question, and rem counts the questions left from it.
     */
    public int score, setNo, rem, voice, catid, position, qunumber, total_quiz, total_que;
    public String testname, catname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }

        myPersonalData = new MyPersonalData(this);
        db = MyPersonalData.openDatabase(this);

        // Question set number used in the cached question key
        setNo = 38;
        Bundle extras1 = getIntent().getExtras();
        // Each extra falls back to a default when absent: catid 1, position 0, qunumber 0,
        // total_quiz 0, score 0 and an empty category name.
        catid = (extras1 != null && getIntent().hasExtra("catid") ? extras1.getInt("catid") : 1);
        position = (extras1 != null && getIntent().hasExtra("position") ? extras1.getInt("position") : 0);
        qunumber = (extras1 != null && getIntent().hasExtra("qunumber") ? extras1.getInt("qunumber") : 0);
        total_quiz = (extras1 != null && getIntent().hasExtra("total_quiz") ? extras1.getInt("total_quiz") : 0);
        score = (extras1 != null && getIntent().hasExtra("score") ? extras1.getInt("score") : 0);
        catname = (extras1 != null && getIntent().hasExtra("catname") ? extras1.getString("catname") : "");

        total_que = getResources().getInteger(R.integer.total_question);
        // Only the first question (qunumber 0) resets progress by storing total_que "0" entries
        // under youranswer, e.g. ten "0" for ten questions; later questions read back the list
        // that earlier screens updated.
        if (qunumber > 0) {
            answersArray = myPersonalData.getArrayList("youranswer");
        } else {
            answersArray = new ArrayList<>();
            for(int i = 0; i < total_que; i++) {
                answersArray.add("0");
            }
            myPersonalData.saveArrayList(answersArray, "youranswer");
        }
        // The cache key joins category, position and set number, e.g. catid 2 and position 0 give
        // mcq_array2_0_38; the items.get(qunumber) calls below need the list to hold more than
        // qunumber entries.
        items = myPersonalData.getSavedList("mcq_array" + catid + "_" + position + "_" + setNo);

        // position is zero-based, so the first test is shown as number 1.
        testname = catname + " प्रश्नोत्तरी - " + (position + 1);

        binding.titleText.setText(testname);

        binding.submitButton.setVisibility(View.GONE);

        flag = true;
        //Set all option button variable
        btn1 = binding.optionButton1;
        btn2 = binding.optionButton2;
        btn3 = binding.optionButton3;
        btn4 = binding.optionButton4;

        //Extract question details form item list
        que = myPersonalData.formatText(items.get(qunumber).getQuestion());
        binding.questionText.setText(MyPersonalData.showHtml(que));
        opa = myPersonalData.formatText(items.get(qunumber).getOpta());
        btn1.setText(opa);
        opb = myPersonalData.formatText(items.get(qunumber).getOptb());
        btn2.setText(opb);
        opc = myPersonalData.formatText(items.get(qunumber).getOptc());
        btn3.setText(opc);
        opd = myPersonalData.formatText(items.get(qunumber).getOptd());
        btn4.setText(opd);

        // The correct answer text is trimmed of surrounding whitespace, unlike the option texts.
        ans = myPersonalData.formatText(items.get(qunumber).getAns()).trim();

        String imgque = myPersonalData.formatText(items.get(qunumber).getImg());
        // A non-empty image name is looked up as a raw resource in this package, and getIdentifier
        // yields 0 when no resource has that name; without a name the image view is hidden.
        if (!imgque.isEmpty()) {
            binding.imageView.setVisibility(View.VISIBLE);
            int res = getResources().getIdentifier(imgque, "raw", getPackageName());
            binding.imageView.setImageResource(res);
        } else {
            binding.imageView.setVisibility(View.GONE);
            binding.imageView.setImageResource(R.drawable.done);
        }

        // Reads the status column of at most one row from the voice table. The loop breaks after
        // its first pass, so it acts as a single check. voice stays 0 when the table is empty,
        // which selects the hearing-disabled icon.
        Cursor res = db.query("voice", new String[]{"status"}, null,
                null, null, null, null, "1");

        while (res.moveToFirst()) {
            voice = res.getInt(0);
            break;
        }
        res.close();

        voiceButton = binding.menuButton;
        voiceButton.setImageResource(voice == 1 ? R.drawable.ic_baseline_volume_up_24 : R.drawable.ic_baseline_hearing_disabled_24
        );
        voiceButton.setOnClickListener(new QuizClickListener(this, 6));
        // Load sound effects from raw resources
        mp3 = MediaPlayer.create(this, R.raw.tick);
        mp1 = MediaPlayer.create(this, R.raw.correctanswer);
        mp2 = MediaPlayer.create(this, R.raw.wrong);
        //textToSpeech
        String textSpeech = que + ".   A. " + opa + ".   B. " + opb + ".   C. " + opc + ".   D. " + opd;
        // The returned engine is kept so that checkAnswer, the back key and onPause can stop it.
        tts = myPersonalData.texttospeech_fun(textSpeech, binding.backButton);
        // Text button for talk out loud
        binding.backButton.setOnClickListener((new ActionClickListener(9, this, textSpeech)));
        // Progress dots, one per question
        LinearLayout mainLayout = binding.contentLayout;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mainLayout.removeAllViews();
        // The list is read again from storage, so the dots reflect what was saved, including the
        // reset above; a null result leaves every dot plain.
        answersArray = myPersonalData.getArrayList("youranswer");

        // A dot before the current question shows crt when its entry is "1" and wrng otherwise, so
        // any question not answered right on the first try shows as wrong. The current and later
        // dots keep que_dot; with qunumber 3, dots 0 to 2 are coloured.
        for (int i = 0; i < total_que; i++) {
            OnedotBinding onedotBinding = OnedotBinding.inflate(inflater);
            mainLayout.addView(onedotBinding.getRoot());
            onedotBinding.imageView.setImageResource(R.drawable.que_dot);
            if (i < qunumber) {
                if (answersArray != null)
                    onedotBinding.imageView.setImageResource(answersArray.get(i) != null && answersArray.get(i).equals("1") ? R.drawable.crt : R.drawable.wrng);
            }
        }
        mainLayout.setVisibility(View.VISIBLE);
        // Questions left including the current one, e.g. 10 in total at index 3 leaves 7.
        rem = total_que - qunumber;
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        btn1.setOnClickListener(
                new QuizClickListener(this, 0));
        btn2.setOnClickListener(
                new QuizClickListener(this, 1));
        btn3.setOnClickListener(
                new QuizClickListener(this, 2));
        btn4.setOnClickListener(
                new QuizClickListener(this, 3));


        binding.shareButton.setOnClickListener(
                new QuizClickListener(this, 4));

        // Map the Ad frame layout
        adContainerView = binding.container;
        myPersonalData.showAdaptiveBanner(QuizQuestionActivityNew.this, adContainerView, getResources().getString(R.string.bottom_banner));
        // The interstitial is requested only when the stored adfree value is anything other than
        // "false"; the banner above is requested either way.
        if (!myPersonalData.readSharedPref("adfree").equals("false")) {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(QuizQuestionActivityNew.this, getResources().getString(R.string.inter_ad), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd;
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // Called when fullscreen content failed to show.
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            mInterstitialAd = null;

                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Handle the error
                    mInterstitialAd = null;
                }
            });
        }

        binding.submitButton.setOnClickListener(
                new QuizClickListener(this, 5));
        // The last question is reached when qunumber + 1 equals the configured total, e.g. index 9
        // of 10, which picks the first label; any other index picks the second.
        binding.submitButton.setText(getResources().getInteger(R.integer.total_question) == qunumber + 1 ? "परिणाम देखें" : "आगामी प्रश्न");
        getResources().getInteger(R.integer.total_question);
    }

    /**
     * Grades a pick by comparing ans1 with ans2; btna to btnd are the four options and btno is the
     * one chosen. A match disables all four and reveals the submit button. A mismatch disables and
     * marks only the chosen button, so the user can keep trying.
     */
    public void checkAnswer(String ans1, String ans2, AppCompatButton btna, AppCompatButton btnb, AppCompatButton btnc, AppCompatButton btnd, AppCompatButton btno) {

        if (ans2.equals(ans1)) {
            // Only a first-try correct answer adds to score and writes "1" for this question to
            // the stored list; after an earlier miss it instead plays the correct sound when voice
            // is 1.
            if (flag) {

                score++;

                if (answersArray != null) {
                    answersArray.set(qunumber, "1");
                    myPersonalData.saveArrayList(answersArray, "youranswer");
                }
                if (tts != null) tts.stop();
                myPersonalData.texttospeech_main(myPersonalData.getcorrectans_reply());
            } else if (voice == 1) {
                if (mp1 != null) mp1.start();
            }

            btna.setClickable(false);
            btnb.setClickable(false);
            btnc.setClickable(false);
            btnd.setClickable(false);
            btno.setBackgroundResource(R.drawable.button_back_sucess);
            binding.submitButton.setVisibility(View.VISIBLE);
        } else {
            if (flag) {
                if (tts != null) tts.stop();
                myPersonalData.texttospeech_main(myPersonalData.getwrongans_reply());
            } else if (voice == 1) {
                if (mp2 != null) mp2.start();
            }
            btno.setClickable(false);
            btno.setBackgroundResource(R.drawable.button_back_wrong);
            // Clearing the flag stops any later correct pick from scoring and switches replies to
            // sound effects.
            flag = false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_menu_quiz_question, menu);
        menu.findItem(R.id.edsug).setIcon(R.drawable.ic_round_edit_24);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: speech is stopped and shut down, then a quit confirmation is shown
        // instead of leaving directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
            new AlertDialog.Builder(this).setMessage(getString(R.string.quit_quiz)).setPositiveButton(getString(R.string.yes), new QuitDialogListener(this, 2)).setNegativeButton(getString(R.string.no), new DialogButtonListener(3)).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any menu item closes this screen first; menuLinks then gets the item together with the
        // superclass result.
        finish();
        return MyPersonalData.menuLinks(this, item, null, super.onOptionsItemSelected(item));
    }

    @Override
    public void onDestroy() {
        // Players are stopped and then released; after release they cannot be started again.
        if (mp3 != null) mp3.stop();
        if (mp2 != null) mp2.stop();
        if (mp1 != null) mp1.stop();
        // Released too, so that a closed screen frees its players.
        if (mp3 != null) mp3.release();
        if (mp2 != null) mp2.release();
        if (mp1 != null) mp1.release();
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stopping sound and shutting down speech here keeps audio from running while the screen
        // is hidden.
        if (mp3 != null) mp3.stop();
        if (mp2 != null) mp2.stop();
        if (mp1 != null) mp1.stop();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onPause();
    }

}
