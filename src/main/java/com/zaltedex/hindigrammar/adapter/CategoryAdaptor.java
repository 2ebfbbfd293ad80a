/*
 * Binds a category row to a list item that shows its name, a NEW badge, the number of whole
 * quizzes and a two-part progress bar. Quiz size comes from the qucountquiz integer resource. The
 * cursor must provide the NewQu, catname, TotalQu and scoring columns. The bar's two parts are
 * sized by layout weights computed from those counts. Both the bar and the quiz label switch to
 * another form when the category has fewer questions than one full quiz.
 */
package com.zaltedex.hindigrammar.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.ResourceCursorAdapter;

import com.zaltedex.hindigrammar.R;

public class CategoryAdaptor extends ResourceCursorAdapter {

    public CategoryAdaptor(Context context, int layout, Cursor c, int flags) {
        super(context, layout, c, flags);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        int NewQu = cursor.getInt(cursor.getColumnIndex("NewQu"));
        TextView Catname =  view.findViewById(R.id.textCatnamenew);
        Catname.setText(cursor.getString(cursor.getColumnIndex("catname")));

        TextView quizCountView =view.findViewById(R.id.textQc);
        int Qperquiz = (view.getResources().getInteger(R.integer.qucountquiz));

        int totalQu = cursor.getInt(cursor.getColumnIndex("TotalQu"));
        // Integer division counts only whole quizzes. With TotalQu 23 and qucountquiz 10, quizCount is
        // 2. qucountquiz must be nonzero.
        int quizCount = totalQu / Qperquiz;
        int score = cursor.getInt(cursor.getColumnIndex("scoring"));
        // This is the questions in whole quizzes minus the scoring column. With quizCount 2, 10 per
        // quiz and scoring 7, remain is 13.
        int remain = (quizCount * Qperquiz);
        remain = remain - score;
        TextView newquTv =  view.findViewById(R.id.newqc);
        newquTv.setText( " " + NewQu + " NEW");

        // Visibility is set in both branches because list items are recycled and may still carry
        // the previous row's state.
        if(NewQu>0){
            newquTv.setVisibility(View.VISIBLE);
        }else
            newquTv.setVisibility(View.GONE);
        // With the example above, the done view gets weight 13 and the remain view gets weight 7,
        // so their sizes split 13 to 7 along the bar.
        LinearLayout.LayoutParams newParamDone =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, remain);
        LinearLayout.LayoutParams newParamRemain =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, score);
        LinearLayout doneView =  view.findViewById(R.id.done);
        LinearLayout remainView = view.findViewById(R.id.remain);
        doneView.setLayoutParams(newParamDone);
        remainView.setLayoutParams(newParamRemain);
        LinearLayout progress =  view.findViewById(R.id.progress);

        // A category with fewer questions than one quiz, such as TotalQu 8 with 10 per quiz, gets
        // quizCount 0. The bar is then hidden and a fixed string replaces the count.
        if (quizCount < 1) {
            progress.setVisibility(View.GONE);
           quizCountView.setText(R.string.dailygknull);

        } else {
            progress.setVisibility(View.VISIBLE);
            quizCountView.setText(quizCount + " अभ्यास पत्र" + " (" + totalQu + " प्रश्न" + ")");
        }

    }


}
