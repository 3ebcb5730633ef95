/*
 * Drives the feedback screen against the server that the Screens rule starts. It checks that
 * submitted feedback is stored under the phone number that was entered.
 */
package com.lanreto.app.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanreto.gb.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;
import replacement.Screens;
import replacement.Waits;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Rule
    public final Screens screens = new Screens();

    private ReplacementServer server;

    @Before
    public void setUp() {
        // Each test gets its own server from the rule, and the field keeps it so the test can read
        // what the server stored.
        server = screens.startOlderVersion();
    }

    @Test
    public void feedbackIsKeptByTheServerWithThePhone() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望能加上\"夜间模式\"");
        ((EditText) feedback.findViewById(R.id.feedback_mobile)).setText("13812345678");
        feedback.findViewById(R.id.feedback_submit).performClick();
        // Submission is asynchronous, so the test polls for the success toast before it reads the
        // store; reading earlier could find no row.
        Waits.until(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject row = server.store.find("old_feedback", "phone", "13812345678");
        // The embedded double quotes must come back unchanged from the stored row.
        assertEquals("希望能加上\"夜间模式\"", row.get("content").getAsString());
    }
}
