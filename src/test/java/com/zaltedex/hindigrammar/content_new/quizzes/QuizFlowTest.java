/*
 * Robolectric tests run the quiz screens from the home card through the quiz chapter list, quiz
 * list and pre-quiz screen, ten questions, the result and the review, and check caching, retry,
 * quitting, failed requests, ads, recycled rows and player release. Screens and tests share
 * MyPersonalData keys built from category id and quiz position, such as "score_2_1_38" for
 * category 2 at position 1, and the matching "mcq_array" and "mcq_time" keys for cached questions
 * and their save time. Each next screen is taken with start after a click, and lists are polled
 * with waitFor or row, since server replies arrive on the main looper.
 */
package com.zaltedex.hindigrammar.content_new.quizzes;

import static com.zaltedex.hindigrammar.Screens.start;
import static com.zaltedex.hindigrammar.Screens.text;
import static com.zaltedex.hindigrammar.Screens.waitFor;
import static com.zaltedex.hindigrammar.Screens.withServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.TestServer;
import com.zaltedex.hindigrammar.activity.MainActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.activity.ReviewQuestionsActivity;
import com.zaltedex.hindigrammar.content_new.quizzes.quiz.PreQuizActivity;
import com.zaltedex.hindigrammar.content_new.quizzes.quiz.QuestionModel;
import com.zaltedex.hindigrammar.content_new.quizzes.quiz.QuizQuestionActivityNew;
import com.zaltedex.hindigrammar.content_new.quizzes.quiz.ResultQuizActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest {
    /**
     * The answer letter's index picks the button, e.g. "c" is 2 and so btn3.
     */
    private static final String[] LETTERS = {"a", "b", "c", "d"};
    /**
     * Built for each test instance, against the application Robolectric creates for that test.
     */
    private final MyPersonalData data = new MyPersonalData(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        TestServer.ensure();
        // Every media source gets an empty MediaInfo; without one ShadowMediaPlayer rejects
        // sources it knows nothing about and the screens' sound players would fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void wholeQuizFromChapterListGivesScoreSavedScoreAndReview() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.card3).performClick();
        QuizChaptersListActivity chapters = start(main, QuizChaptersListActivity.class);
        View chapterRow = row(chapters.recyclerView, 0);
        // The first chapter row shows its quiz count and its question count.
        assertEquals("2 प्रश्नोत्तरी · 20 प्रश्न", text(chapterRow, R.id.cattotalqu));
        chapterRow.findViewById(R.id.mainCardview).performClick();

        QuizzesListActivity quizzes = start(chapters, QuizzesListActivity.class);
        assertEquals(2, quizzes.recyclerView.getAdapter().getItemCount());
        row(quizzes.recyclerView, 0).findViewById(R.id.mainCardview).performClick();

        PreQuizActivity pre = start(quizzes, PreQuizActivity.class);
        // The start button is enabled only once the questions are loaded, so it is polled.
        waitFor(pre.binding.startButton::isEnabled);
        pre.binding.startButton.performClick();

        // Questions 2, 5 and 9 are missed at the first pick (question 5 twice), the rest are right.
        Set<Integer> missed = Set.of(2, 5, 9);
        Activity screen = pre;
        // Each submit leads to the next question screen, started from the previous one, until the
        // result follows the tenth.
        for (int q = 0; q < 10; q++) {
            QuizQuestionActivityNew quiz = start(screen, QuizQuestionActivityNew.class);
            // qunumber counts from 0, matching the loop index.
            assertEquals(q, quiz.qunumber);
            List<AppCompatButton> options = Arrays.asList(quiz.btn1, quiz.btn2, quiz.btn3, quiz.btn4);
            int right = Arrays.asList(LETTERS).indexOf(quiz.ans);
            if (missed.contains(q)) {
                // (right + 1) % 4 is never the right button, e.g. right 3 picks 0; a wrong pick
                // keeps the submit button hidden.
                options.get((right + 1) % 4).performClick();
                assertEquals(View.GONE, quiz.binding.submitButton.getVisibility());
                if (q == 5) {
                    // (right + 2) % 4 differs from both the right and the first wrong pick, e.g.
                    // right 2 gives 3 first and 0 second; the wrong sound mp2 must play and the
                    // right sound mp1 must not.
                    options.get((right + 2) % 4).performClick();
                    assertEquals(R.raw.wrong, shadowOf(quiz.mp2).getSourceResId());
                    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(quiz.mp2).getState());
                    assertFalse(shadowOf(quiz.mp1).getState() == ShadowMediaPlayer.State.STARTED);
                }
            }
            // The right pick shows the submit button, so every question is passed before moving
            // on.
            options.get(right).performClick();
            assertEquals(View.VISIBLE, quiz.binding.submitButton.getVisibility());
            quiz.binding.submitButton.performClick();
            screen = quiz;
        }

        ResultQuizActivity result = start(screen, ResultQuizActivity.class);
        // Three misses leave seven first-pick right answers out of ten, so the score is 70, and
        // the time text reads 3/10, matching the three missed questions.
        assertEquals("70", result.binding.correctText.getText().toString());
        assertEquals("3/10", result.binding.timeText.getText().toString());
        // The same score is stored for category 1, position 0, which the quiz list reads back.
        assertEquals("70", data.readSharedPref("score_1_0_38"));

        shadowOf(result).clickMenuItem(R.id.action_share);
        // Share opens a chooser rather than a single target app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(result).getNextStartedActivity().getAction());
        result.getOnBackPressedDispatcher().onBackPressed();
        QuizzesListActivity list = start(result, QuizzesListActivity.class);
        // Only the quiz just taken has a score; the second row hides its score view.
        assertEquals("आपका स्कोर : 70%", text(row(list.recyclerView, 0), R.id.scoreView));
        assertEquals(View.INVISIBLE, row(list.recyclerView, 1).findViewById(R.id.scoreView).getVisibility());

        // goreview is called directly with a null view.
        result.goreview(null);
        ReviewQuestionsActivity review = start(result, ReviewQuestionsActivity.class);
        assertEquals(10, review.recyclerView.getAdapter().getItemCount());
        for (int q = 0; q < 10; q++) {
            // Scrolling first makes the row laid out before row reads it.
            review.recyclerView.scrollToPosition(q);
            TextView verdict = row(review.recyclerView, q).findViewById(R.id.yourAnsMessage);
            boolean wrong = missed.contains(q);
            assertEquals(wrong ? "आपका उत्तर ग़लत है।" : "आपका उत्तर सही है।", verdict.getText().toString());
            // The icon is checked by the resource it was made from: a cross for a miss, a tick
            // otherwise.
            int mark = shadowOf(verdict.getCompoundDrawablesRelative()[0]).getCreatedFromResId();
            assertEquals(wrong ? R.drawable.ic_baseline_close_24 : R.drawable.ic_baseline_done_24, mark);
        }
    }

    @Test
    public void cachedQuizWithinItsHoursIsNotFetchedAgain() {
        // One question with answer "a"; ten copies fill a whole quiz.
        QuestionModel cached = new Gson().fromJson("{\"id\":\"1\",\"catid\":\"3\",\"question\":\"CACHED\","
                + "\"opta\":\"w\",\"optb\":\"x\",\"optc\":\"y\",\"optd\":\"z\",\"ans\":\"a\",\"img\":\"\"}", QuestionModel.class);
        data.saveSavedList("mcq_array3_1_38", Collections.nCopies(10, cached), QuestionModel.class);
        String anHourAgo = String.valueOf(System.currentTimeMillis() - 3_600_000L);
        // An hour-old save time is within the cache's allowed age, so no new fetch is expected.
        data.storeSharedPref("mcq_time3_1_38", anHourAgo);

        PreQuizActivity pre = Robolectric.buildActivity(PreQuizActivity.class, quizIntent(PreQuizActivity.class, 3, 1)).setup().get();
        // Enabled right after setup, without waiting, because the questions come from the cache.
        assertTrue(pre.binding.startButton.isEnabled());
        idleFor(1500);
        // An unchanged save time after 1.5 s shows no fresh download was stored.
        assertEquals(anHourAgo, data.readSharedPref("mcq_time3_1_38"));
        pre.binding.startButton.performClick();
        QuizQuestionActivityNew quiz = start(pre, QuizQuestionActivityNew.class);
        assertEquals("CACHED", quiz.binding.questionText.getText().toString());
    }

    @Test
    public void retryStartsTheQuizOver() {
        Intent finished = quizIntent(ResultQuizActivity.class, 2, 1)
                .putExtra("score", 6).putExtra("quiztstring", "संधि और समास प्रश्नोत्तरी - 2");
        ResultQuizActivity result = Robolectric.buildActivity(ResultQuizActivity.class, finished).setup().get();
        // A score of 6 out of 10 questions is saved as the percentage "60".
        assertEquals("60", data.readSharedPref("score_2_1_38"));
        // Stale answers are seeded so the reset by a new attempt can be seen.
        data.saveArrayList(new java.util.ArrayList<>(Collections.nCopies(10, "1")), "youranswer");

        // The retry button is found by its label, searching the whole layout.
        Button again = findByText(result.binding.getRoot(), result.getString(R.string.test_again));
        again.performClick();
        PreQuizActivity pre = start(result, PreQuizActivity.class);
        // The category and position travel from the result to the pre-quiz screen.
        assertEquals(2, pre.catId);
        assertEquals(1, pre.position);
        waitFor(pre.binding.startButton::isEnabled);
        pre.binding.startButton.performClick();

        QuizQuestionActivityNew quiz = start(pre, QuizQuestionActivityNew.class);
        assertEquals(0, quiz.qunumber);
        assertEquals(0, quiz.score);
        // Starting again clears the answers to ten "0" marks and restarts number and score at 0.
        assertEquals(Collections.nCopies(10, "0"), data.getArrayList("youranswer"));
        assertEquals("संधि और समास प्रश्नोत्तरी - 2", quiz.binding.titleText.getText().toString());
    }

    @Test
    public void quittingAQuestionAsksFirst() {
        // Cached questions let the question screen open without a request.
        data.saveSavedList("mcq_array1_1_38", Collections.nCopies(10, new Gson().fromJson(
                "{\"question\":\"q\",\"opta\":\"a\",\"optb\":\"b\",\"optc\":\"c\",\"optd\":\"d\",\"ans\":\"b\",\"img\":\"\"}",
                QuestionModel.class)), QuestionModel.class);
        QuizQuestionActivityNew quiz = Robolectric.buildActivity(QuizQuestionActivityNew.class,
                quizIntent(QuizQuestionActivityNew.class, 1, 1)).setup().get();

        // Back is sent as a key event so the screen's onKeyDown handles it.
        quiz.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(quiz.getString(R.string.quit_quiz), shadowOf(ask).getMessage().toString());
        assertFalse(quiz.isFinishing());
        // The negative button closes the dialog and keeps the quiz open.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idleFor(0) still runs one pass of the looper, so the dialog's dismissal is processed.
        idleFor(0);
        assertFalse(ask.isShowing());
        assertFalse(quiz.isFinishing());

        quiz.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The positive button finishes the quiz screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertTrue(quiz.isFinishing());
    }

    /** Online, but the requests fail: the chapter list without a cache and the pre-quiz screen offer a retry. */
    @Test
    public void failedRequestsOfferARetry() throws Exception {
        withServer("http://127.0.0.1:1/", () -> {  // a closed port
            // Both screens start at once, so their failures are awaited together.
            QuizChaptersListActivity chapters = Robolectric.buildActivity(QuizChaptersListActivity.class).setup().get();
            PreQuizActivity pre = Robolectric.buildActivity(PreQuizActivity.class, quizIntent(PreQuizActivity.class, 3, 1)).setup().get();
            waitFor(() -> chapters.offlineLayout.getVisibility() == View.VISIBLE && pre.binding.offlineLayout.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, chapters.progressBar.getVisibility());
            // The retry buttons are only checked for a listener, not clicked.
            assertTrue(chapters.binding.button.hasOnClickListeners());
            assertEquals(View.GONE, pre.binding.progressBar.getVisibility());
            assertTrue(pre.binding.retryButton.hasOnClickListeners());
        });
    }

    /** Back on the result screen shows a loaded ad first, before any other screen opens. */
    @Test
    public void backOnTheResultShowsALoadedAd() {
        ResultQuizActivity result = Robolectric.buildActivity(ResultQuizActivity.class, quizIntent(ResultQuizActivity.class, 2, 1)).setup().get();
        List<Activity> shownOn = new ArrayList<>();
        // A subclass takes the place of a loaded ad and records which activity it is shown on; it
        // ignores the callback, so no dismissal ever follows.
        result.interstitialAd = new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void show(Activity activity) {
                shownOn.add(activity);
            }
        };
        result.getOnBackPressedDispatcher().onBackPressed();
        // The ad is shown once, on the result screen, and nothing else starts since the ad is
        // never dismissed.
        assertEquals(Collections.singletonList(result), shownOn);
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    /** A recycled row shows its own chapter card and its own score's share of the bar. */
    @Test
    public void reboundRowsShowTheirOwnState() {
        Gson gson = new Gson();
        // Names and counts are Base64 encoded, as the adapter reads them.
        List<QuizChaptersModel> chapters = Arrays.asList(
                gson.fromJson("{\"catname\":\"" + b64("छोटा") + "\",\"qucount\":\"" + b64("5") + "\"}", QuizChaptersModel.class),
                gson.fromJson("{\"catname\":\"" + b64("बड़ा") + "\",\"qucount\":\"" + b64("20") + "\"}", QuizChaptersModel.class));
        QuizChaptersAdapter chapterAdapter = new QuizChaptersAdapter(RuntimeEnvironment.getApplication(), chapters);
        // A FrameLayout parent is enough to inflate one holder, which is then bound to both
        // positions in turn.
        RecyclerView.ViewHolder chapterRow = chapterAdapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        chapterAdapter.bindViewHolder(chapterRow, 0);
        // The chapter with 5 questions hides its card; rebinding the same holder to the
        // 20-question chapter must make it visible again.
        assertEquals(View.GONE, chapterRow.itemView.findViewById(R.id.mainCardview).getVisibility());
        chapterAdapter.bindViewHolder(chapterRow, 1);
        assertEquals(View.VISIBLE, chapterRow.itemView.findViewById(R.id.mainCardview).getVisibility());

        // Scores for both quizzes of category 4 give the two rows different bar widths.
        data.storeSharedPref("score_4_0_38", "80");
        data.storeSharedPref("score_4_1_38", "50");
        QuizzesListActivity quizzes = Robolectric.buildActivity(QuizzesListActivity.class, quizIntent(QuizzesListActivity.class, 4, 0)).setup().get();
        View bar = row(quizzes.recyclerView, 0).findViewById(R.id.scoreBar);
        RecyclerView.ViewHolder quizRow = quizzes.recyclerView.findViewHolderForAdapterPosition(0);
        // The bar's width is its parent's width times the score over 100, e.g. a 1000 px parent
        // gives 800 for 80 and 500 for 50; multiplying first keeps the fraction until the final
        // division.
        int full = ((View) bar.getParent()).getWidth();
        waitFor(() -> bar.getLayoutParams().width == full * 80 / 100);
        // The first row's holder is rebound to the second quiz, and its bar must drop to that
        // quiz's share.
        quizzes.recyclerView.getAdapter().bindViewHolder(quizRow, 1);
        // The width is polled because it need not change within the bind call itself.
        waitFor(() -> bar.getLayoutParams().width != full * 80 / 100);
        assertEquals(full * 50 / 100, bar.getLayoutParams().width);
    }

    /** Closed question and result screens free their sound players. */
    @Test
    public void closedScreensReleaseTheirPlayers() {
        data.saveSavedList("mcq_array1_1_38", Collections.nCopies(10, new Gson().fromJson(
                "{\"question\":\"q\",\"opta\":\"a\",\"optb\":\"b\",\"optc\":\"c\",\"optd\":\"d\",\"ans\":\"b\",\"img\":\"\"}",
                QuestionModel.class)), QuestionModel.class);
        ActivityController<QuizQuestionActivityNew> quiz = Robolectric.buildActivity(QuizQuestionActivityNew.class,
                quizIntent(QuizQuestionActivityNew.class, 1, 1)).setup();
        ActivityController<ResultQuizActivity> result = Robolectric.buildActivity(ResultQuizActivity.class,
                quizIntent(ResultQuizActivity.class, 1, 1)).setup();
        // The three question-screen players and the result screen's player are captured before the
        // screens close.
        List<MediaPlayer> players = Arrays.asList(quiz.get().mp1, quiz.get().mp2, quiz.get().mp3, result.get().mediaPlayer);
        quiz.pause().stop().destroy();
        result.pause().stop().destroy();
        for (MediaPlayer player : players) {
            // END is the state a released player reaches.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    private static String b64(String s) {
        return android.util.Base64.encodeToString(s.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    private static Intent quizIntent(Class<?> screen, int catId, int position) {
        // Category and position are int extras here; the catname and a total of two quizzes are
        // the same for every call.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("catid", catId)
                .putExtra("position", position).putExtra("catname", "संधि और समास").putExtra("total_quiz", 2);
    }

    /** The laid-out row at the adapter position, once the list shows it (Retrofit replies arrive on the main looper). */
    private static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Button findByText(View view, String text) {
        // contentEquals compares the label's characters whatever CharSequence type the button
        // holds.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        // Children are searched depth first in order, so the first matching button wins; null
        // means no button has the label.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idleFor(long millis) {
        // A wall-clock loop: the looper is drained repeatedly until millis of real time have
        // passed.
        long end = System.currentTimeMillis() + millis;
        // The do-while runs at least one pass, so idleFor(0) drains the looper once and sleeps 0
        // ms.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(Math.min(50, millis));
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop keeps going until its end time.
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }
}
