/*
 * Checks the about screen. AboutActivity.start is called from a plain activity, the intent it
 * starts is captured and used to build the about screen, and that screen's version line and title
 * are then read.
 */
package com.lanreto.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanreto.gb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void setUp() {
    }

    @Test
    public void theSettingsAboutScreenShowsTheVersion() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        AboutActivity.start(settings);
        // Under Robolectric, start only records the intent; the about screen is built from it on
        // the next line.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("版本 4.2.4", ((TextView) about.findViewById(R.id.version)).getText().toString());
        assertEquals(about.getString(R.string.title_about), ((TextView) about.findViewById(R.id.title)).getText().toString());
    }
}
