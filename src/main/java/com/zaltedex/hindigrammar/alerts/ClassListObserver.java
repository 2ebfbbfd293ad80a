/*
 * Receives the fetched class list for ClassListActivity and updates that activity's views
 * directly. It always hides the progress bar first, then shows the no-data layout for a null list
 * or the list otherwise. A shown list is also kept in the activity, cached with saveSavedList, and
 * stamped with the current time.
 */
package com.zaltedex.hindigrammar.alerts;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zaltedex.hindigrammar.classwise.classes.ClassListActivity;
import com.zaltedex.hindigrammar.classwise.classes.ClassListAdapter;
import com.zaltedex.hindigrammar.classwise.classes.ClassModel;

import java.util.Date;
import java.util.List;

/**
 * Shows the class list that ClassListActivity fetched (mode 1), caches it under "subjectlist1"
 * with the "headerimgtime5" time, as SubjectListActivity does.
 */
public class ClassListObserver implements Observer<List<ClassModel>> {
    private final ClassListActivity activity;
    private final int mode;

    public ClassListObserver(ClassListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onChanged(List<ClassModel> list) {
        // Any mode other than 1 ignores the update.
        if (mode != 1) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        // Only null counts as no data. An empty list still shows the list view, with no rows.
        if (list == null) {
            activity.subjectlistview.setVisibility(View.GONE);
            activity.nodatalayout.setVisibility(View.VISIBLE);
            return;
        }
        activity.subjectlistview.setVisibility(View.VISIBLE);
        activity.nodatalayout.setVisibility(View.GONE);
        activity.classDataList = list;
        activity.personalData.saveSavedList("subjectlist1", list, ClassModel.class);
        activity.subjectlistview.setAdapter(new ClassListAdapter(activity, list));
        // Returns to the position the activity saved in quizserial.
        activity.subjectlistview.scrollToPosition(activity.quizserial);
        // Stored as milliseconds since the epoch, written as a string.
        activity.personalData.storeSharedPref("headerimgtime5", String.valueOf(new Date().getTime()));
    }
}
