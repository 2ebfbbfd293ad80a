/*
 * Shows the saved short questions of one sub-category as swipeable pages, starting at the page
 * given in the launching intent, and records each page the user moves to as read. onCreate reads
 * the position, sub-category number and lesson name extras, loads the question list and the
 * read-flag list from MyPersonalData under keys built from the sub-category number, and gives the
 * questions to a SlidingShortQuestionsAdapter. The page-change listener marks the selected index
 * and saves the whole flag list again on every selection. The back press and the toolbar items
 * both build an intent to QuestionlistActivity with the same sub-category and lesson name and
 * position 0.
 */
package com.zaltedex.hindigrammar.short_questions.quans;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.databinding.FragPagesBinding;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends AppCompatActivity {

    public MyPersonalData personalData;
    public FragPagesBinding binding;
    public String lessonName;
    public int subCatNumber;
    /**
     * Null when nothing was saved under the question key; in that case no adapter is set on the
     * pager.
     */
    public List<ShortQuestionModel> questions;
    public Integer position;
    /**
     * One entry per page index, loaded and saved as a whole list; "r" marks a page that was shown.
     */
    public ArrayList<String> readFlags;
    public ViewPager viewPager;

    public FrameLayout containerLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FragPagesBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        setContentView(view);
        setSupportActionBar(binding.toolBar.toolbar);

        personalData = new MyPersonalData(this);

        Bundle extras = getIntent().getExtras();

        if (getIntent().hasExtra("testtitle") && extras != null) {
            extras.getString("testtitle");
        }
        // Each extra falls back to a default when absent: page 0, sub-category 0 and an empty
        // lesson name, which also becomes the toolbar title.
        position = 0;
        if (getIntent().hasExtra("position") && extras != null) {
            position = extras.getInt("position");
        }

        subCatNumber = 0;
        if (getIntent().hasExtra("subcatnumber") && extras != null) {
            subCatNumber = extras.getInt("subcatnumber");
        }
        lessonName = "";
        if (extras != null && getIntent().hasExtra("lessonname")) {
            lessonName = extras.getString("lessonname");
        }

        containerLayout = binding.frameLayout;
        String t = getResources().getString(R.string.done);
        personalData.showAdaptiveBanner(this, containerLayout, t);

        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(lessonName);
        }

        binding.progressBar.setVisibility(View.GONE);

        questions = null;

        // For sub-category 5 the key is "short_questions_5_38"; the trailing 38 is fixed and does
        // not depend on any extra.
        questions = personalData.getSavedList("short_questions_".concat(String.valueOf(subCatNumber)).concat("_").concat(String.valueOf(38)));

        viewPager = binding.viewPager;

        // For sub-category 5 this key is "short_questions_read5", with no separator;
        // onPageSelected rebuilds the same key when it saves.
        readFlags = personalData.getArrayList("short_questions_read".concat(String.valueOf(subCatNumber)));

        if (questions != null) {
            // The limit equals the question count, so the pager keeps every page's view alive
            // instead of recreating pages as the user swipes.
            viewPager.setOffscreenPageLimit(questions.size());
            for (int i = 0; i < questions.size(); i++) {
                SlidingShortQuestionsAdapter adapter = new SlidingShortQuestionsAdapter(this, questions);
                viewPager.setAdapter(adapter);
            }
        }

        // The listener is attached only after this jump, so landing on the requested page does not
        // itself call onPageSelected or mark that page read.
        viewPager.setCurrentItem(position);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // Sets the flag at the selected position to "r" and saves the whole list back under
            // the per-sub-category key. The position must lie inside the saved flag list, because
            // List.set throws for an index past its end.
            @Override
            public void onPageSelected(int position) {

                // mark the shown page as read and save the flags
                if (readFlags != null) {
                    readFlags.set(position, "r");
                }
                MyPersonalData personalData1 = new MyPersonalData(QuestionActivity.this);
                // Rebuilt the same way as the key the flags were loaded from, so the saved list
                // replaces the one read in onCreate.
                String shortQuestionsRead = "short_questions_read";
                shortQuestionsRead = shortQuestionsRead.concat(String.valueOf(subCatNumber));
                personalData1.saveArrayList(readFlags, shortQuestionsRead);

            }
        });

        // Enabled from the start, so it replaces the default back behaviour: the list screen is
        // started at position 0 and this activity is not finished here.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {


                Intent intent = new Intent(QuestionActivity.this, QuestionlistActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("subcatnumber", subCatNumber);
                intent.putExtra("lessonname", lessonName);

                startActivity(intent);

            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The list-screen intent is built before the menu item is known, and
        // MyPersonalData.menuLinks gets it together with the item and the super result; its return
        // value is this method's result.
        Intent intent = new Intent(QuestionActivity.this, QuestionlistActivity.class);
        intent.putExtra("position", 0);
        intent.putExtra("subcatnumber", subCatNumber);
        intent.putExtra("lessonname", lessonName);

        boolean result = super.onOptionsItemSelected(item);

        return MyPersonalData.menuLinks(this, item, intent, result);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated options menu show in the toolbar.
        getMenuInflater().inflate(R.menu.optionmenu, menu);

        return true;
    }

}
