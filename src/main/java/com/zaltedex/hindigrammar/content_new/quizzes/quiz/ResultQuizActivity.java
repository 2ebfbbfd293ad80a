/*
 * Shows the result of a finished quiz. onCreate reads the score and quiz details from the
 * launching intent's extras, turns the score into a percentage, picks an on-screen message and a
 * spoken Hindi sentence by score band, plays a sound when voice is on, and stores the percentage
 * in shared preferences. It also loads an interstitial ad in the background. Back navigation shows
 * that ad if one is ready, and the ad's callbacks then open the quiz list; with no ad, the list
 * opens directly. The list, retry, review and share handlers copy fields set in onCreate, so they
 * depend on onCreate having run first.
 */
package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.activity.ReviewQuestionsActivity;
import com.zaltedex.hindigrammar.classwise.lessons.RetryClickListener;
import com.zaltedex.hindigrammar.content_new.quizzes.QuizzesListActivity;
import com.zaltedex.hindigrammar.databinding.ResultQuizBinding;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ResultQuizActivity extends AppCompatActivity {
   public static final int DEFAULT_VALUE = 0;

   public String catName;
   public ResultQuizBinding binding;
   public int catId;
   public int position;
   public int totalQuiz;
   public Button retryButton;
   public FrameLayout adContainer;
   /**
    * Only the value 1 turns on the submit sound; speech is requested in every case.
    */
   public int voiceStatus;
   /**
    * Set from the speech helper in onCreate and kept so that onPause and createQuizzesListIntent
    * can stop and shut it down.
    */
   public TextToSpeech textToSpeech;
   /**
    * Stays null until an ad finishes loading, and is cleared again once the ad is on screen, so
    * one loaded ad is shown at most once.
    */
   public InterstitialAd interstitialAd;
   public MyPersonalData myPersonalData;
   public String quizName;
   public int score;
   public int totalQuestions;
   public MediaPlayer mediaPlayer;
   public int realQuizId;
   public String quizDate;
   /**
    * Kept as a field because sharenow puts it in the shared text after onCreate has finished.
    */
   public int percent;


   @Override
   public final void onPause() {
      // The sound was only started when voiceStatus is 1, so it is only stopped in that case.
      if (this.voiceStatus == 1) {
         MediaPlayer mediaPlayer = this.mediaPlayer;
         if (mediaPlayer != null) {
            mediaPlayer.stop();
         }
      }

      // Speech is stopped and shut down on every pause, so leaving the screen silences it right
      // away.
      if (this.textToSpeech != null) {
         this.textToSpeech.stop();
         this.textToSpeech.shutdown();
      }

      super.onPause();
   }

   @Override
   @SuppressLint("SetTextI18n")
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.binding = ResultQuizBinding.inflate(this.getLayoutInflater());
      setContentView(this.binding.getRoot());
      setSupportActionBar(this.binding.toolBar.toolbar);
      if (this.getSupportActionBar() != null) {
         this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }

      // The percentage later divides by this count, so the resource must be non-zero; integer
      // division by zero throws.
      this.totalQuestions = this.getResources().getInteger(R.integer.total_quiz_questions);
      this.myPersonalData = new MyPersonalData(this);
      this.adContainer = this.binding.container;
      this.myPersonalData.showAdaptiveBanner(this, adContainer, this.getResources().getString(R.string.ad_result));
      AdRequest adRequest = (new AdRequest.Builder()).build();
      // The interstitial is requested only when the stored "adfree" value is anything other than
      // "false"; otherwise interstitialAd stays null and back goes straight to the list.
      if (!myPersonalData.readSharedPref("adfree").equals("false")) {
         InterstitialAd.load(this, this.getString(R.string.full_quiz_result), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
               // A failed load leaves no ad, so backToQuizzesList takes its direct-start path.
               interstitialAd = null;
            }

            @Override
            public final void onAdLoaded(@NonNull InterstitialAd ad) {
               interstitialAd = ad;
               // The full-screen callback is attached before the ad can be shown, so dismissing
               // the ad or failing to show it still reaches the quiz list.
               ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                  @Override
                  public final void onAdShowedFullScreenContent() {
                     // Clearing the reference as soon as the ad appears stops a second back press
                     // from showing the same ad again.
                     interstitialAd = null;
                  }

                  @Override
                  public final void onAdDismissedFullScreenContent() {
                     openQuizzesList();
                  }

                  @Override
                  public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                     openQuizzesList();
                  }
               });
            }
         });
      }

      Bundle extras;
      // Each labelled block leaves early when the key is present. If the extras bundle is null or
      // the key is missing, the field falls through to a default of 0 or an empty string.
      catIdBlock: {
         extras = this.getIntent().getExtras();
         if (extras != null) {
            if (this.getIntent().hasExtra("catid")) {
               this.catId = extras.getInt("catid");
               break catIdBlock;
            }
         }

         this.catId = 0;
      }

      positionBlock: {
         if (extras != null) {
            if (this.getIntent().hasExtra("position")) {
               this.position = extras.getInt("position");
               break positionBlock;
            }
         }

         this.position = 0;
      }

      totalQuizBlock: {
         if (extras != null) {
            if (this.getIntent().hasExtra("total_quiz")) {
               this.totalQuiz = extras.getInt("total_quiz");
               break totalQuizBlock;
            }
         }

         this.totalQuiz = 0;
      }

      realQuizIdBlock: {
         if (extras != null) {
            if (this.getIntent().hasExtra("realquizid")) {
               this.realQuizId = extras.getInt("realquizid");
               break realQuizIdBlock;
            }
         }

         this.realQuizId = 0;
      }

      scoreBlock: {
         if (extras != null) {
            if (this.getIntent().hasExtra("score")) {
               this.score = extras.getInt("score");
               break scoreBlock;
            }
         }

         this.score = 0;
      }

      lessonIdBlock: {
         if (extras != null) {
            if (this.getIntent().hasExtra("lessonid")) {
               extras.getInt("lessonid");
               break lessonIdBlock;
            }
         }

      }

      voiceStatusBlock: {
         if (extras != null) {
            if (this.getIntent().hasExtra("voicestatus")) {
               this.voiceStatus = extras.getInt("voicestatus");
               break voiceStatusBlock;
            }
         }

         this.voiceStatus = 0;
      }

      quizNameBlock: {
         if (extras != null) {
            if (this.getIntent().hasExtra("quiztstring")) {
               this.quizName = extras.getString("quiztstring");
               break quizNameBlock;
            }
         }

         this.quizName = "";
      }

      // The catname path and the fallthrough path after it do the same work. They differ only in
      // catName, which is the passed string here and an empty string below.
      if (extras != null) {
         if (this.getIntent().hasExtra("catname")) {
            this.catName = extras.getString("catname");
            // The player is created whatever the voice setting, but it only starts when
            // voiceStatus is 1. MediaPlayer.create can return null, which the checks guard
            // against.
            this.mediaPlayer = MediaPlayer.create(this, R.raw.quiz_submitted);
            if (this.voiceStatus == 1) {
               MediaPlayer player = this.mediaPlayer;
               if (player != null) {
                  player.start();
               }
            }

            ResultQuizBinding resultBinding = this.binding;
            TextView scoreTextView = resultBinding.scoreText;
            this.getSupportActionBar().setTitle(this.quizName);
            // Integer division truncates toward zero. For example, 7 correct out of 10 gives 70,
            // and 2 out of 3 gives 66 rather than 67.
            this.percent = this.score * 100 / this.totalQuestions;
            String percentString = String.valueOf(percent);
            resultBinding.correctText.setText(percentString);
            String message;
            String speech;
            // The score bands are: below 60 gives below_60; 60 to 79 gives below_80; 80 to 99
            // gives below_100; exactly 100 gives perfect_score. For example, 85 lands in the third
            // band.
            if (percent < 60) {
               message = this.getString(R.string.below_60);
               StringBuilder speechBuilder = new StringBuilder("आपका स्कोर +");
               speechBuilder.append(percent);
               speechBuilder.append(" प्रतिशत है। आपको अभ्यास की आवश्यकता है।");
               speech = speechBuilder.toString();
            } else {
               int currentPercent = percent;
               if (currentPercent < 80) {
                  message = this.getString(R.string.below_80);
                  StringBuilder speechBuilder = new StringBuilder("आपका स्कोर +");
                  speechBuilder.append(percent);
                  speechBuilder.append(" प्रतिशत है। ठीक है, पर आपको अभ्यास करते रहना है।");
                  speech = speechBuilder.toString();
               } else if (currentPercent < 100) {
                  message = this.getString(R.string.below_100);
                  StringBuilder speechBuilder = new StringBuilder("बहुत अच्छा प्रयास! आपका स्कोर +");
                  speechBuilder.append(percent);
                  speechBuilder.append("प्रतिशत है। ");
                  speech = speechBuilder.toString();
               } else {
                  message = this.getString(R.string.perfect_score);
                  StringBuilder speechBuilder = new StringBuilder("अरे वाह, शानदार.....! आपका स्कोर +");
                  speechBuilder.append(percent);
                  speechBuilder.append("प्रतिशत है।");
                  speech = speechBuilder.toString();
               }
            }

            // The helper is given the finished sentence. The TextToSpeech it returns is stored so
            // it can be stopped later.
            this.textToSpeech = this.myPersonalData.texttospeech_main(speech);
            scoreTextView.setText(message);
            scoreTextView.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce));
            // Locale.ENGLISH keeps the date in Western digits whatever the device locale, for
            // example "05-03-2024".
            java.text.DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            Date date = new Date();
            this.quizDate = dateFormat.format(date);
            ContentValues values = new ContentValues();
            values.put("realquizid", this.realQuizId);
            values.put("catid", this.catId);
            values.put("score", this.score);
            values.put("datequiz", this.quizDate);
            binding.percentText.setText(this.score + "/" + this.totalQuestions);
            binding.wrongText.setText(this.score + "/" + this.totalQuestions);
            // Subtraction runs before the string join because the expression is evaluated left to
            // right. With 10 questions and 7 correct, this shows "3/10".
            binding.timeText.setText(this.totalQuestions - this.score + "/" + this.totalQuestions);
            MyPersonalData personalData = this.myPersonalData;
            // The key joins catId, position and the fixed "38". With catId 3 and position 2 it is
            // "score_3_2_38", and the value stored is the percentage as text, such as "70".
            StringBuilder keyBuilder = new StringBuilder("score_");
            keyBuilder.append(this.catId);
            keyBuilder.append("_");
            keyBuilder.append(this.position);
            keyBuilder.append("_");
            keyBuilder.append("38");
            String scoreKey = keyBuilder.toString();
            personalData.storeSharedPref(scoreKey, String.valueOf(percent));
            this.retryButton = resultBinding.homeButton;
            int currentPosition = this.position;
            // The button becomes visible only for positions below -1. Any position of -1 or
            // higher, including the default 0, hides it.
            if (currentPosition < -1) {
               this.retryButton.setVisibility(View.VISIBLE);
            } else {
               this.retryButton.setVisibility(View.GONE);
            }

            this.retryButton.setOnClickListener(new RetryClickListener(this, 5));
            // This callback is enabled from the start, so it replaces the default back action: the
            // activity does not simply finish but goes through the ad or opens the list.
            this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
               @Override
               public final void handleOnBackPressed() {
                  backToQuizzesList();
               }
            });
            // This return skips the fallthrough path below, so the setup runs only once.
            return;
         }
      }

      // Reached when extras are missing or have no catname. catName is then empty, and it is
      // passed on as empty to the list and retry screens.
      this.catName = "";
      this.mediaPlayer = MediaPlayer.create(this, R.raw.quiz_submitted);
      if (this.voiceStatus == 1) {
         MediaPlayer player = this.mediaPlayer;
         if (player != null) {
            player.start();
         }
      }

      ResultQuizBinding resultBinding = this.binding;
      TextView scoreTextView = resultBinding.scoreText;
      this.getSupportActionBar().setTitle(this.quizName);
      // This uses the same truncating percentage and the same bands as the catname path. Only the
      // speech sentence is built from prefix and suffix here instead of inline.
      this.percent = this.score * 100 / this.totalQuestions;
      String percentString = String.valueOf(percent);
      resultBinding.correctText.setText(percentString);
      String message;
      String prefix;
      String suffix;
      if (percent < 60) {
         message = this.getString(R.string.below_60);
         prefix = "आपका स्कोर +";
         suffix = " प्रतिशत है। आपको अभ्यास की आवश्यकता है।";
      } else {
         int currentPercent = percent;
         if (currentPercent < 80) {
            message = this.getString(R.string.below_80);
            prefix = "आपका स्कोर +";
            suffix = " प्रतिशत है। ठीक है, पर आपको अभ्यास करते रहना है।";
         } else if (currentPercent < 100) {
            message = this.getString(R.string.below_100);
            prefix = "बहुत अच्छा प्रयास! आपका स्कोर +";
            suffix = "प्रतिशत है। ";
         } else {
            message = this.getString(R.string.perfect_score);
            prefix = "अरे वाह, शानदार.....! आपका स्कोर +";
            suffix = "प्रतिशत है।";
         }
      }

      StringBuilder speechBuilder = new StringBuilder(prefix);
      speechBuilder.append(percent);
      speechBuilder.append(suffix);
      String speech = speechBuilder.toString();
      // The returned engine is kept for the same stop-and-shutdown handling as in the catname
      // path.
      this.textToSpeech = this.myPersonalData.texttospeech_main(speech);
      scoreTextView.setText(message);
      scoreTextView.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce));
      java.text.DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
      Date date = new Date();
      this.quizDate = dateFormat.format(date);
      ContentValues values = new ContentValues();
      values.put("realquizid", this.realQuizId);
      values.put("catid", this.catId);
      values.put("score", this.score);
      values.put("datequiz", this.quizDate);
      binding.percentText.setText(this.score + "/" + this.totalQuestions);
      binding.wrongText.setText(this.score + "/" + this.totalQuestions);
      binding.timeText.setText(this.totalQuestions - this.score + "/" + this.totalQuestions);
      MyPersonalData personalData = this.myPersonalData;
      StringBuilder keyBuilder = new StringBuilder("score_");
      keyBuilder.append(this.catId);
      keyBuilder.append("_");
      keyBuilder.append(this.position);
      keyBuilder.append("_");
      keyBuilder.append("38");
      String scoreKey = keyBuilder.toString();
      // The percentage is stored under the same "score_<catId>_<position>_38" key layout as in the
      // catname path.
      personalData.storeSharedPref(scoreKey, String.valueOf(percent));
      this.retryButton = resultBinding.homeButton;
      int currentPosition = this.position;
      if (currentPosition < -1) {
         this.retryButton.setVisibility(View.VISIBLE);
      } else {
         this.retryButton.setVisibility(View.GONE);
      }

      // The listener is attached even when the button is hidden. It only takes effect for
      // positions that make the button visible.
      this.retryButton.setOnClickListener(new RetryClickListener(this, 5));
      this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
         @Override
         public final void handleOnBackPressed() {
            backToQuizzesList();
         }
      });
   }

   @Override
   public final void onDestroy() {
      // Stopping is tied to voiceStatus 1 because that is the only case in which the sound was
      // started.
      if (this.voiceStatus == 1) {
         MediaPlayer mediaPlayer = this.mediaPlayer;
         if (mediaPlayer != null) {
            mediaPlayer.stop();
         }
      }

      // The player is created whatever the voice setting, so it is released in every case.
      if (this.mediaPlayer != null) {
         this.mediaPlayer.release();
      }

      super.onDestroy();
      // finish() is called after the superclass teardown has already run.
      this.finish();
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      // The share item's icon is replaced in code after inflation, whatever icon the menu resource
      // gives it.
      this.getMenuInflater().inflate(R.menu.menu_search_share, menu);
      MenuItem shareItem = menu.findItem(R.id.action_share);
      shareItem.setIcon(R.drawable.ic_share_black_24dp);
      return true;
   }

   @Override
   public final void onResume() {
      super.onResume();
   }

   @Override
   @SuppressLint("NonConstantResourceId")
   public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
      // Building the intent also stops and shuts down speech as a side effect. This happens for
      // every menu item selected, before menuLinks receives the intent and the superclass result.
      Intent intent = createQuizzesListIntent();
      return MyPersonalData.menuLinks(this, item, intent, super.onOptionsItemSelected(item));
   }

   // Back: a loaded ad shows first, and its callbacks then open the quiz list.
   private void backToQuizzesList() {
      if (interstitialAd != null) {
         interstitialAd.show(this);
      } else {
         startActivity(createQuizzesListIntent());
      }
   }

   // Stops speech and builds the intent back to the quiz list
   public final Intent createQuizzesListIntent() {
      // Speech is silenced here so it does not go on after the result screen is left through the
      // list intent.
      if (this.textToSpeech != null) {
         this.textToSpeech.stop();
         this.textToSpeech.shutdown();
      }

      Intent intent = new Intent(this, QuizzesListActivity.class);
      // FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK together
      // start the list in a fresh task with the earlier activities cleared.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      // These four extras give the quiz list the category and position it needs to show the same
      // category again.
      intent.putExtra("catid", this.catId);
      intent.putExtra("position", this.position);
      intent.putExtra("catname", this.catName);
      intent.putExtra("total_quiz", this.totalQuiz);
      return intent;
   }

   /**
    * Used by the ad callbacks after the ad closes or fails to show. Unlike
    * createQuizzesListIntent, it adds no task flags, so the result screen stays on the back stack
    * below the list.
    */
   public final void openQuizzesList() {
      Intent intent = new Intent(this.getBaseContext(), QuizzesListActivity.class);
      intent.putExtra("catid", this.catId);
      intent.putExtra("position", this.position);
      intent.putExtra("catname", this.catName);
      intent.putExtra("total_quiz", this.totalQuiz);
      this.startActivity(intent);
   }

   /**
    * The single View parameter matches the signature that an android:onClick handler needs. This
    * starts PreQuizActivity again for the same category and position, without quizName or score.
    */
   public void retrytest(View view) {
      Intent intent = new Intent(this, PreQuizActivity.class);
      intent.putExtra("catid", this.catId);
      intent.putExtra("catname", this.catName);
      intent.putExtra("position", this.position);
      intent.putExtra("total_quiz", this.totalQuiz);
      this.startActivity(intent);
   }

   /**
    * This passes the quiz name under the "quizname" key, together with the category, position and
    * total count, so the review screen can load the same quiz.
    */
   public void goreview(View view) {
      Intent intent = new Intent(this, ReviewQuestionsActivity.class);
      intent.putExtra("catid", this.catId);
      intent.putExtra("position", this.position);
      intent.putExtra("quizname", this.quizName);
      intent.putExtra("total_quiz", this.totalQuiz);
      this.startActivity(intent);
   }

   /**
    * Shares plain text through the system chooser. The text holds the quiz name, the truncated
    * percentage from onCreate, a short Hindi invitation, and a store listing address ending in
    * this app's package name.
    */
   public void sharenow(View view) {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      // The subject extra is set explicitly to null, so share targets only receive the body text.
      intent.putExtra(Intent.EXTRA_SUBJECT, (String)null);
      StringBuilder shareText = new StringBuilder();
      shareText.append(this.quizName);
      shareText.append(" में मेरा स्कोर ");
      shareText.append(this.percent);
      shareText.append("% है|  ");
      shareText.append("\n आप भी प्रयास करें| ");
      shareText.append("\n https://play.google.com/store/apps/details?id=");
      shareText.append(this.getPackageName());
      intent.putExtra(Intent.EXTRA_TEXT, shareText.toString());
      this.startActivity(Intent.createChooser(intent, "How do you want to share?"));
   }
}
