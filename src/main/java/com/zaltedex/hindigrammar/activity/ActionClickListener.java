package com.zaltedex.hindigrammar.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.classwise.classes.ClassListAdapter;
import com.zaltedex.hindigrammar.classwise.classes.ClassModel;
import com.zaltedex.hindigrammar.classwise.lessons.LessonListActivity;
import com.zaltedex.hindigrammar.content_new.notes_new.NotesModel;
import com.zaltedex.hindigrammar.content_new.notes_new.SlidingNotesAdapter;
import com.zaltedex.hindigrammar.content_new.quizzes.quiz.QuizQuestionActivityNew;
import com.zaltedex.hindigrammar.short_questions.quans.ShortQuestionModel;
import com.zaltedex.hindigrammar.short_questions.quans.SlidingShortQuestionsAdapter;

/**
 * A button's action, by mode. Mode 2: a class card of ClassListAdapter opens that class's lessons.
 * Mode 4: a note's page (SlidingNotesAdapter) shares the decoded title and detail as plain text.
 * Mode 9: QuizQuestionActivityNew's speech button reads the question and its options aloud, or
 * stops reading. Mode 11: a short question's page (SlidingShortQuestionsAdapter) shares the
 * question and its answer as plain text.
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
    public void onClick(View v) {
        switch (mode) {
            case 2: {
                ClassListAdapter adapter = (ClassListAdapter) owner;
                Intent intent = new Intent(adapter.context, LessonListActivity.class);
                intent.putExtra("subjectid", Integer.parseInt(((ClassModel) arg).getId()));
                adapter.context.startActivity(intent);
                break;
            }
            case 4: {
                SlidingNotesAdapter pages = (SlidingNotesAdapter) owner;
                NotesModel note = (NotesModel) arg;
                Context context = pages.context;
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name_hin));
                share.putExtra(Intent.EXTRA_TEXT, pages.mpd.decodeBase64(note.gettitle()) + "\n"
                        + pages.mpd.decodeBase64(note.getdetail())
                        + "\n Find at - \n https://play.google.com/store/apps/details?id=" + context.getPackageName());
                context.startActivity(Intent.createChooser(share, "How do you want to share?"));
                break;
            }
            case 9: {
                QuizQuestionActivityNew quiz = (QuizQuestionActivityNew) owner;
                quiz.tts = quiz.myPersonalData.voice_control((String) arg, v);
                break;
            }
            case 11: {
                SlidingShortQuestionsAdapter pages = (SlidingShortQuestionsAdapter) owner;
                ShortQuestionModel question = (ShortQuestionModel) arg;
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
