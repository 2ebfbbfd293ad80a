/*
 * Lists the quizzes of one chapter without any network call. The total_quiz count from the chapter
 * screen is expanded into numbered QuizModel entries, which go with the chapter id and name to
 * QuizNameAdapter. Back and the toolbar menu both lead to QuizChaptersListActivity. Back also
 * passes the received position, so the chapter list reopens at the same row.
 */
package com.zaltedex.hindigrammar.content_new.quizzes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.content_new.quizzes.quiz.QuizModel;
import com.zaltedex.hindigrammar.content_new.quizzes.quiz.QuizNameAdapter;
import com.zaltedex.hindigrammar.databinding.PageslistBinding;

import java.util.ArrayList;

public class QuizzesListActivity extends AppCompatActivity {
    public PageslistBinding binding;
    public MyPersonalData personalData;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Chapter row position received from the chapter list; Back sends it back there.
     */
    public int position;
    public int catId;
    /**
     * Number of quizzes in the chapter, as passed by the chapter list; it sets the length of
     * quizList.
     */
    public int totalQuiz;
    public String catName;
    public FrameLayout adContainer;
    /**
     * Raw list that onCreate fills once with QuizModel entries numbered from 1.
     */
    public final ArrayList quizList = new ArrayList();

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PageslistBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        setSupportActionBar(binding.toolBar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.quiz));
        }
        personalData = new MyPersonalData(this);
        Bundle intent = getIntent().getExtras();
        position = (intent != null && getIntent().hasExtra("position")) ? intent.getInt("position") : 0;
        catId = (intent != null && getIntent().hasExtra("catid")) ? intent.getInt("catid") : 0;
        catName = (intent != null && getIntent().hasExtra("catname")) ? intent.getString("catname") : "";
        // Each missing extra falls back to 0 or an empty name, and a total of 0 leaves the list
        // empty.
        totalQuiz = (intent != null && getIntent().hasExtra("total_quiz")) ? intent.getInt("total_quiz") : 0;
        adContainer = binding.frameLayout;
        personalData.showAdaptiveBanner(this, adContainer, getResources().getString(R.string.ad_banner));
        progressBar = binding.progressBar;
        recyclerView = binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Quiz numbers run from 1 to totalQuiz inclusive, so a total_quiz of 3 gives entries 1, 2
        // and 3.
        for (int i = 1; i <= totalQuiz; i++) {
            quizList.add(new QuizModel(catName, i, 0));
        }
        // quizList is a final, initialized field, so this branch runs every time, including for an
        // empty list.
        if (quizList != null) {
            progressBar.setVisibility(View.GONE);
            QuizNameAdapter quizNameAdapter = new QuizNameAdapter(QuizzesListActivity.this, quizList, catId, catName, totalQuiz);
            recyclerView.setAdapter(quizNameAdapter);
            recyclerView.scrollToPosition(position);
        }
        // This screen builds its list locally, so the offline layout shared with the chapter list
        // is always hidden.
        binding.listLayout.setVisibility(View.GONE);
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // The position goes back so the chapter list can scroll to the chapter the user
                // came from.
                Intent intent = new Intent(QuizzesListActivity.this, QuizChaptersListActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intent intent = new Intent(this, QuizChaptersListActivity.class);
        // With CLEAR_TOP, activities above an existing chapter list in the task are removed when
        // menuLinks uses this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return MyPersonalData.menuLinks(this, item, intent, super.onOptionsItemSelected(item));
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity, menu);
        return true;
    }

}
