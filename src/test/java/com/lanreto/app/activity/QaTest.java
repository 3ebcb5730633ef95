/*
 * Robolectric tests of the question-and-answer screens against the replacement server, which
 * `startOlderVersion` starts fresh before each test. Each test writes a question or an answer
 * through the `release` helper. The helper types the text on `QaReleaseActivity`, taps submit,
 * waits for the success toast and lets one second pass so the screen can finish. The tests then
 * read the saved record back from `server.store`, and where needed open `QaDetailActivity` on that
 * record's id. On the detail screen, each answer screen's result is handed back with
 * `receiveResult` so the answers list reloads.
 */
package com.lanreto.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanreto.app.cache.MyPrefer;
import com.lanreto.gb.R;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import replacement.ReplacementServer;
import replacement.Screens;
import replacement.Waits;

@RunWith(RobolectricTestRunner.class)
public class QaTest {

    @Rule
    public final Screens screens = new Screens();

    private ReplacementServer server;

    @Before
    public void setUp() {
        // The server's store is where the tests find what the screens submitted, so each test gets
        // this handle before doing anything else.
        server = screens.startOlderVersion();
    }

    /** Writes the text on a QaReleaseActivity and sends it; the screen closes a second after the server took it. */
    private static QaReleaseActivity release(Intent intent, String text, String toast) {
        // `setup()` takes the screen through create, start and resume, so its views exist before
        // the text is set.
        QaReleaseActivity release = Robolectric.buildActivity(QaReleaseActivity.class, intent).setup().get();
        ((EditText) release.findViewById(R.id.content)).setText(text);
        release.findViewById(R.id.submit).performClick();
        // The submission reaches the server asynchronously, so the helper waits on the toast text
        // and not on the click; the expected toast differs for a question and an answer.
        Waits.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // Advancing the main looper by one second runs the delayed close, and `isFinishing` then
        // proves the screen closed itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(release.isFinishing());
        return release;
    }

    @Test
    public void aQuestionAskedOnASeriesIsAnsweredOnItsPage() {
        // Action 0 with a `seriesId` asks a question on series 103; the stored row keeps that
        // series under `serialID`.
        release(new Intent().putExtra("action", 0).putExtra("seriesId", "103"), "途观L的四驱好用吗？", "您的问题已提交成功");
        JsonObject question = server.store.find("old_questions", "qTitle", "途观L的四驱好用吗？");
        assertEquals("103", question.get("serialID").getAsString());

        QaDetailActivity detail = Robolectric.buildActivity(QaDetailActivity.class,
                new Intent().putExtra("questionId", question.get("id").getAsString())).setup().get();
        ExpandableListView list = detail.findViewById(R.id.qa_list);
        // Row 0 of the flattened list is the question header. Its view is built once and polled,
        // because the question text arrives only after the detail request answers.
        View questionView = list.getAdapter().getView(0, null, list);
        Waits.until(() -> "途观L的四驱好用吗？".equals(((TextView) questionView.findViewById(R.id.question)).getText().toString()));
        detail.findViewById(R.id.answer).performClick();
        // The answer button starts `QaReleaseActivity`; that same intent builds the answer screen
        // and is later passed back with its result.
        Intent answerIntent = shadowOf(detail).getNextStartedActivity();
        QaReleaseActivity answer = release(answerIntent, "雪地里很稳。", "您的回答已提交成功");

        // Delivering the answer screen's result code and intent to the detail screen is what makes
        // it reload the question and its answers.
        shadowOf(detail).receiveResult(answerIntent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        ExpandableListAdapter answers = list.getExpandableListAdapter();
        // no best answer yet: the question counts one answer, which is under all answers
        Waits.until(() -> "1".equals(((TextView) questionView.findViewById(R.id.comment_num_label)).getText().toString()));
        // Group 0 has no children while no answer is marked best, so the new answer is the first
        // child of group 1.
        assertEquals(0, answers.getChildrenCount(0));
        assertEquals("雪地里很稳。", ((JsonObject) answers.getChild(1, 0)).get("aContent").getAsString());
        // a second answer shows in the open list
        detail.findViewById(R.id.answer).performClick();
        answerIntent = shadowOf(detail).getNextStartedActivity();
        // Clearing the last toast is needed here: the second answer shows the same success text as
        // the first, and without the reset the wait would pass at once on the old toast.
        ShadowToast.reset();
        answer = release(answerIntent, "油耗也低。", "您的回答已提交成功");
        shadowOf(detail).receiveResult(answerIntent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        // The count is 5 because the two answers now add to the question row and the two group
        // headers.
        Waits.until(() -> list.getAdapter().getCount() == 5); // the question, two groups and two answers
    }

    @Test
    public void aQuestionOfTwoParagraphsKeepsTheBlankLineBetweenThem() {
        String text = "途观L的四驱好用吗？\n\n雪地里开过的说说。";
        release(new Intent().putExtra("action", 0).putExtra("seriesId", "103"), text, "您的问题已提交成功");
        JsonObject question = server.store.find("old_questions", "qTitle", text);

        QaDetailActivity detail = Robolectric.buildActivity(QaDetailActivity.class,
                new Intent().putExtra("questionId", question.get("id").getAsString())).setup().get();
        ExpandableListView list = detail.findViewById(R.id.qa_list);
        View shown = list.getAdapter().getView(0, null, list).findViewById(R.id.question);
        // The question view keeps its paragraphs in a private `lines` field, read by reflection.
        // The wait is for the first paragraph to show; the assert then requires the blank line to
        // be kept as an empty string between the two paragraphs.
        Waits.until(() -> ReflectionHelpers.<List<String>>getField(shown, "lines").contains("途观L的四驱好用吗？"));
        assertEquals(List.of("途观L的四驱好用吗？", "", "雪地里开过的说说。"), ReflectionHelpers.getField(shown, "lines"));
    }

    @Test
    public void aQuestionIsAskedUnderTheSignedInUser() {
        JsonObject login = new JsonObject();
        login.addProperty("uid", "10001");
        // A signed-in user is stored as login info holding only a `uid` of 10001.
        MyPrefer.getInstance().setLoginInfo(login);
        try {
            release(new Intent().putExtra("action", 0).putExtra("seriesId", "101"), "朗逸保养一次多少钱？", "您的问题已提交成功");
        } finally {
            // Clearing the login in `finally` leaves later tests signed out, even when the
            // submission fails.
            MyPrefer.getInstance().setLoginInfo(null);
        }
        // The stored question carries the signed-in `uid`, which shows the release screen sends
        // the current user with the question.
        assertEquals("10001", server.store.find("old_questions", "qTitle", "朗逸保养一次多少钱？").get("uid").getAsString());
    }
}
