/*
 * Defines a RecyclerView adapter whose holders wrap a row inflated from the search_row layout. Its
 * holder class stores only that row view.
 */
package com.zaltedex.hindigrammar.content_new.quizzes;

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

public class QuizzesListAdapter extends RecyclerView.Adapter {

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        new MyPersonalData(null);
        // The row is inflated with attachToRoot false because RecyclerView adds item views to the
        // parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_row, parent, false);
        PageViewHolder pageViewHolder = new PageViewHolder(v);
        TextView firstTextView = (TextView) v.findViewById(R.id.firstTextView);
        TextView secondTextView = (TextView) v.findViewById(R.id.secondTextView);
        TextView thirdTextView = (TextView) v.findViewById(R.id.thirdTextView);
        CardView cardView = (CardView) v.findViewById(R.id.cardView);
        return pageViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PageViewHolder pageViewHolder = (PageViewHolder) holder;
        throw new NullPointerException();
    }

    @Override
    public final int getItemCount() {
        throw new NullPointerException();
    }

    /**
     * Wraps the row view without keeping references to any of its child views.
     */
    public static class PageViewHolder extends RecyclerView.ViewHolder {

        public PageViewHolder(View v) {
            super(v);
        }

    }
}
