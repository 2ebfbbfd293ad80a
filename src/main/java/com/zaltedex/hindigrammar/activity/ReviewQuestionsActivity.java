/*
 * Shows a scrolling list of saved quiz questions next to the answers the user gave, under a
 * toolbar with a banner ad below. onCreate binds the views by hand, reads the category, position
 * and quiz name from the launching intent, and builds a lookup key from the first two. It then
 * asks personalData for the question list under that key and for the "youranswer" list, and hands
 * both to a QuestionAdapter. Back press closes the screen, the menu goes through
 * MyPersonalData.menuLinks, and the other lifecycle overrides only call through to the superclass.
 */
package com.zaltedex.hindigrammar.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.content_new.quizzes.quiz.QuestionAdapter;
import com.zaltedex.hindigrammar.content_new.quizzes.quiz.QuestionModel;
import com.zaltedex.hindigrammar.databinding.RecyclerviewBinding;
import com.zaltedex.hindigrammar.databinding.ToolBarBinding;

import java.util.ArrayList;
import java.util.List;

public class ReviewQuestionsActivity extends AppCompatActivity {

    /**
     * Built by hand in onCreate from views found one by one, instead of through a generated
     * inflate call.
     */
    public RecyclerviewBinding binding;
    public FrameLayout container;
    public MyPersonalData personalData;
    public String quizname;
    public int catid;
    public int serial;
    public int qlimit;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.recyclerview, null, false);
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        // Binds the layout's views, failing on the first one that is missing
        int missingId = R.id.ad_view_container;
        FrameLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.ad_view_container);
        if (adContainer != null) {
            missingId = R.id.recyclerview;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, R.id.recyclerview);
            if (listView != null) {
                missingId = R.id.toolbar;
                View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if (toolbarView != null) {
                    ToolBarBinding toolBarBinding = new ToolBarBinding((Toolbar) toolbarView);
                    binding = new RecyclerviewBinding(rootLayout, adContainer, listView, toolBarBinding);
                    setContentView(rootLayout);
                    // The toolbar must be installed as the action bar before getSupportActionBar
                    // can return it here and again when the title is set.
                    setSupportActionBar(binding.toolBar.toolbar);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                    personalData = new MyPersonalData(ReviewQuestionsActivity.this);
                    container = binding.adContainer;

                    recyclerView = binding.recyclerView;
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ReviewQuestionsActivity.this);
                    recyclerView.setLayoutManager(layoutManager);

                    String adsid = getResources().getString(R.string.banner_ad_unit_id);
                    personalData.showAdaptiveBanner(ReviewQuestionsActivity.this, container, adsid);

                    Bundle bundle = getIntent().getExtras();
                    // Extras are read only when "catid" is present; otherwise catid and serial
                    // stay 0 and quizname stays null, which leaves the title blank.
                    if (getIntent().hasExtra("catid")) {
                        catid = bundle.getInt("catid");
                        // getInt returns 0 when "position" is missing, so the key below still
                        // forms.
                        serial = bundle.getInt("position");
                        quizname = bundle.getString("quizname");
                    }
                    qlimit = getResources().getInteger(R.integer.quiz_limit);
                    getSupportActionBar().setTitle(quizname);

                    // The key joins category, position and a fixed 38 with underscores; for
                    // example catid 3 and position 2 give "mcq_array3_2_38".
                    List<QuestionModel> questionList = personalData.getSavedList("mcq_array" +
                            catid + "_" + serial + "_" + 38);
                    int total = questionList.size();
                    ArrayList<String> useranswer = personalData.getArrayList("youranswer");
                    // The adapter receives both lists together, so questions and saved answers
                    // reach it side by side.
                    QuestionAdapter questionAdapter = new QuestionAdapter(questionList, useranswer);
                    recyclerView.setAdapter(questionAdapter);
                    OnBackPressedCallback callback = new OnBackPressedCallback(
                            true // default to enabled
                    ) {
                        @Override
                        public void handleOnBackPressed() {
                            // Back only finishes this activity, which returns to whatever screen
                            // launched it.
                            finish();
                        }
                    };
                    getOnBackPressedDispatcher().addCallback(this, callback);
                    return;
                }
            }
        }
        // Reached only when a lookup above returned null; the exception carries the full resource
        // name of that view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The item and the superclass's own result are both passed on, so menuLinks decides the
        // final return value.
        return MyPersonalData.menuLinks(this, item, null, super.onOptionsItemSelected(item));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
