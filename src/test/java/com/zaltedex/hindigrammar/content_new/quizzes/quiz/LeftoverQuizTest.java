/*
 * Robolectric tests start QuizQuestionActivity and QuizQuestionActivityCopy directly with extras
 * and compare each shown question with the bundled database opened through
 * MyPersonalData.openDatabase. answer builds a screen, checks its question, clicks the right
 * option, advances the main looper two seconds and returns the intent the screen started, which
 * the next call uses to build the following screen. Other tests check that both screens release
 * their players and that two row adapters inflate their rows.
 */
package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.content_new.quizzes.QuizzesListAdapter;
import com.zaltedex.hindigrammar.quiz.ResultQuizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The leftover database quiz screens, started with their extras: each shows its category's question at
 * position * 5 + qunumber, and a right answer moves on after two seconds, to the result after the last.
 */
@RunWith(RobolectricTestRunner.class)
public class LeftoverQuizTest {
    /**
     * Indexed by the answer letter's place in "abcd", e.g. "B" lowercases to index 1 and picks
     * optb.
     */
    private static final int[] OPTIONS = {R.id.opta, R.id.optb, R.id.optc, R.id.optd};

    /** Answers the shown question rightly and returns the screen asked for two seconds later. */
    private static Intent answer(Class<? extends Activity> type, Intent in, int catid, int offset) {
        Activity quiz = Robolectric.buildActivity(type, in).setup().get();
        MyPersonalData data = new MyPersonalData(quiz);
        // OFFSET selects the offset-th question of the category; the cursor closes with the try
        // block.
        try (Cursor c = MyPersonalData.openDatabase(quiz).rawQuery(
                "SELECT ans, question FROM questions WHERE catid=? LIMIT 1 OFFSET ?", new String[]{"" + catid, "" + offset})) {
            c.moveToFirst();
            // Questions are stored Base64 encoded, so the stored text is decoded before comparing.
            assertEquals(data.decodeBase64(c.getString(1)), ((TextView) quiz.findViewById(R.id.qu)).getText().toString());
            quiz.findViewById(OPTIONS["abcd".indexOf(c.getString(0).toLowerCase())]).performClick();
        }
        // Two seconds of looper time runs the delayed move to the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return shadowOf(quiz).getNextStartedActivity();
    }

    private static void lastTwoQuestionsThenResult(Class<? extends Activity> type) {
        // Starts at qunumber 3 of quiz position 1 with one point already scored.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("catid", 2)
                .putExtra("position", 1).putExtra("qunumber", 3).putExtra("score", 1).putExtra("catname", "क्रिया");
        // Offset 8 is position 1 * 5 + qunumber 3.
        Intent next = answer(type, in, 2, 8);
        assertEquals(type.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("qunumber", 0));
        // Offset 9 is qunumber 4, the last question, after which the result opens.
        Intent result = answer(type, next, 2, 9);
        // The expected result class is the one from the quiz package imported above, not one
        // beside these screens.
        assertEquals(ResultQuizActivity.class.getName(), result.getComponent().getClassName());
        // Two right answers add to the starting score of 1, giving 3.
        assertEquals(3, result.getIntExtra("score", 0));
        // With position 1 the quiz id is 2, the number also shown in the title.
        assertEquals(2, result.getIntExtra("realquizid", 0));
        assertEquals("क्रिया अभ्यास : 2", result.getStringExtra("quiztstring"));
    }

    @Test
    public void quizQuestionActivityShowsItsQuestionsAndEndsInTheResult() {
        lastTwoQuestionsThenResult(QuizQuestionActivity.class);
    }

    @Test
    public void quizQuestionActivityCopyShowsItsQuestionsAndEndsInTheResult() {
        lastTwoQuestionsThenResult(QuizQuestionActivityCopy.class);
    }

    /** Both screens free their three sound players when they close. */
    @Test
    public void closedQuizScreensReleaseTheirPlayers() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // No component is set; buildActivity fills it in for each class.
        Intent in = new Intent().putExtra("catid", 2).putExtra("position", 1).putExtra("catname", "क्रिया");
        ActivityController<QuizQuestionActivity> quiz = Robolectric.buildActivity(QuizQuestionActivity.class, in).setup();
        ActivityController<QuizQuestionActivityCopy> copy = Robolectric.buildActivity(QuizQuestionActivityCopy.class, in).setup();
        List<MediaPlayer> players = Arrays.asList(quiz.get().correctSound, quiz.get().wrongSound, quiz.get().clickSound,
                copy.get().correctSound, copy.get().wrongSound, copy.get().clickSound);
        quiz.pause().stop().destroy();
        copy.pause().stop().destroy();
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    /** The leftover row adapters inflate their rows in the list's context. */
    @Test
    public void leftoverAdaptersCreateTheirRows() {
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        // Adapters built with no data still inflate their row layouts from the parent's context.
        assertNotNull(new QuizSingleAdapter().onCreateViewHolder(list, 0).itemView.findViewById(R.id.question_text));
        assertNotNull(new QuizzesListAdapter().onCreateViewHolder(list, 0).itemView.findViewById(R.id.firstTextView));
    }
}
