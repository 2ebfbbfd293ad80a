/*
 * Shows the screen before a quiz and decides how its questions become available. onCreate reads
 * the category, quiz position and name from the intent. It then loads the saved question list and
 * its saved time from MyPersonalData, under keys built from category, position and a fixed quiz
 * id. A recent saved list enables the start button at once. Otherwise, when online or when a stale
 * list exists, questions are fetched through Retrofit into an MCQsViewModel whose LiveData a
 * ChaptersObserver watches; with neither, the retry view is shown. startQuizActivity reads the
 * same key again before opening QuizQuestionActivityNew.
 */
package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.content_new.quizzes.ChaptersObserver;
import com.zaltedex.hindigrammar.databinding.PrequizBinding;
import com.zaltedex.hindigrammar.retrofitapi.ApiClient;
import com.zaltedex.hindigrammar.retrofitapi.ApiInterface;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreQuizActivity extends AppCompatActivity {
    /**
     * Replaced in onCreate by the saved list, which may be null when nothing is stored.
     */
    public List<QuestionModel> questions = new ArrayList<>();
    /**
     * Fallback for missing integer extras and for a missing saved timestamp.
     */
    public static final int DEFAULT_VALUE = 0;
    public MyPersonalData personalData;
    public int catId, totalQuiz, position, quizId;
    public String catName;
    public PrequizBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrequizBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarLayout.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.pre_quiz));
        }
        personalData = new MyPersonalData(this);
        personalData.showAdaptiveBanner(this, binding.adLayout, getString(R.string.Interstitial_Full_details));
        Bundle extras = getIntent().getExtras();
        // Missing extras fall back to category 1, a total of 0, position 0 and the
        // General_Knowledge string.
        catId = extras != null && getIntent().hasExtra("catid") ? extras.getInt("catid") : 1;
        totalQuiz = extras != null && getIntent().hasExtra("total_quiz") ? extras.getInt("total_quiz") : DEFAULT_VALUE;
        position = extras != null && getIntent().hasExtra("position") ? extras.getInt("position") : DEFAULT_VALUE;
        catName = extras != null && getIntent().hasExtra("catname") ? extras.getString("catname") : getString(R.string.General_Knowledge);
        binding.categoryText.setText(catName);
        // Position is zero-based, so position 0 is shown as quiz 1.
        binding.quizNumberText.setText("प्रश्नोत्तरी संख्या : " + (position + 1));
        // Fixed quiz id that ends both storage keys; for catId 1 and position 0 the list key is
        // mcq_array1_0_38.
        quizId = 38;
        questions = personalData.getSavedList("mcq_array" + catId + "_" + position + "_" + quizId);
        MCQsViewModel viewModel = new MCQsViewModel();
        // Current time in epoch milliseconds; it is compared with the saved time below and also
        // handed to the observer.
        Long d = new Date().getTime();
        String lt_str = personalData.readSharedPref("mcq_time" + catId + "_" + position + "_" + quizId);
        // A missing or empty stored time gives 0, so the age becomes the whole current time; a
        // non-numeric stored value makes parseLong throw NumberFormatException.
        long last_time = (lt_str != null) && !lt_str.equals("") ? Long.parseLong(lt_str) : DEFAULT_VALUE;
        binding.startButton.setEnabled(false);
        // Saved questions that are recent enough can be started again without loading
        if (questions != null && (d - last_time) < getResources().getInteger(R.integer.start_quiz_again_hours)) {
            binding.startButton.setEnabled(true);
            binding.startButton.setOnClickListener(new PreQuizActionListener(this, 1));
        }
        else if (personalData.isInternetAvailable() || questions != null) {
            binding.offlineLayout.setVisibility(View.GONE);
            // viewModel was created just above with a null field, so this block always runs here
            // and the request is always made.
            if (viewModel.questions == null) {
                viewModel.questions = new MutableLiveData<>();
                ApiInterface mServiceInterface = ApiClient.getClient().create(ApiInterface.class);
                Call<List<QuestionModel>> call = mServiceInterface.getMCQs(catId, position);
                call.enqueue(new Callback<List<QuestionModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<QuestionModel>> call, @NonNull Response<List<QuestionModel>> response) {
                        // On a non-success HTTP response Retrofit gives a null body, which is
                        // passed on to the observer as is.
                        viewModel.questions.setValue(response.body());
                    }
                    @Override
                    public void onFailure(@NonNull Call<List<QuestionModel>> call, @NonNull Throwable t) {
                        // Failures are logged. The start button stays disabled and the retry view
                        // is shown.
                        Log.d("MIK Page", String.valueOf(t.getMessage()));
                        binding.progressBar.setVisibility(View.GONE);
                        binding.offlineLayout.setVisibility(View.VISIBLE);
                        binding.retryButton.setOnClickListener(new PreQuizActionListener(PreQuizActivity.this, 0));
                    }
                });
            }
            // Registered with this activity as lifecycle owner, so updates arrive only while it is
            // at least started; the observer also gets the load time d and the code 1.
            viewModel.questions.observe(this, new ChaptersObserver(this, d, 1));
        }
        else {
            // Offline with no saved list, nothing can be loaded, so only the retry action is
            // offered.
            binding.progressBar.setVisibility(View.GONE);
            binding.offlineLayout.setVisibility(View.VISIBLE);
            binding.retryButton.setOnClickListener(new PreQuizActionListener(this, 0));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The activity finishes for every menu item, and then the item is handed to menuLinks
        // along with the superclass result.
        finish();
        return MyPersonalData.menuLinks(this, item, null, super.onOptionsItemSelected(item));
    }

    /**
     * Reads the stored list under the same key as onCreate. An empty list shows an indefinite
     * snackbar instead of starting the quiz.
     */
    public void startQuizActivity() {
        // Reads storage again instead of the questions field, so it sees whatever was saved after
        // onCreate ran.
        if (personalData.getSavedList("mcq_array" + catId + "_" + position + "_" + quizId).isEmpty()) {
            Snackbar snackbar = Snackbar.make(binding.quizNumberText, "No question in this test", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.quiz_list_back, new PreQuizActionListener(this, 2));
            snackbar.show();
        }
        else {
            // Forwards the same four values this screen received or defaulted to.
            Intent mainIntent = new Intent(PreQuizActivity.this, QuizQuestionActivityNew.class);
            mainIntent.putExtra("position", position);
            mainIntent.putExtra("catid", catId);
            mainIntent.putExtra("catname", catName);
            mainIntent.putExtra("total_quiz", totalQuiz);
            startActivity(mainIntent);
        }
    }
}
