/*
 * Robolectric tests run the practice quizzes stored in the database from start to finish:
 * categories, a category's quiz list, the five question screens, the result, the quizscore row,
 * the review list, and the retry and next buttons. quiz() reads the expected answer letters and
 * decoded questions straight from the questions table, using the same paging of five per quiz, so
 * the answers are not written into the test. tapRow and clickText use the click paths a user
 * would, then build whichever activity the click started. An answer letter maps to its option
 * view, and a question meant to be missed gets a wrong tap before the right one.
 */
package com.zaltedex.hindigrammar.quiz;

import static com.zaltedex.hindigrammar.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.MainCategoryActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.activity.QuestionsActivity;
import com.zaltedex.hindigrammar.content_new.quizzes.quiz.QuizListActivityNew;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Practice quizzes from the database: categories, quiz list, questions, result, score, review. */
@RunWith(RobolectricTestRunner.class)
public class PracticeQuizTest {
    /**
     * Five questions per quiz: quiz() pages the table by this size, and the result fractions such
     * as "3/5" use it.
     */
    private static final int QUIZ_SIZE = 5;

    /** Taps a row of the list as a user would and returns the screen it opens. */
    private static <T extends Activity> T tapRow(Activity from, ListView list, int row) {
        ListAdapter adapter = list.getAdapter();
        // performItemClick needs a row view; getView with a null convertView makes a fresh one,
        // and the listener gets the row's position and id as a real tap gives them.
        list.performItemClick(adapter.getView(row, null, list), row, adapter.getItemId(row));
        // Reading the next started intent also removes it, so each tap's screen is read once.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Clicks the button that shows the given text, as its onClick in the layout names. */
    private static void clickText(Activity a, int stringId) {
        ArrayList<View> found = new ArrayList<>();
        // This finds every view whose text contains the string; requiring exactly one match means
        // a missing or doubled button fails here instead of a wrong click.
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(stringId), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.get(0).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String rowText(ListView list, int row, int id) {
        // The row view is made fresh from the adapter, so this works whether or not the ListView
        // has laid out its children.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The answer letters and decoded questions of one quiz, in the order the quiz reads them. */
    private static List<String[]> quiz(int catid, int position) {
        // The MyPersonalData instance is used only for decodeBase64, because the question column
        // is stored base64-encoded.
        MyPersonalData data = new MyPersonalData(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = MyPersonalData.openDatabase(RuntimeEnvironment.getApplication());
        List<String[]> rows = new ArrayList<>();
        // position is the zero-based quiz index; for example, position 1 reads rows 5 to 9 of the
        // category. There is no ORDER BY, so this list matches the quiz only while both read the
        // rows in the same order.
        try (Cursor c = db.rawQuery("SELECT ans, question FROM questions WHERE catid=? LIMIT ? OFFSET ?",
                new String[]{"" + catid, "" + QUIZ_SIZE, "" + position * QUIZ_SIZE})) {
            while (c.moveToNext()) {
                rows.add(new String[]{c.getString(0), data.decodeBase64(c.getString(1))});
            }
        }
        db.close();
        return rows;
    }

    private static String wrongLetter(String ans) {
        // Any letter other than the answer is wrong: "a" unless the answer is "a", then "b".
        return ans.equals("a") ? "b" : "a";
    }

    private static int optionId(String letter) {
        switch (letter) {
            case "a": return R.id.opta;
            case "b": return R.id.optb;
            case "c": return R.id.optc;
            // Every letter other than a, b or c maps to option d.
            default: return R.id.optd;
        }
    }

    @Test
    public void leavingAfterARightAnswerOpensNothingMore() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizQuestionActivity.class).putExtra("catid", 3);
        QuizQuestionActivity screen = Robolectric.buildActivity(QuizQuestionActivity.class, intent).setup().get();
        // The first question of category 3's first quiz is answered right, then the screen is left
        // with back.
        screen.findViewById(optionId(quiz(3, 0).get(0)[0])).performClick();
        screen.onBackPressed();
        // These are the same two seconds after which a right answer opens the next screen in the
        // full run below; here nothing may open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void categoryQuizRunsToResultScoreListAndReview() {
        MainCategoryActivity categories = Robolectric.buildActivity(MainCategoryActivity.class).setup().get();
        ListView categoryList = categories.findViewById(R.id.categorylist);
        assertEquals(4, categoryList.getAdapter().getCount());

        // Third category (_id 3): 10 questions make two quizzes; take the second.
        QuizListActivityNew quizList = tapRow(categories, categoryList, 2);
        // Row index 2 opens category 3, so rows follow category ids from 1.
        assertEquals(3, quizList.catId);
        ListView quizRows = quizList.findViewById(R.id.listview);
        assertEquals(2, quizRows.getAdapter().getCount());
        // Row 1 is the second quiz, not taken yet, so it shows 0%.
        assertEquals("0%", rowText(quizRows, 1, R.id.quizProgress));

        List<String[]> questions = quiz(3, 1);
        // Questions 2 and 4 get a wrong tap first; only first tries count, so the score is 3 of 5,
        // which is 60 percent.
        boolean[] firstTryRight = {true, false, true, false, true};
        Activity screen = tapRow(quizList, quizRows, 1);
        for (int i = 0; i < QUIZ_SIZE; i++) {
            assertEquals(QuizQuestionActivity.class, screen.getClass());
            assertEquals(questions.get(i)[1], text(screen, R.id.qu));
            String ans = questions.get(i)[0];
            if (!firstTryRight[i]) {
                screen.findViewById(optionId(wrongLetter(ans))).performClick();
            }
            screen.findViewById(optionId(ans)).performClick();
            // Advancing two seconds lets the right answer's move to the next screen happen; after
            // the fifth answer, that screen is the result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            screen = start(shadowOf(screen).getNextStartedActivity());
        }

        // Three right at the first try of five.
        assertEquals(ResultQuizActivity.class, screen.getClass());
        assertEquals("60", text(screen, R.id.percentView));
        assertEquals("3/5", text(screen, R.id.rightqucount));
        assertEquals("2/5", text(screen, R.id.wrongqucount));

        SQLiteDatabase db = MyPersonalData.openDatabase(RuntimeEnvironment.getApplication());
        try (Cursor c = db.rawQuery("SELECT realquizid, score FROM quizscore WHERE catid=3", null)) {
            // Exactly one score row: realquizid 2 is the quiz position 1 plus one, and score 3 is
            // the count of first-try right answers, not the percent.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(2, c.getInt(0));
            assertEquals(3, c.getInt(1));
        }
        db.close();

        // Review: each question marked by its first answer.
        ResultQuizActivity result = (ResultQuizActivity) screen;
        clickText(result, R.string.review);
        QuestionsActivity review = start(shadowOf(result).getNextStartedActivity());
        ListView reviewRows = review.findViewById(R.id.listView1);
        assertEquals(QUIZ_SIZE, reviewRows.getAdapter().getCount());
        for (int i = 0; i < QUIZ_SIZE; i++) {
            // Review follows the first answer, so questions 2 and 4 show as wrong although they
            // were answered right in the end.
            assertEquals(firstTryRight[i] ? "सही जवाब" : "गलत जवाब", rowText(reviewRows, i, R.id.reviewtv));
        }

        // Back from the result: the quiz list shows the score on the quiz's row.
        result.onBackPressed();
        // Back from the result starts the quiz list again, instead of going back to the last
        // question.
        QuizListActivityNew listAgain = start(shadowOf(result).getNextStartedActivity());
        ListView rowsAgain = listAgain.findViewById(R.id.listview);
        assertEquals("0%", rowText(rowsAgain, 0, R.id.quizProgress));
        // Row 1 now shows 60% (3 of 5), and row 0 is unchanged.
        assertEquals("60%", rowText(rowsAgain, 1, R.id.quizProgress));
    }

    /**
     * Builds the result screen with the extras a finished quiz would pass; realquizid is always
     * position + 1.
     */
    private static ResultQuizActivity result(int catid, int position, int score) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultQuizActivity.class)
                .putExtra("catid", catid).putExtra("position", position)
                .putExtra("realquizid", position + 1).putExtra("score", score);
        return Robolectric.buildActivity(ResultQuizActivity.class, intent).setup().get();
    }

    @Test
    public void retryUpdatesTheScoreRowAndNextOpensTheListAtTheFollowingQuiz() {
        ResultQuizActivity first = result(1, 0, 2);
        // Retrying the first quiz opens the quiz list at that same position, 0.
        clickText(first, R.string.test_again);
        QuizListActivityNew retryList = start(shadowOf(first).getNextStartedActivity());
        assertEquals(0, retryList.position);

        // A second result for the same quiz, with score 4, must replace the stored score: one row
        // remains, holding 4.
        ResultQuizActivity again = result(1, 0, 4);
        SQLiteDatabase db = MyPersonalData.openDatabase(RuntimeEnvironment.getApplication());
        try (Cursor c = db.rawQuery("SELECT score FROM quizscore WHERE catid=1 AND realquizid=1", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(4, c.getInt(0));
        }
        db.close();

        // Next opens the list at the following position, 1, and row 0 shows 80% (4 of 5).
        again.findViewById(R.id.buttonNext).performClick();
        QuizListActivityNew nextList = start(shadowOf(again).getNextStartedActivity());
        assertEquals(1, nextList.position);
        assertEquals("80%", rowText(nextList.findViewById(R.id.listview), 0, R.id.quizProgress));
    }
}
