/*
 * Supplies the class grid: each ClassModel becomes a card showing its subject, detail and lesson
 * count. onCreateViewHolder inflates the item layout, checks every required view and stores the
 * needed ones on a PageViewHolder, throwing if any is missing. onBindViewHolder fills those views
 * from the model at the given position and attaches a fresh ActionClickListener to the card.
 */
package com.zaltedex.hindigrammar.classwise.classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.ActionClickListener;

import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Stored as the caller's own list, so later changes to it show up here only after the adapter
     * is notified; it must not be null, because getItemCount reads its size.
     */
    public final List<ClassModel> classes;

    public ClassListAdapter(Context context, List<ClassModel> classes) {
        this.context = context;
        this.classes = classes;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.subjectlistdesign, parent, false);
        // Binds the item's views, failing on the first one that is missing
        int missingId = R.id.cardviewtest;
        CardView card = ViewBindings.findChildViewById(itemView, R.id.cardviewtest);
        if (card != null) {
            missingId = R.id.detail;
            TextView detailView = ViewBindings.findChildViewById(itemView, R.id.detail);
            if (detailView != null) {
                missingId = R.id.subjecticon;
                // The icon is only checked for presence; the holder keeps no reference to it.
                if (ViewBindings.findChildViewById(itemView, R.id.subjecticon) != null) {
                    missingId = R.id.subjectname;
                    TextView subjectView = ViewBindings.findChildViewById(itemView, R.id.subjectname);
                    if (subjectView != null) {
                        missingId = R.id.totallessons;
                        TextView lessonsView = ViewBindings.findChildViewById(itemView, R.id.totallessons);
                        if (lessonsView != null) {
                            // The item root must be a LinearLayout, or this cast fails.
                            LinearLayout itemLayout = (LinearLayout) itemView;
                            PageViewHolder pageViewHolder = new PageViewHolder(itemLayout);
                            pageViewHolder.subjectText = subjectView;
                            pageViewHolder.cardView = card;
                            pageViewHolder.detailText = detailView;
                            pageViewHolder.lessonsText = lessonsView;
                            return pageViewHolder;
                        }
                    }
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PageViewHolder pageViewHolder = (PageViewHolder) holder;
        // position comes from the RecyclerView and stays below getItemCount, so the get is in
        // range.
        ClassModel classModel = classes.get(position);
        pageViewHolder.subjectText.setText(classModel.getSubject());
        pageViewHolder.detailText.setText(classModel.getDetail());
        // String concatenation turns "12" into "12 Lessons", and a null count into "null Lessons".
        String total_lessons = classModel.getTotallessons() + " Lessons";
        pageViewHolder.lessonsText.setText(total_lessons);
        // A new listener is made on every bind, carrying 2, this adapter and the current model, so
        // a recycled card never keeps an old model.
        ActionClickListener listener = new ActionClickListener(2, this, classModel);
        pageViewHolder.cardView.setOnClickListener(listener);

    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    /**
     * Fields are left unset by the constructor and filled in right after it by onCreateViewHolder.
     */
    public static class PageViewHolder extends RecyclerView.ViewHolder {
        public TextView subjectText, detailText, lessonsText;
        public CardView cardView;

        public PageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
