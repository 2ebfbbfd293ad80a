/*
 * Fills a RecyclerView with one quiz card per QuizModel, in list order. onCreateViewHolder
 * inflates the card once for each holder and keeps its views on a PageViewHolder. onBindViewHolder
 * fills those views for a position and reads any saved percentage score from shared preferences,
 * using a key built from catId and the position. When a score exists, a bar is resized to that
 * share of its parent's width after layout. Each card's click goes to an ItemClickListener given
 * the position and this adapter.
 */
package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.alerts.ItemClickListener;
import com.zaltedex.hindigrammar.databinding.OneCategoryBinding;

import java.util.ArrayList;
import java.util.List;

public class QuizNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final Integer catId;
    public final String catName;
    public final Integer total;
    public final List<QuizModel> models;

    public QuizNameAdapter(Context context, ArrayList<QuizModel> models, Integer catId, String catName, Integer total) {
        this.context = context;
        this.models = models;
        this.catId = catId;
        this.catName = catName;
        this.total = total;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The views are looked up once here and kept on the holder, so each later bind reuses them
        // without searching the binding again.
        OneCategoryBinding binding = OneCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        PageViewHolder PageViewHolder = new PageViewHolder(binding.getRoot());
        PageViewHolder.numberView = binding.numberText;
        PageViewHolder.titleView = binding.nameText;
        PageViewHolder.hiddenView = binding.totalText;
        PageViewHolder.card = binding.cardView;
        PageViewHolder.scoreView = binding.scoreText;
        PageViewHolder.scoreBar = binding.divider;

        return PageViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PageViewHolder pageHolder = (PageViewHolder) holder;
        QuizModel model = models.get(position);

        // The shown number is the 1-based list position: position 0 shows "1". model.number goes
        // into the title instead.
        String num = String.valueOf(position+1);
        pageHolder.numberView.setText(num);

        String title = model.title+" - "+model.number;
        pageHolder.titleView.setText(title);
        pageHolder.hiddenView.setVisibility(View.GONE);

        // The key joins the category id and the list position, so each card in a category has its
        // own score. An empty result is taken as no stored score.
        String score = new MyPersonalData(context).readSharedPref("score_" + catId + "_" + position + "_" + 38);
        if (!score.equals("")) {
            String scoreText = "आपका स्कोर : " + score + "%";
            pageHolder.scoreView.setText(scoreText);
            pageHolder.scoreView.setVisibility(View.VISIBLE);

            // The bar's width depends on its parent's measured width, which is known only after
            // layout. The resize waits for a global layout pass, and the listener then removes
            // itself so it runs once per bind.
            pageHolder.scoreBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The stored score must be a whole-number string, or parseInt throws here.
                    int scUnit = Integer.parseInt(score);
                    // The full width is the bar's parent's: the bar itself may be sized or hidden
                    // by an earlier bind of this recycled holder.
                    int scWidth = ((View) pageHolder.scoreBar.getParent()).getWidth();
                    // Multiplying before dividing keeps integer precision: a parent 800 px wide
                    // with score 75 gives 800*75/100 = 600 px, while 75/100 alone would be 0.
                    int totWidth = scWidth * scUnit / 100;

                    ViewGroup.LayoutParams layoutParams = pageHolder.scoreBar.getLayoutParams();
                    layoutParams.width = totWidth;
                    pageHolder.scoreBar.setLayoutParams(layoutParams);

                    pageHolder.scoreBar.setBackground(AppCompatResources.getDrawable(pageHolder.itemView.getContext(), R.drawable.score_bar));
                    pageHolder.scoreBar.setVisibility(View.VISIBLE);
                    pageHolder.scoreBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            // Both score views are reset here because a recycled holder may still show a previous
            // card's score and bar.
            pageHolder.scoreView.setVisibility(View.INVISIBLE);
            pageHolder.scoreBar.setVisibility(View.GONE);
        }

        View.OnClickListener clickListener = new ItemClickListener(position, 1, this);
        pageHolder.card.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        public TextView numberView;
        public TextView titleView;
        public TextView hiddenView;
        public TextView scoreView;
        public CardView card;
        public View scoreBar;

        public PageViewHolder(View view) {
            super(view);
        }
    }
}
