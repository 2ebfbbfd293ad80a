/*
 * Binds a list of answered quiz questions to rows that show the question text, four options and a
 * verdict line. The answers list runs parallel to the questions list by index: an answer of "1"
 * marks the row correct, and any other value marks it wrong. Each bind resets all option colors
 * and then colors the option named by the question's answer key, so recycled rows never keep an
 * earlier highlight. All question and option text goes through MyPersonalData.formatText before
 * display.
 */
package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw adapter type, so onBindViewHolder casts each holder to the nested ViewHolder.
 */
public class QuestionAdapter extends RecyclerView.Adapter {
    public final List<String> answers;
    public final List<QuestionModel> questions;

    /**
     * Both lists are kept by reference; answers needs an entry for every question position, or
     * binding throws IndexOutOfBoundsException.
     */
    public QuestionAdapter(List<QuestionModel> questions, ArrayList<String> answers) {
        this.answers = answers;
        this.questions = questions;
    }

    /**
     * Caches the six text views of one row, plus a MyPersonalData built from the row's context for
     * text formatting.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final MyPersonalData personalData;
        public final TextView questionText, optionAText, optionBText, optionCText, optionDText, verdictText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            personalData = new MyPersonalData(itemView.getContext());
            questionText = itemView.findViewById(R.id.questionText);
            verdictText = itemView.findViewById(R.id.yourAnsMessage);
            optionAText = itemView.findViewById(R.id.optionAText);
            optionBText = itemView.findViewById(R.id.optionBText);
            optionCText = itemView.findViewById(R.id.optionCText);
            optionDText = itemView.findViewById(R.id.optionDText);
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mcq_question_row, parent, false);
        return new QuestionAdapter.ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuestionModel q = questions.get(position);
        String ans = answers.get(position);
        QuestionAdapter.ViewHolder qholder = (QuestionAdapter.ViewHolder) holder;
        // Resets all four options to the normal color first, because a reused holder may still
        // carry the previous question's highlight.
        qholder.optionAText.setTextColor(ContextCompat.getColor(qholder.itemView.getContext(), R.color.colorText));
        qholder.optionBText.setTextColor(ContextCompat.getColor(qholder.itemView.getContext(), R.color.colorText));
        qholder.optionCText.setTextColor(ContextCompat.getColor(qholder.itemView.getContext(), R.color.colorText));
        qholder.optionDText.setTextColor(ContextCompat.getColor(qholder.itemView.getContext(), R.color.colorText));
        // Both icons are loaded on every bind; the null checks guard setBounds when a drawable
        // cannot be resolved.
        Drawable img_right = AppCompatResources.getDrawable(qholder.itemView.getContext(), R.drawable.ic_baseline_done_24);
        if (img_right != null) {
            img_right.setBounds(0, 0, img_right.getIntrinsicWidth(), img_right.getIntrinsicHeight());
        }
        Drawable img_wrong = AppCompatResources.getDrawable(qholder.itemView.getContext(), R.drawable.ic_baseline_close_24);
        if (img_wrong != null) {
            img_wrong.setBounds(0, 0, img_wrong.getIntrinsicWidth(), img_wrong.getIntrinsicHeight());
        }
        // Only the exact string "1" counts as correct; "0", an empty string or anything else shows
        // the wrong verdict, and a null entry throws NullPointerException.
        if (!ans.equals("1")) {
            qholder.verdictText.setText("आपका उत्तर ग़लत है।");
            qholder.verdictText.setTextColor(qholder.itemView.getResources().getColor(R.color.colorWrong));
            qholder.verdictText.setCompoundDrawablesRelativeWithIntrinsicBounds(img_wrong, null, null, null);
        }
        else {
            qholder.verdictText.setText("आपका उत्तर सही है।");
            qholder.verdictText.setTextColor(qholder.itemView.getResources().getColor(R.color.colorCorrect));
            qholder.verdictText.setCompoundDrawablesRelativeWithIntrinsicBounds(img_right, null, null, null);
        }
        // Numbering is one-based from the holder's adapter position, so the first row reads "1. "
        // followed by the formatted question.
        qholder.questionText.setText((qholder.getBindingAdapterPosition() +1) + ". " + qholder.personalData.formatText(q.getQuestion()));
        qholder.optionAText.setText(qholder.personalData.formatText(q.getOpta()));
        qholder.optionBText.setText(qholder.personalData.formatText(q.getOptb()));
        qholder.optionCText.setText(qholder.personalData.formatText(q.getOptc()));
        qholder.optionDText.setText(qholder.personalData.formatText(q.getOptd()));

        // Highlight the correct option
        switch (qholder.personalData.formatText(q.getAns()).trim()) {
            // The key is formatted and trimmed before matching, so " b" highlights option B; only
            // lowercase a to d match, and any other key leaves every option in the normal color.
            case "a" -> qholder.optionAText.setTextColor(qholder.itemView.getContext().getResources().getColor(R.color.colorCorrect));
            case "b" -> qholder.optionBText.setTextColor(qholder.itemView.getContext().getResources().getColor(R.color.colorCorrect));
            case "c" -> qholder.optionCText.setTextColor(qholder.itemView.getContext().getResources().getColor(R.color.colorCorrect));
            case "d" -> qholder.optionDText.setTextColor(qholder.itemView.getContext().getResources().getColor(R.color.colorCorrect));
        }
    }


}
