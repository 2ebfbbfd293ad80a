/*
 * Builds one list row per QuizModel, showing the quiz name, the score as a whole percentage of the
 * qucountquiz resource, a grade icon picked by that percentage, and a bar split by right and wrong
 * counts. getView inflates a new quiz_one_row on each call and reads the model from the file list
 * passed to the constructor.
 */
package com.zaltedex.hindigrammar.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltedex.hindigrammar.R;

import java.util.ArrayList;

public class QuizAdapter extends ArrayAdapter<QuizModel> {
    /**
     * The same list given to ArrayAdapter, so getView and getCount see the same items.
     */
    ArrayList<QuizModel> file;

    public QuizAdapter(Context context, int resource, ArrayList<QuizModel> file) {
        super(context, resource, file);
        this.file = file;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater myInflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = myInflate.inflate(R.layout.quiz_one_row, parent, false);
        TextView attemptdate = mView.findViewById(R.id.quizname);
        TextView result = mView.findViewById(R.id.result);
        String attemptdateresult = file.get(position).getquizname();
        int score = file.get(position).getquizscore();
        attemptdate.setText(attemptdateresult);

        ImageView imageView = mView.findViewById(R.id.imageView2);
        int fullMark = mView.getResources().getInteger(R.integer.qucountquiz);
        // Integer division truncates: 10 of 12 gives 1000 / 12 = 83, and 11 of 12 gives 91.
        int percent = ((score * 100) / fullMark);
        result.setText(percent + "%");

        int wrongCount = fullMark - score;
        // Below 60 uses mn, 60 to 79 mc, 80 to 99 mb, and 100 or above ma; 83% gets mb.
        if (percent < 60) {
            imageView.setImageResource(R.drawable.mn);
        } else if (percent >= 60 && percent < 80) {
            imageView.setImageResource(R.drawable.mc);
        } else if (percent >= 80 && percent < 100) {
            imageView.setImageResource(R.drawable.mb);
        } else {
            imageView.setImageResource(R.drawable.ma);
        }
        // The "remain" view is weighted by score and "done" by fullMark - score. Score 9 of 12 gives
        // weights 9 and 3.
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,score);
        LinearLayout.LayoutParams dllp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,wrongCount);

        LinearLayout dl = mView.findViewById(R.id.done);
        LinearLayout rl = mView.findViewById(R.id.remain);
        dl.setLayoutParams(dllp);
        rl.setLayoutParams(lllp);

        return mView;
    }
}
