/*
 * Shows each short-question subcategory as a numbered card with its name and question count, and
 * attaches a click handler that carries the position and the model. Holders start with empty
 * fields, which onCreateViewHolder fills from the view binding.
 */
package com.zaltedex.hindigrammar.short_questions;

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
import com.zaltedex.hindigrammar.classwise.topics.ListItemClickListener;
import com.zaltedex.hindigrammar.databinding.NewOnelessonBinding;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public MyPersonalData preferences;
    public final List<SubCategoryModel> subCategories;

    public SubCategoryAdapter(SubCategoryActivity activity, List<SubCategoryModel> subCategories) {
        this.context = activity;
        this.subCategories = subCategories;
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        public TextView title, questionCount, numberText;
        public CardView card;

        public PageViewHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The MyPersonalData used for HTML rendering in onBindViewHolder is created here, so
        // binding depends on a holder having been created first.
        preferences = new MyPersonalData(context);
        NewOnelessonBinding binding = NewOnelessonBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        SubCategoryAdapter.PageViewHolder viewHolder = new SubCategoryAdapter.PageViewHolder(binding.rootLayout);
        viewHolder.title = binding.nameText;
        viewHolder.questionCount = binding.detailText;
        viewHolder.card = binding.cardView;
        viewHolder.numberText = binding.numberText;
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubCategoryAdapter.PageViewHolder holder_new = (SubCategoryAdapter.PageViewHolder) holder;
        SubCategoryModel category = subCategories.get(position);
        holder_new.title.setText(preferences.showHtml(category.getSubcatname()));
        // Numbers start at 1: position 0 shows "1.".
        String str = (position + 1) + ".";
        holder_new.numberText.setText(str);
        // The count is rendered from HTML and followed by a fixed Hindi label.
        holder_new.questionCount.setText(preferences.showHtml(category.getTotalqu()) + " प्रश्न");
        // Code 4 and the clicked model go to the shared list click handler.
        ListItemClickListener clickListener = new ListItemClickListener(this, position, category, 4);
        holder_new.card.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (subCategories != null) {
            return subCategories.size();
        } else {
            return 0;
        }
    }
}
