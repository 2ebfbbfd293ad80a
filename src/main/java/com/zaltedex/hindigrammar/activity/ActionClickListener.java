package com.zaltedex.hindigrammar.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.classwise.classes.ClassListAdapter;
import com.zaltedex.hindigrammar.classwise.classes.ClassModel;
import com.zaltedex.hindigrammar.classwise.lessons.LessonListActivity;
import com.zaltedex.hindigrammar.content_new.notes_new.NotesModel;
import com.zaltedex.hindigrammar.content_new.notes_new.SlidingNotesAdapter;
import com.zaltedex.hindigrammar.content_new.quizzes.quiz.QuizQuestionActivity;
import com.zaltedex.hindigrammar.content_new.quizzes.quiz.QuizQuestionActivityCopy;
import com.zaltedex.hindigrammar.content_new.quizzes.quiz.QuizQuestionActivityNew;
import com.zaltedex.hindigrammar.short_questions.quans.ShortQuestionModel;
import com.zaltedex.hindigrammar.short_questions.quans.SlidingShortQuestionsAdapter;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * A button's action, by mode. Mode 2: a class card of ClassListAdapter opens that class's lessons.
 * Mode 4: a note's page (SlidingNotesAdapter) shares the decoded title and detail as plain text.
 * Modes 5 and 7: the sound button of QuizQuestionActivity and QuizQuestionActivityCopy turns the
 * sound effects on or off (the table voice). Modes 6 and 8: their speech button reads the question
 * and its options aloud, or stops reading.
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
                share(pages.context, pages.context.getString(R.string.app_name_hin),
                        pages.mpd.decodeBase64(note.gettitle()) + "\n" + pages.mpd.decodeBase64(note.getdetail()),
                        "How do you want to share?");
                break;
            }
            case 5: {
                QuizQuestionActivity quiz = (QuizQuestionActivity) owner;
                quiz.voiceEnabled = toggleVoice(quiz.database, quiz.voiceEnabled);
                ((ImageButton) arg).setImageResource(quiz.voiceEnabled == 1 ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
                break;
            }
            case 6: {
                QuizQuestionActivity quiz = (QuizQuestionActivity) owner;
                quiz.tts = quiz.prefs.voice_control((String) arg, v);
                break;
            }
            case 7: {
                QuizQuestionActivityCopy quiz = (QuizQuestionActivityCopy) owner;
                quiz.soundEnabled = toggleVoice(quiz.database, quiz.soundEnabled);
                ((ImageButton) arg).setImageResource(quiz.soundEnabled == 1 ? R.drawable.button_orng_sound : R.drawable.button_orng_nosound);
                break;
            }
            case 8: {
                QuizQuestionActivityCopy quiz = (QuizQuestionActivityCopy) owner;
                quiz.tts = quiz.personalData.voice_control((String) arg, v);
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
                share(pages.context, pages.context.getString(R.string.app_name),
                        pages.personalData.removeHtml(question.getQu()) + "\n" + pages.personalData.removeHtml(question.getAns()),
                        pages.context.getString(R.string.share));
                break;
            }
            default:
                break;
        }
    }

    /** Shares the text with the app's store link, through a chooser. */
    private static void share(Context context, String subject, String text, String chooserTitle) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, text
                + "\n Find at - \n https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(share, chooserTitle));
    }

    /** Switches the sound effects (table voice) and returns the new state, 1 on. */
    private static int toggleVoice(SQLiteDatabase database, int enabled) {
        int status = enabled == 1 ? 0 : 1;
        ContentValues values = new ContentValues();
        values.put("status", status);
        database.update("voice", values, null, null);
        return status;
    }
}
