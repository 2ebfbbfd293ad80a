/*
 * Observes a list result for either SubCategoryActivity or QuestionlistActivity and renders it
 * into the given RecyclerView, casting the activity by mode. Every delivery hides the progress
 * bar. A null list opens the retry panel and wires a button that restarts the screen with its own
 * intent. A non-null list is shown, cached through MyPersonalData for mode 1, and time-stamped
 * with the current epoch milliseconds.
 */
package com.zaltedex.hindigrammar.short_questions;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.classwise.lessons.ActionClickListener;
import com.zaltedex.hindigrammar.classwise.lessons.RetryClickListener;
import com.zaltedex.hindigrammar.databinding.PageslistBinding;
import com.zaltedex.hindigrammar.short_questions.quans.QuestionlistActivity;
import com.zaltedex.hindigrammar.short_questions.quans.ShortQuestionAdapter;
import com.zaltedex.hindigrammar.short_questions.quans.ShortQuestionModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows a list that has arrived from the server. Mode 0: the subcategories of SubCategoryActivity,
 * stamped in "headerimgtime7". Mode 1: the questions of QuestionlistActivity, saved for
 * QuestionActivity under "short_questions_<subcat>_38" with a read flag per question
 * ("short_questions_read<subcat>"), stamped in "time_short_questions".
 */
public class QuestionsLoadObserver implements Observer<List<?>> {
    private final AppCompatActivity activity;
    private final ProgressBar progressBar;
    private final RecyclerView recyclerView;
    private final int mode;

    public QuestionsLoadObserver(AppCompatActivity activity, ProgressBar progressBar, RecyclerView recyclerView, int mode) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.mode = mode;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(List<?> list) {
        // Hidden before the null check, so failure and success both end the spinner.
        progressBar.setVisibility(View.GONE);
        if (list == null) {
            // A failed request or an error status: the retry panel shows, as it does offline.
            PageslistBinding binding = mode == 0 ? ((SubCategoryActivity) activity).binding : ((QuestionlistActivity) activity).binding;
            binding.listLayout.setVisibility(View.VISIBLE);
            // Mode 0 uses the binding's button with ActionClickListener mode 7; otherwise the view
            // with id retry gets RetryClickListener mode 8. Both finish the screen and start it
            // again with the same intent.
            View retry = mode == 0 ? binding.button : activity.findViewById(R.id.retry);
            retry.setOnClickListener(mode == 0 ? new ActionClickListener(activity, 7) : new RetryClickListener(activity, 8));
            return;
        }
        MyPersonalData data = new MyPersonalData(activity);
        // One timestamp serves every stamp written below.
        String now = String.valueOf(new Date().getTime());
        // A non-null list with a mode other than 0 or 1 is neither shown nor stored.
        if (mode == 0) {
            recyclerView.setAdapter(new SubCategoryAdapter((SubCategoryActivity) activity, (List<SubCategoryModel>) list));
            // Subcategories are only stamped; the list itself is not saved here.
            data.storeSharedPref("headerimgtime7", now);
        } else if (mode == 1) {
            QuestionlistActivity questionList = (QuestionlistActivity) activity;
            List<ShortQuestionModel> questions = (List<ShortQuestionModel>) list;
            // The activity's position is passed on to the adapter.
            recyclerView.setAdapter(new ShortQuestionAdapter(questionList, questions, questionList.position));
            if (questions != null) {
                int subcat = questionList.subCategoryNumber;
                // For subcategory 12 the key is "short_questions_12_38".
                data.saveSavedList("short_questions_" + subcat + "_" + 38, questions, ShortQuestionModel.class);
                // One flag per question: "r" once read, kept across reloads; new questions start
                // unread ("0").
                String readKey = "short_questions_read" + subcat;
                ArrayList<String> read = data.getArrayList(readKey);
                if (read == null) {
                    read = new ArrayList<>();
                }
                // Stored flags keep their index: 5 flags and 8 questions append three "0"; more
                // flags than questions are left as they are.
                while (read.size() < questions.size()) {
                    read.add("0");
                }
                data.saveArrayList(read, readKey);
                data.storeSharedPref("time_short_questions", now);
            }
        }
    }
}
