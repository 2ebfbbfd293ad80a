/*
 * Lists quiz chapters in a RecyclerView, one card per chapter. Each card shows the chapter's
 * 1-based number, its decoded name and a summary of how many ten-question quizzes it holds. Names
 * and counts arrive Base64-encoded in QuizChaptersModel. They are decoded through a MyPersonalData
 * instance that onCreateViewHolder creates, so binding depends on a holder having been created
 * first, which RecyclerView guarantees. Chapters whose count yields no full quiz have their card
 * hidden, and card taps go to ChapterClickListener with the position, model and quiz count.
 */
package com.zaltedex.hindigrammar.content_new.quizzes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.databinding.OneCategoryBinding;

import java.util.List;

public class QuizChaptersAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<QuizChaptersModel> chapters;
    /**
     * Set in onCreateViewHolder, not the constructor; it stays null until the first holder is
     * created.
     */
    public MyPersonalData personalData;

    public QuizChaptersAdapter(Context context, List<QuizChaptersModel> chapters) {
        this.context = context;
        this.chapters = chapters;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Recreated for every new holder; onBindViewHolder reads this field to decode names and
        // counts.
        personalData = new MyPersonalData(context);
        // Binding views are copied into the holder so that binding does not need to look them up
        // again.
        OneCategoryBinding oneCategoryBinding = OneCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        PageViewHolder pageViewHolder = new PageViewHolder(oneCategoryBinding.rootLayout);
        pageViewHolder.numberView = oneCategoryBinding.numberText;
        pageViewHolder.nameView = oneCategoryBinding.nameText;
        pageViewHolder.summaryView = oneCategoryBinding.totalText;
        pageViewHolder.cardView = oneCategoryBinding.cardView;
        return pageViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PageViewHolder pageViewHolder = (PageViewHolder) holder;
        final QuizChaptersModel model = chapters.get(position);
        // The serial number comes from the list position, not from the model.
        String slNo = String.valueOf(position + 1);
        pageViewHolder.numberView.setText(slNo);
        String catName = personalData.decodeBase64(model.getCatName());
        pageViewHolder.nameView.setText(catName);
        String total = personalData.decodeBase64(model.getQuCount());
        // Integer division counts whole quizzes of ten. A count of 37 gives 3 quizzes and 30
        // questions, and an empty decoded string gives 0 for both.
        int totalQuiz = total.isEmpty() ? 0 : ((Integer.parseInt(total)) / 10);
        int totalQuestion = total.isEmpty() ? 0 : (((Integer.parseInt(total)) / 10) * 10);
        String value = totalQuiz + " प्रश्नोत्तरी · " + totalQuestion + " प्रश्न";
        pageViewHolder.summaryView.setText(value);
        // Both branches set visibility because a recycled holder keeps the visibility of the
        // chapter it showed before. Counts below 10 hide the card.
        if (totalQuestion == 0) pageViewHolder.cardView.setVisibility(View.GONE);
        else pageViewHolder.cardView.setVisibility(View.VISIBLE);
        // The listener gets the quiz count already computed here, so the next screen can size its
        // list without decoding the count again.
        pageViewHolder.cardView.setOnClickListener(new ChapterClickListener(this, position, model, totalQuiz));
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing.
        return ((chapters != null) && !chapters.isEmpty()) ? chapters.size() : 0;
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView nameView;
        public TextView numberView;
        public TextView summaryView;

        public PageViewHolder(View v) {
            super(v);
        }

    }
}
