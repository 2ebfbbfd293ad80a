/*
 * Shows the outcome of a finished quiz and saves it. onCreate reads the quiz identifiers and raw
 * score from the launching intent. It turns the score into a percentage, which picks a grade
 * message and a spoken sentence. It also looks up how many full quizzes the category holds and
 * inserts or updates the quizscore row for this quiz. An interstitial ad is preloaded too; when
 * one is ready, its callbacks take over the Next path. The other handlers reopen the quiz list at
 * this quiz, the next one, or as a fresh task, and the sound and speech started here are stopped
 * in onPause.
 */
package com.zaltedex.hindigrammar.quiz;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.AboutActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.activity.QuestionsActivity;
import com.zaltedex.hindigrammar.content_new.quizzes.quiz.QuizListActivityNew;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class ResultQuizActivity extends AppCompatActivity {

    FrameLayout adContainerView;
    Button buttonNext;
    /**
     * qucountinquiz is the fixed number of questions per quiz, read from resources; it divides
     * both the percentage and the question count, so it must be nonzero.
     */
    int qucountinquiz, catid, score, realquizid,percentmarks, quizcount,
            voicestatus, lessonid, quizscore, position, currentstage, nextrealquizid;
    MediaPlayer mpright;
    SQLiteDatabase database;
    String todays, quizname, quiztstring;
    MyPersonalData myPersonalData;
    TextToSpeech textToSpeech;
    Toolbar toolbar;
    /**
     * Set only between a successful load and the moment the ad is shown; gonext shows the ad while
     * this is set and otherwise opens the list itself.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_quiz);

        // Initialize the toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Enable the up button
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        qucountinquiz = getResources().getInteger(R.integer.qucountquiz);

        myPersonalData = new MyPersonalData(this);
        adContainerView = findViewById(R.id.ad_view_container);
        myPersonalData.showAdaptiveBanner(this,adContainerView,getResources().getString(R.string.ad_unit_id));

        myPersonalData.setAnalytics(this);
        database = myPersonalData.openDatabase(this);

        // Interstitial
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is requested only when the stored "adfree" preference holds something
        // other than "false"; otherwise mInterstitialAd stays null and Next always navigates
        // directly.
        if(!myPersonalData.readSharedPref("adfree").equals("false")) {
            com.google.android.gms.ads.interstitial.InterstitialAd.load(ResultQuizActivity.this,
                    getString(R.string.int_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            // Dismissal and a failure to show both go to quizlist, so the user
                            // still reaches the following quiz after gonext returns early.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    quizlist();


                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content fails to show.
                                    quizlist();
                                }

                                // Cleared once shown, so a later tap on Next navigates directly
                                // instead of showing the same ad object again.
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
        // EndInterstitial

        Bundle extras=getIntent().getExtras();
        // Each extra falls back to 0, or to "" for the title, when the launching intent lacks it.
        catid = (extras!=null && getIntent().hasExtra("catid")) ? extras.getInt("catid") : 0;
        position = (extras!=null && getIntent().hasExtra("position")) ? extras.getInt("position") : 0;
        realquizid = (extras!=null && getIntent().hasExtra("realquizid")) ? extras.getInt("realquizid") : 0;
        score = (extras!=null && getIntent().hasExtra("score")) ? extras.getInt("score") : 0;
        lessonid = (extras!=null && getIntent().hasExtra("lessonid")) ? extras.getInt("lessonid") : 0;
        voicestatus = (extras!=null && getIntent().hasExtra("voicestatus")) ? extras.getInt("voicestatus") : 0;
        quiztstring = (extras!=null && getIntent().hasExtra("quiztstring")) ? extras.getString("quiztstring") : "";

        mpright = MediaPlayer.create(ResultQuizActivity.this ,R.raw.pc_sound);

        // The sound plays only when voicestatus is 1; onPause and onDestroy stop it under the same
        // condition.
        if(voicestatus == 1){
            if(mpright != null) mpright.start();
        }

        TextView catName=(TextView) findViewById(R.id.catname);
        TextView percentView =(TextView) findViewById(R.id.percentView);

        String congo = "";


        // Show the quiz title in the action bar
        getSupportActionBar().setTitle(quiztstring);

        // Integer division truncates: 7 of 10 gives 70, and 2 of 3 would give 66.
        percentmarks = score * 100/qucountinquiz;
        percentView.setText(percentmarks+"");

        String finaltext = "";
        // The bands are below 60, 60 to 79, 80 to 99, and exactly 100. For example, 70 fails the
        // first test and passes the second, so it gets the gc message and the "keep practising"
        // sentence.
        if(percentmarks < 60){
            congo = getString(R.string.gd);
            finaltext = "आपका स्कोर +"+percentmarks+" प्रतिशत है। आपको अभ्यास की आवश्यकता है।";
        }else if(percentmarks < 80){
            congo = getString(R.string.gc);
            finaltext = "आपका स्कोर +"+percentmarks+" प्रतिशत है। ठीक है, पर आपको अभ्यास करते रहना है।";
        }
        else if(percentmarks < 100){
            congo = getString(R.string.gb);
           finaltext = "बहुत अच्छा प्रयास! आपका स्कोर +"+percentmarks+"प्रतिशत है। ";
        }else{
            congo = getString(R.string.ga);
            finaltext = "अरे वाह, शानदार.....! आपका स्कोर +"+percentmarks+"प्रतिशत है।";
        }

        // The spoken sentence comes from the same percentage as the on-screen grade.
        textToSpeech=myPersonalData.texttospeech_main(finaltext);

        // COUNT divided by the per-quiz size is integer division in SQLite: 53 questions at 10 per
        // quiz give 5 quizzes, and the partial sixth is ignored. An aggregate without GROUP BY
        // returns a single row, so the loop assigns the three fields once.
        Cursor results=database.rawQuery("select COUNT(questions._id)/"+qucountinquiz+", category.catname, category.stage"
                +" FROM questions INNER JOIN category ON questions.catid=category._id WHERE questions.catid="+catid, null);
        results.moveToFirst();
        while (!results.isAfterLast()) {

            quizcount=results.getInt(0);
            quizname=results.getString(1);
            currentstage=results.getInt(2);

            results.moveToNext();
        }
        results.close();

        catName.setText(congo);
        catName.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_splash));

        Date now = new Date();
        SimpleDateFormat formater = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        todays = formater.format(now);

        // The same values serve both the update and the insert below.
        ContentValues values =new ContentValues();
        values.put("realquizid", realquizid);
        values.put("catid", catid);
        values.put("score", score);
        values.put("datequiz", todays);
        int quizscoreid;


        // The score is kept as one row per catid and realquizid. A count above zero updates the
        // row whose _id comes back beside the count; otherwise a new row is inserted. Retaking a
        // quiz therefore overwrites its score and date.
        Cursor qurycount=database.rawQuery("SELECT COUNT(_id), quizscore._id  FROM quizscore WHERE quizscore.catid="+catid+" AND realquizid="+realquizid, null);
        qurycount.moveToFirst();
        int indicator=qurycount.getInt(0);
        quizscoreid=qurycount.getInt(1);
        qurycount.close();
        if(indicator > 0){
            database.update("quizscore", values, "_id="+quizscoreid, null);
        }
        else{
            database.insert("quizscore", null, values);
        }

        TextView totalQcounts=(TextView)  findViewById(R.id.totalqunum);
        totalQcounts.setText(score +"/"+ qucountinquiz);

        TextView rightQcounts=(TextView)  findViewById(R.id.rightqucount);
        rightQcounts.setText(score+"/"+ qucountinquiz);

        TextView wrongQcounts=(TextView)  findViewById(R.id.wrongqucount);
        wrongQcounts.setText((qucountinquiz - score)+"/"+qucountinquiz);

        quizscore=score;

        buttonNext = findViewById(R.id.buttonNext);

        // Quiz positions run from 0 to quizcount-1, so with 5 quizzes, position 4 hides Next.
        if(position >= (quizcount-1) ) buttonNext.setVisibility(View.GONE);
        else buttonNext.setVisibility(View.VISIBLE);

        buttonNext.setOnClickListener(v -> gonext());

        // gonext and quizlist subtract one from this, so the position they send equals realquizid
        // itself.
        nextrealquizid = realquizid+1;
    }
    /**
     * This opens the quiz list at the following quiz (the list reads its zero-based row as
     * "position"), after a ready interstitial if one is loaded.
     */
    public void gonext(){

        Intent go;

        if (mInterstitialAd != null) {
            // The ad's callbacks open the list when it closes or fails to show.
            mInterstitialAd.show(ResultQuizActivity.this);
            return;
        } else {
            go = new Intent(getBaseContext(), QuizListActivityNew.class);
        }


        go = new Intent(getBaseContext(), QuizListActivityNew.class);
        go.putExtra("catid", catid);
        // With realquizid 3, the list opens at position 3.
        go.putExtra("position", nextrealquizid - 1);
        startActivity(go);
    }
    public void retrytest(View view){
        Intent next=new Intent(this, QuizListActivityNew.class);
        next.putExtra("catid", catid);
        // Retry sends one less than Next does: realquizid 3 opens the list at position 2.
        next.putExtra("position", realquizid - 1);
        startActivity(next);
    }

    public void sharenow(View view) {
        Intent sharefile = new Intent(Intent.ACTION_SEND);
        sharefile.setType("text/plain");
        // The subject is the category name from the count query, while the body uses the quiz
        // title passed in the intent.
        sharefile.putExtra(Intent.EXTRA_SUBJECT, quizname);
        sharefile.putExtra(Intent.EXTRA_TEXT, quiztstring+" में मेरा स्कोर "+percentmarks+
                "% है|  \n आप भी प्रयास करें| \n https://play.google.com/store/apps/details?id="+getPackageName());
        startActivity(Intent.createChooser(sharefile, "How do you want to share?"));
    }

    public void goreview(View view){
        Intent go=new Intent(ResultQuizActivity.this, QuestionsActivity.class);
        go.putExtra("catid", catid);
        // Review reopens the questions at the position this screen received, not at realquizid.
        go.putExtra("position", position);
        startActivity(go);
    }

    public void sendmaila() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from "+getString(R.string.app_name_hin));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");

        // A toast replaces a crash when no app can take the mail intent.
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {

        if(voicestatus == 1){
            if(mpright != null) mpright.stop();
        }

        // Shutting the engine down here means speech does not resume on return, since onResume
        // does not recreate it.
        if(textToSpeech !=null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onPause();
    }
    @Override
    public void onDestroy() {
        if(voicestatus == 1){
            if(mpright != null) mpright.stop();
        }
        super.onDestroy();
        finish();
    }

    public void goappsa(){
        Intent apps = new Intent(Intent.ACTION_VIEW);

        apps.setData(Uri.parse("market://search?q=pub:sample_publisher"));
        startActivity(apps);
    }
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    public boolean onOptionsItemSelected(MenuItem item) {

        // Java evaluates goHomeIntent() and the super call as arguments before menuLinks runs. So
        // text-to-speech is shut down on every menu selection, whichever item was picked.
        return myPersonalData.menuLinks(this, item, goHomeIntent(), super.onOptionsItemSelected(item));
    }
    public Intent goHomeIntent(){
        if(textToSpeech !=null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        Intent go = new Intent(this, QuizListActivityNew.class);
        // NEW_TASK together with CLEAR_TASK drops the current back stack, so the quiz list becomes
        // the root of a fresh task.
        go.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        go.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        go.putExtra("catid", catid);
        go.putExtra("position", position);
        return go;
    }

    public void goabout(){

        Intent go = new Intent(this, AboutActivity.class);
        go.putExtra("page","about");
        startActivity(go);
    }
    /**
     * This is the target of both interstitial callbacks and leads to the same place as gonext
     * without an ad.
     */
    public void quizlist(){
        Intent DM = new Intent(getBaseContext(), QuizListActivityNew.class);
        DM.putExtra("catid", catid);
        DM.putExtra("position", nextrealquizid - 1);
        startActivity(DM);
    }

    public void gohome(){
        if(textToSpeech !=null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        Intent go =new Intent(this,QuizListActivityNew.class);
        go.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        go.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        go.putExtra("catid", catid);
        go.putExtra("position", position);
        startActivity(go);
        // With the task already cleared, finishing here only makes sure this result screen does
        // not linger.
        finish();
    }

    @Override
    public void onBackPressed() {
        gohome();
    }


}
