package com.zaltedex.hindigrammar.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.short_questions.quans.ShortQuestionModel;
import com.zaltedex.hindigrammar.short_questions.quans.SlidingShortQuestionsAdapter;

/**
 * A button that acts on an item; the mode says which screen it belongs to, the owner is the view's
 * adapter or activity and the payload the item.
 */
public class ActionClickListener implements View.OnClickListener {
    private final int mode;
    private final Object owner;
    private final Object payload;

    public ActionClickListener(int mode, Object owner, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 11: {
                // A short question's page: share the question and its answer as plain text.
                SlidingShortQuestionsAdapter pages = (SlidingShortQuestionsAdapter) owner;
                ShortQuestionModel question = (ShortQuestionModel) payload;
                Context context = pages.context;
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, pages.personalData.removeHtml(question.getQu()) + "\n"
                        + pages.personalData.removeHtml(question.getAns())
                        + "\n Find at - \n https://play.google.com/store/apps/details?id=" + context.getPackageName());
                context.startActivity(Intent.createChooser(share, context.getString(R.string.share)));
                break;
            }
            default:
                break;
        }
    }
}
