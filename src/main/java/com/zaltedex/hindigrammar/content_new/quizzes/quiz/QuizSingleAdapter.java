/*
 * Supplies quiz question rows to a RecyclerView: onCreateViewHolder inflates the row_quiz_question
 * layout and wraps it in a PageViewHolder, which holds the row view alone.
 */
package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;

public class QuizSingleAdapter extends RecyclerView.Adapter {

    @Override
    public int getItemCount() {
        throw null;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PageViewHolder pageViewHolder = (PageViewHolder) holder;
        throw null;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView question, opta, optb;
        CardView parentLayout;
        new MyPersonalData(null);

        // attachToRoot is false because the RecyclerView adds the row itself; passing the parent
        // lets the row's layout parameters resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quiz_question, parent, false);
        PageViewHolder viewHolder = new PageViewHolder(view);
        question = view.findViewById(R.id.question_text);
        opta = view.findViewById(R.id.opta);
        optb = view.findViewById(R.id.optb);
        parentLayout = view.findViewById(R.id.container);
        return viewHolder;
    }

    /**
     * Holds only the item view; no child views are cached in it.
     */
    public static class PageViewHolder extends RecyclerView.ViewHolder {
        public PageViewHolder(View itemView) {
            super(itemView);
        }
    }


}
