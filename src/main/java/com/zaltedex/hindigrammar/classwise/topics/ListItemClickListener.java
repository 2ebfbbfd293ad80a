package com.zaltedex.hindigrammar.classwise.topics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.short_questions.SubCategoryAdapter;
import com.zaltedex.hindigrammar.short_questions.SubCategoryModel;
import com.zaltedex.hindigrammar.short_questions.quans.QuestionlistActivity;

/**
 * A tap on a list item with its model; the mode says which list it belongs to and what it opens.
 */
public class ListItemClickListener implements View.OnClickListener {
    private final RecyclerView.Adapter<?> adapter;
    private final int position;
    private final Object model;
    private final int mode;

    public ListItemClickListener(RecyclerView.Adapter<?> adapter, int position, Object model, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 4: {
                // A short-question subcategory: its question list. The name rides along for the
                // question pager's title.
                Context context = ((SubCategoryAdapter) adapter).context;
                SubCategoryModel subCategory = (SubCategoryModel) model;
                Intent intent = new Intent(context, QuestionlistActivity.class);
                intent.putExtra("subcatnumber", Integer.parseInt(subCategory.getId()));
                intent.putExtra("position_sub_category", position);
                intent.putExtra("lessonname", subCategory.getSubcatname());
                context.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
