package com.zaltedex.hindigrammar.activity;

import android.content.Intent;
import android.view.View;

import com.zaltedex.hindigrammar.classwise.classes.ClassListAdapter;
import com.zaltedex.hindigrammar.classwise.classes.ClassModel;
import com.zaltedex.hindigrammar.classwise.lessons.LessonListActivity;

/**
 * A click handler shared by several screens: mode names the action, owner is the adapter or
 * activity that set it and arg the item or view it acts on.
 */
public class ActionClickListener implements View.OnClickListener {
    private final int mode;
    private final Object owner;
    private final Object arg;

    public ActionClickListener(int mode, Object owner, Object arg) {
        this.mode = mode;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 2: {
                // A class card of ClassListAdapter: that class's lessons.
                ClassListAdapter adapter = (ClassListAdapter) owner;
                Intent intent = new Intent(adapter.context, LessonListActivity.class);
                intent.putExtra("subjectid", Integer.parseInt(((ClassModel) arg).getId()));
                adapter.context.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
