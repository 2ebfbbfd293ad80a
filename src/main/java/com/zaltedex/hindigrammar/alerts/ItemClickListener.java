package com.zaltedex.hindigrammar.alerts;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.short_questions.quans.QuestionActivity;
import com.zaltedex.hindigrammar.short_questions.quans.QuestionlistActivity;
import com.zaltedex.hindigrammar.short_questions.quans.ShortQuestionAdapter;

/**
 * A tap on a list row; the mode says which list it belongs to and what it opens.
 */
public class ItemClickListener implements View.OnClickListener {
    private final int position;
    private final int mode;
    private final RecyclerView.Adapter<?> adapter;

    public ItemClickListener(int position, int mode, RecyclerView.Adapter<?> adapter) {
        this.position = position;
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 3: {
                // A short question: the pager of its subcategory, at this question.
                QuestionlistActivity list = (QuestionlistActivity) ((ShortQuestionAdapter) adapter).context;
                Intent intent = new Intent(list, QuestionActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("subcatnumber", list.subCategoryNumber);
                intent.putExtra("lessonname", list.getIntent().getStringExtra("lessonname"));
                list.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
