/*
 * Lists the short questions of one sub-category, fetched over the network through Retrofit, in a
 * one-column RecyclerView. onCreate reads the sub-category number (default 1), the sub-category
 * position and the list position from the intent, shows the banner and sets up analytics, then
 * decides whether to fetch. A fetch happens when questions is null or the time elapsed since the
 * value stored under "time_short_questions" reaches R.integer.mins, and only when the internet is
 * available or questions exist. The request result reaches
 * ShortQuestionViewModel.questionsLiveData through ShortQuestionsCallback, and a
 * QuestionsLoadObserver tied to this activity receives it together with the progress bar and the
 * recycler view. Otherwise the list layout with its retry button is shown instead.
 */
package com.zaltedex.hindigrammar.short_questions.quans;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.classwise.lessons.RetryClickListener;
import com.zaltedex.hindigrammar.databinding.PageslistBinding;
import com.zaltedex.hindigrammar.retrofitapi.ApiClient;
import com.zaltedex.hindigrammar.retrofitapi.ApiInterface;
import com.zaltedex.hindigrammar.short_questions.QuestionsLoadObserver;
import com.zaltedex.hindigrammar.short_questions.SubCategoryActivity;

import java.util.Date;
import java.util.List;

public class QuestionlistActivity extends AppCompatActivity {

    public MyPersonalData personalData;
    public PageslistBinding binding;
    public List<ShortQuestionModel> questions;
    /**
     * Sent back to SubCategoryActivity by gohome as its "position" extra.
     */
    public int subCategoryPosition;
    public FrameLayout frameLayout;
    public int position;
    public int subCategoryNumber;

    public static final int DEFAULT_POSITION = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = PageslistBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        setContentView(view);
        setSupportActionBar(binding.toolBar.toolbar);

        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.done1));
        }

        personalData = new MyPersonalData(this);

        frameLayout = binding.frameLayout;

        String t = getResources().getString(R.string.done2);
        personalData.showAdaptiveBanner(this, frameLayout, t);

        personalData.setAnalytics(this);

        Bundle extras = getIntent().getExtras();
        // Each missing extra falls back to a default: no extras at all gives sub-category 1,
        // sub-category position 0 and DEFAULT_POSITION.
        subCategoryNumber = extras != null && extras.containsKey("subcatnumber") ? extras.getInt("subcatnumber") : 1;
        subCategoryPosition = extras != null && extras.containsKey("position_sub_category") ? extras.getInt("position_sub_category") : 0;
        position = extras != null && extras.containsKey("position") ? extras.getInt("position") : QuestionlistActivity.DEFAULT_POSITION;

        personalData = new MyPersonalData(this);

        frameLayout = binding.frameLayout;
        t = getResources().getString(R.string.done2);
        personalData.showAdaptiveBanner(this, frameLayout, t);

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager =  new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        final ProgressBar progressBar = binding.progressBar;
        final View listLayout = binding.listLayout;

        // Hidden while loading; it becomes visible only in the offline branch, where it carries
        // the retry button.
        listLayout.setVisibility(View.GONE);

        final String timeShortQuestions = "time_short_questions";

        String shortQuizTime = personalData.readSharedPref(timeShortQuestions);

        long timestamp = new Date().getTime();
        // A missing or empty stored time counts as 0, so elapsed becomes the full current time in
        // milliseconds; a non-numeric stored value makes Long.parseLong throw
        // NumberFormatException.
        long shortQuizTimeLong = shortQuizTime != null && !shortQuizTime.equals("") ? Long.parseLong(shortQuizTime) : 0;
        long elapsed = timestamp - shortQuizTimeLong;

        // A fresh instance each time onCreate runs, so questionsLiveData starts null and the
        // request below is sent.
        ShortQuestionViewModel model = new ShortQuestionViewModel();

        // Because questions is never assigned before this point, the first test holds whenever
        // onCreate runs.
        if (questions == null || elapsed >= getResources().getInteger(R.integer.mins)) {

            if (personalData.isInternetAvailable() || questions != null) {

                listLayout.setVisibility(View.GONE);

                int subCat = subCategoryNumber;
                // request the questions only once for this view model
                if (model.questionsLiveData == null) {
                    model.questionsLiveData = new MutableLiveData<>();
                    ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

                    // Retrofit runs the call in the background and on Android delivers the
                    // callback on the main thread, where the callback's setValue calls must run.
                    apiService.get_short_questions(subCat).enqueue(new ShortQuestionsCallback(model));

                }

                // Observing with this activity as lifecycle owner delivers the value once the
                // callback sets it, and only while the activity is at least started.
                model.questionsLiveData.observe(this, new QuestionsLoadObserver(this, progressBar, recyclerView, 1));
            } else {
                progressBar.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.retry).setOnClickListener(new RetryClickListener(this, 8));
            }
        }

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The toolbar items lead back to SubCategoryActivity, with no extras on the intent.
        Intent intent = new Intent(QuestionlistActivity.this, SubCategoryActivity.class);

        boolean result = super.onOptionsItemSelected(item);

        return MyPersonalData.menuLinks(this, item, intent, result);
    }

    @SuppressLint("InlinedApi")
    public void gohome(View view) {
        Intent intent = new Intent(QuestionlistActivity.this, SubCategoryActivity.class);
        intent.putExtra("position", subCategoryPosition);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.optionmenu, menu);

        return true;
    }

    public void sharenow(View view) {
        // Builds a plain-text ACTION_SEND with the app name as subject and a store link made from
        // this package name, offered through a system chooser.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        String shareBody = "null" + "\n" + "null" + "\n Find at - \n https://play.google.com/store/apps/details?id=" + getPackageName();
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "How do you want to share?"));
    }
}
