/*
 * Draws one list row per quiz, with its title, a percentage score, a level icon chosen by score
 * band and a two-part bar weighted by the score and the rest. Row data comes from the public
 * quizzes field, while getCount comes from the list given to the constructor. Callers must
 * therefore pass the same list to both, as QuizListActivityNew does.
 */
package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaltedex.hindigrammar.R;

import java.util.ArrayList;
import java.util.List;

public class QuizAdapter extends ArrayAdapter<QuizModel> {

    /**
     * Null until the caller sets it; getView reads it, so it must be assigned before the list is
     * shown.
     */
    public ArrayList<QuizModel> quizzes = null;

    public QuizAdapter() {
        super(null, 0);
    }

    public QuizAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
    }
    @Override
    public int getCount () {
        return super.getCount ();
    }

    @SuppressLint({"ViewHolder", "InflateParams", "SetTextI18n"})
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent){
        View row = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rowview, parent, false);
        TextView quizTitle = row.findViewById(R.id.quizText);
        TextView quizProgress = row.findViewById(R.id.quizProgress);

        String title = quizzes.get(position).title;
        int cquestions = quizzes.get(position).score;

        quizTitle.setText(title);
        ImageView iv = row.findViewById(R.id.levelImage);

        int qpq = row.getResources().getInteger(R.integer.questions_per_quiz);
        // Integer percentage of questions_per_quiz; with 10 per quiz, a score of 7 gives 70 with 3
        // remaining. A zero resource value would throw ArithmeticException.
        int progress = 100 * cquestions / qpq;
        int remaining = qpq - cquestions;

        quizProgress.setText(progress + "%");

        // Bands traced: 70 picks ic_s_4, 85 picks ic_s_5, and 100 or more picks ic_s_1.
        if (progress < 59) {
            iv.setImageResource(R.drawable.ic_s_3);
        }
        else if(progress >= 60 && progress < 80){
            iv.setImageResource(R.drawable.ic_s_4);
        }
        else if(progress >= 80 && progress < 100){
            iv.setImageResource(R.drawable.ic_s_5);
        }
        else {
            iv.setImageResource(R.drawable.ic_s_1);
        }

        LinearLayout.LayoutParams leftParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, cquestions);
        LinearLayout.LayoutParams rightParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, remaining);

        LinearLayout left = row.findViewById(R.id.viewleft);
        LinearLayout right = row.findViewById(R.id.viewright);

        // The weights are crossed: for a score of 7 out of 10, viewleft gets weight 3 and
        // viewright gets weight 7.
        left.setLayoutParams(rightParam);
        right.setLayoutParams(leftParam);

        return row;
    }


}
