/*
 * Shows the chapter list for quizzes. It prefers a list cached under the key quizcat_38 and
 * refetches over Retrofit when nothing is cached or the stored headerimgtime stamp is at least the
 * fourhours resource old. The response is pushed into a QuizChaptersViewModel's LiveData, which
 * ChaptersObserver observes. With no cache and no network, or a failed call with no cache, an
 * offline layout with a retry button replaces the list. The screen also shows a banner, may load
 * an interstitial ad, and sends Back to MainActivity.
 */
package com.zaltedex.hindigrammar.content_new.quizzes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MainActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.classwise.lessons.RetryClickListener;
import com.zaltedex.hindigrammar.databinding.PageslistBinding;
import com.zaltedex.hindigrammar.retrofitapi.ApiClient;
import com.zaltedex.hindigrammar.retrofitapi.ApiInterface;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizChaptersListActivity extends AppCompatActivity {
    /**
     * Scroll target used when the launching intent has no position extra.
     */
    public static final int DEFAULT_POSITION = 0;
    public PageslistBinding binding;
    public MyPersonalData personalData;
    /**
     * Cached chapters, or null when nothing was saved. Null is what lets the offline screen appear
     * below.
     */
    public List<QuizChaptersModel> mList = null;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public int position;
    public FrameLayout adContainer;
    public RelativeLayout offlineLayout;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PageslistBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        setSupportActionBar(binding.toolBar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.ques_ans_pud));
        }
        personalData = new MyPersonalData(this);
        Bundle intent = getIntent().getExtras();
        // The quiz list screen passes position back on Back, so the chapter list reopens scrolled
        // to that row.
        position = (intent != null && getIntent().hasExtra("position")) ? intent.getInt("position") : DEFAULT_POSITION;
        adContainer = binding.frameLayout;
        personalData.showAdaptiveBanner(this, adContainer, getResources().getString(R.string.ad_banner));
        progressBar = binding.progressBar;
        recyclerView = binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Created with new, so chaptersLiveData is null here and the fetch branch below creates
        // it.
        QuizChaptersViewModel quizChaptersViewModel = new QuizChaptersViewModel();
        String cat_code = String.valueOf(38);
        // The cache key joins a fixed prefix and the category code, giving quizcat_38. The same
        // code is handed to ChaptersObserver below.
        String key_quizcat = "quizcat_" + cat_code;
        mList = personalData.getSavedList(key_quizcat);
        // A cached list is shown at once and the progress bar is hidden; the freshness check below
        // may still start a refetch.
        if (mList != null) {
            progressBar.setVisibility(View.GONE);
            QuizChaptersAdapter quizChaptersAdapter = new QuizChaptersAdapter(QuizChaptersListActivity.this, mList);
            recyclerView.setAdapter(quizChaptersAdapter);
            recyclerView.scrollToPosition(position);
        }
        String ad_unit_id = getResources().getString(R.string.ad_unit_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is requested only when the adfree preference holds anything other than
        // "false". If it is dismissed or fails to show, the callback opens MainActivity.
        if (!personalData.readSharedPref("adfree").equals("false"))
            InterstitialAd.load(this, ad_unit_id, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public final void onAdShowedFullScreenContent() {

                        }

                        @Override
                        public final void onAdDismissedFullScreenContent() {
                            startActivity(new Intent(QuizChaptersListActivity.this, MainActivity.class));
                        }

                        @Override
                        public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            startActivity(new Intent(QuizChaptersListActivity.this, MainActivity.class));
                        }
                    });
                }

                @Override
                public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                }
            });
        offlineLayout = binding.listLayout;
        offlineLayout.setVisibility(View.GONE);
        // Stays 0 when no stamp is stored, which makes the difference the whole current epoch time
        // in milliseconds and so forces a refresh.
        long headerimg_time_long = 0;
        Date currDate = new Date();
        long curr_time_long = currDate.getTime();
        if ((personalData.readSharedPref("headerimgtime") != null) && (!personalData.readSharedPref("headerimgtime").equals(""))) {
            headerimg_time_long = Long.parseLong(personalData.readSharedPref("headerimgtime"));
        }
        // Both times are epoch milliseconds, so the difference is compared with the fourhours
        // resource as milliseconds.
        long time_difference = curr_time_long - headerimg_time_long;
        // A refresh happens when nothing is cached or the stamp is at least fourhours old;
        // otherwise the cached list stands alone.
        if ((mList == null) || (time_difference >= getResources().getInteger(R.integer.fourhours))) {
            // Offline with a cached list keeps showing the cache. The offline screen with retry
            // appears only when there is also nothing to show.
            if ((!personalData.isInternetAvailable()) && (mList == null)) {
                progressBar.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.VISIBLE);
                // RetryClickListener gets this activity and the code 4.
                binding.button.setOnClickListener(new RetryClickListener(this, 4));
            } else {
                offlineLayout.setVisibility(View.GONE);
                // The LiveData and the request are created together, so a request is only made
                // while the field is still null.
                if (quizChaptersViewModel.chaptersLiveData == null) {
                    quizChaptersViewModel.chaptersLiveData = new MutableLiveData<>();
                    ApiInterface apiService =
                            ApiClient.getClient().create(ApiInterface.class);
                    Call<List<QuizChaptersModel>> call = apiService.getQuizChaptersData();
                    call.enqueue(new Callback<List<QuizChaptersModel>>() {
                        @Override
                        public final void onResponse(@NonNull Call<List<QuizChaptersModel>> call, @NonNull Response<List<QuizChaptersModel>> response) {
                            List<QuizChaptersModel> jsonResponse = response.body();
                            // Retrofit on Android runs enqueue callbacks on the main thread, so
                            // setValue is allowed here. An unsuccessful response has a null body,
                            // and that null is passed on as is.
                            quizChaptersViewModel.chaptersLiveData.setValue(jsonResponse);
                        }

                        @Override
                        public final void onFailure(@NonNull Call<List<QuizChaptersModel>> call, @NonNull Throwable t) {
                            // Failures are logged; with no cached list, the offline screen
                            // offers a retry.
                            Log.d("MIK Page", String.valueOf(t.getMessage()));
                            if (mList == null) {
                                progressBar.setVisibility(View.GONE);
                                offlineLayout.setVisibility(View.VISIBLE);
                                binding.button.setOnClickListener(new RetryClickListener(QuizChaptersListActivity.this, 4));
                            }
                        }
                    });
                }
                // Observation is bound to this activity's lifecycle. ChaptersObserver gets the
                // activity, the category code and 0, and handles whatever list the request
                // delivers.
                quizChaptersViewModel.chaptersLiveData.observe(this, new ChaptersObserver(QuizChaptersListActivity.this, cat_code, 0));
            }
        }
        // Back opens MainActivity rather than simply finishing this screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                startActivity(new Intent(QuizChaptersListActivity.this, MainActivity.class));
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // NEW_TASK with CLEAR_TASK starts MainActivity as the only activity in a fresh task. The
        // intent, the item and the superclass result are handed to MyPersonalData.menuLinks, which
        // returns the result.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return MyPersonalData.menuLinks(this, item, intent, super.onOptionsItemSelected(item));
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the menu inflated from menu_activity.
        getMenuInflater().inflate(R.menu.menu_activity, menu);
        return true;
    }
}
