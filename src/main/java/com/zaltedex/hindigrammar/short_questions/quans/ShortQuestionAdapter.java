/*
 * RecyclerView adapter that shows each question as a card row with its number, its formatted
 * question and its answer rendered from HTML. Rows are inflated from pageslistrowitem and their
 * required child views are checked before a PageViewHolder is built. The MyPersonalData used for
 * formatting is created in onCreateViewHolder, which RecyclerView always calls before it binds a
 * holder. Each card gets an ItemClickListener holding the row index and this adapter.
 */
package com.zaltedex.hindigrammar.short_questions.quans;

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
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.alerts.ItemClickListener;

import java.util.List;

public class ShortQuestionAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<ShortQuestionModel> questions;
    public final int position;
    /**
     * Set in onCreateViewHolder; onBindViewHolder depends on it being set before the first bind.
     */
    public MyPersonalData personalData;

    public ShortQuestionAdapter(QuestionlistActivity context, List questions, Integer position) {
        this.context = context;
        this.questions = questions;
        this.position = position;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return questions != null ? questions.size() : 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder returns only PageViewHolder instances or
        // throws.
        PageViewHolder pageViewHolder = (PageViewHolder) holder;

        ShortQuestionModel question = questions.get(position);
        // Row 0 shows "1. " followed by the formatted question text.
        pageViewHolder.questionText.setText(position + 1 + ". " + personalData.formatText(question.getQu()));
        pageViewHolder.answerText.setText(MyPersonalData.showHtml(personalData.formatText(question.getAns())));

        // click Listeners
        ItemClickListener itemClickListener = new ItemClickListener(position, 3, this);

        pageViewHolder.cardView.setOnClickListener(itemClickListener);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        personalData = new MyPersonalData(context);
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pageslistrowitem, parent, false);

        // Each required child is checked in turn, and id always holds the one being checked; when
        // a lookup fails, control falls through to the throw with id naming the missing view.
        int id = R.id.relativeLayout;
        if (ViewBindings.findChildViewById(view, id) != null) {

            id = R.id.itemCardView;

            CardView cardView = ViewBindings.findChildViewById(view, id);
            if (cardView != null) {

                id = R.id.qNum;
                // The view with id qNum is the one that receives the answer text in
                // onBindViewHolder.
                TextView answerText = ViewBindings.findChildViewById(view, id);
                if (answerText != null) {

                    id = R.id.questionText;
                    TextView questionText = ViewBindings.findChildViewById(view, id);
                    if (questionText != null) {

                        // The row's root must be a LinearLayout; any other root type throws
                        // ClassCastException here.
                        LinearLayout linearLayout = (LinearLayout) view;

                        PageViewHolder pageViewHolder = new PageViewHolder(linearLayout);
                        pageViewHolder.questionText = questionText;
                        pageViewHolder.answerText = answerText;
                        pageViewHolder.cardView = cardView;

                        return pageViewHolder;
                    }
                }
            }
        }

        // The resource name of the first missing child goes into the exception message.
        String name = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Its view fields are filled in by onCreateViewHolder right after construction, not by the
     * constructor.
     */
    public static class PageViewHolder extends RecyclerView.ViewHolder {
        public TextView questionText, answerText;
        public CardView cardView;

        public PageViewHolder(View itemView) {
            super(itemView);
        }

    }

}
