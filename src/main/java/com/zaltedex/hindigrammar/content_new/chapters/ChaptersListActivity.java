/*
 * Shows the chapter list, first from a cache keyed by the app version string. It then fetches from
 * the network when there is no cache or the stored time is ten minutes old or more, and saves each
 * fetched list back to the cache. With no network and no cache it shows a retry box. Back press
 * shows a preloaded interstitial ad, if one loaded, and then clears the task down to MainActivity;
 * menu items are handled by MyPersonalData.
 */
package com.zaltedex.hindigrammar.content_new.chapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.AboutActivity;
import com.zaltedex.hindigrammar.activity.MainActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.classwise.lessons.RetryClickListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Date;
import java.util.List;

public class ChaptersListActivity extends AppCompatActivity {

    Toolbar toolbar;
    ChaptersAdapter adapter;
    RecyclerView recyclerView;
    int position;
    RelativeLayout nointernetbox;
    FrameLayout adContainerView;
    ProgressBar progressBar;
    InterstitialAd mInterstitialAd;
    MyPersonalData myPersonalData;
    /**
     * Null until the cache read or a fetch fills it. The observer checks it to decide whether a
     * failed load shows the no-internet box or leaves the cached list on screen.
     */
    List<ChaptersModel> chaptersModelListsaved = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pageslist);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.tn1));
        }

        myPersonalData = new MyPersonalData(this);

        Bundle extras = getIntent().getExtras();
        // Position ends up 0 both without extras and when extras lack "position", since the int
        // field starts at 0.
        if (extras != null) {
            if (getIntent().hasExtra("position")) {
                position = extras.getInt("position",0);
            }
        }else{
            position = 0;
        }

        adContainerView = findViewById(R.id.ad_view_container);
        String unid = getResources().getString(R.string.ad_unit_id2);
        myPersonalData.showAdaptiveBanner(this,adContainerView,unid);

        RelativeLayout r2 = findViewById(R.id.r2);
        progressBar = findViewById(R.id.progressBar2);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        // Built with new rather than through a ViewModelProvider, so it is not kept across
        // recreation. Its request starts only when getChaptersLiveData is called in the fetch
        // branch below.
        final ChaptersViewModel uploadViewModel = new ChaptersViewModel();
        String appv = getResources().getString(R.string.appversion);
        //saved data section start
        chaptersModelListsaved = myPersonalData.getChapterArrayList("chaplist_"+appv);
        // A cached list is shown at once and the spinner hidden. A later network result, if one is
        // fetched, replaces the adapter.
        if(chaptersModelListsaved!=null){
            progressBar.setVisibility(View.GONE);
            adapter = new ChaptersAdapter(this,chaptersModelListsaved);
            recyclerView.setAdapter(adapter);
            recyclerView.scrollToPosition(position);
        }
        //saved data section end

        //admob
        String unitid = getResources().getString(R.string.int_ad_unit_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        String adfree = myPersonalData.readSharedPref("adfree");
        // The interstitial is loaded only when the stored "adfree" value is anything other than
        // exactly "false".
        if(!adfree.equals("false")) {
            InterstitialAd.load(this, unitid, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            // Through these callbacks, dismissing the ad or failing to show it
                            // ends in gomain, so gohome adds no navigation of its own once the ad
                            // is shown.
                            mInterstitialAd.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            gomain();
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            gomain();
                                        }

                                        // Clearing the reference once the ad shows stops a second
                                        // back press from showing the same ad again.
                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Called when fullscreen content is shown.
                                            mInterstitialAd = null;
                                        }
                                    });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
        }
        //admob

        //diff content saver logic start
        nointernetbox = findViewById(R.id.nointernetbox);
        nointernetbox.setVisibility(View.GONE);

        // Milliseconds since the stored "headerimgtime". For example, stored 1,000,000 and now
        // 1,700,000 gives 700,000, which passes the 600000 (ten minute) limit below and triggers a
        // refetch.
        Long current = new Date().getTime();
        Long downloadtime;
        // A missing or empty stored time counts as 0. The elapsed time is then the whole current
        // epoch time, so the fetch runs.
        if(myPersonalData.readSharedPref("headerimgtime")!=null && !myPersonalData.readSharedPref("headerimgtime").equals(""))
            downloadtime = Long.parseLong(myPersonalData.readSharedPref("headerimgtime"));
        else
            downloadtime = 0L;

        Long diftime = current - downloadtime;

        // With a cache younger than ten minutes nothing more happens and the cached list stays.
        if(chaptersModelListsaved==null || diftime>=600000) {
            // Only the case of no network and no cache shows the box here. With no network but a
            // cache, the else branch still sends the request, and its failure leaves the cache on
            // screen.
            if (!myPersonalData.isInternetAvailable() && chaptersModelListsaved == null) {
                progressBar.setVisibility(View.GONE);
                nointernetbox.setVisibility(View.VISIBLE);

                View tryagainbutton = findViewById(R.id.tryagainbutton);
                // Retry relaunches this screen with the same intent, so the position and every
                // check above run again.
                tryagainbutton.setOnClickListener(v -> {
                    finish();
                    startActivity(getIntent());
                });
            } else {
                nointernetbox.setVisibility(View.GONE);
                uploadViewModel.getChaptersLiveData().observe(this, uploads -> {
                    // A failed request gives null: a cached list stays, and without one the
                    // no-internet box offers a retry.
                    if (uploads == null) {
                        if (chaptersModelListsaved == null) {
                            progressBar.setVisibility(View.GONE);
                            nointernetbox.setVisibility(View.VISIBLE);
                            findViewById(R.id.tryagainbutton).setOnClickListener(new RetryClickListener(this, 8));
                        }
                        return;
                    }
                    // The fetched list becomes the saved field and the cache entry for this app
                    // version, so a later launch can show it before any request.
                    chaptersModelListsaved = uploads;
                    myPersonalData.saveChapterArrayList(uploads, "chaplist_" + appv);

                    progressBar.setVisibility(View.GONE);
                    adapter = new ChaptersAdapter(this, uploads);
                    recyclerView.setAdapter(adapter);
                    recyclerView.scrollToPosition(position);
                });
            }
        }

    }

    /**
     * NEW_TASK with CLEAR_TASK removes every activity in the task, leaving MainActivity as the
     * only screen.
     */
    public void gomain(){
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Shows the loaded ad and leaves navigation to its dismiss or failure callback. With no ad
     * loaded, it goes to MainActivity at once.
     */
    public void gohome(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            gomain();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public void goabout(){
        Intent intent = new Intent(this, AboutActivity.class);
        intent.putExtra("page","about");
        startActivity(intent);
    }

    public void goappsa(){
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://search?q=pub:example_publisher"));
        startActivity(i);
    }

    /**
     * The message/rfc822 type narrows the chooser to apps that handle email. When nothing can take
     * the intent, the ActivityNotFoundException becomes a short toast instead of a crash.
     */
    public void sendmaila(){
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name_hin));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Uses the same flags as gomain but is returned unstarted, so menuLinks decides whether to
     * launch it.
     */
    public Intent goHomeIntent(){
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // super.onOptionsItemSelected runs before menuLinks, since Java evaluates arguments first.
        // Its result is handed to menuLinks, whose return value is what this method reports.
        return myPersonalData.menuLinks(this, item, goHomeIntent(), super.onOptionsItemSelected(item));
    }

    @Override
    public void onBackPressed() {
        gohome();
    }

}
