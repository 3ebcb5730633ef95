/*
 * Checks that the photo screen shows the title it is given and that its share button starts an
 * activity whose wrapped send intent carries the share content and URL.
 */
package com.lanreto.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lanreto.gb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsPhotoActivityTest {

    @Before
    public void setUp() {
    }

    @Test
    public void aNewsPhotoIsSharedWithItsArticle() {
        // the extras that an article page (WebViewActivity) gives when one of its pictures is tapped
        Intent intent = new Intent().putExtra("photo", "http://localhost/img/news/1.jpg").putExtra("title", "朗逸上市")
                .putExtra("shareContent", "2024款朗逸正式上市").putExtra("shareUrl", "http://localhost/web/news/1.html");
        // The intent carries the extras an article page passes: the photo URL, the title for the
        // header, and the content and URL used for sharing.
        NewsPhotoActivity photo = Robolectric.buildActivity(NewsPhotoActivity.class, intent).setup().get();
        assertEquals("朗逸上市", ((TextView) photo.findViewById(R.id.title)).getText().toString());

        photo.findViewById(R.id.rButton).performClick();
        // The started intent wraps the actual send intent in its EXTRA_INTENT extra, so the text
        // is read from that inner intent.
        Intent send = shadowOf(photo).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected text is shareContent, one space, then shareUrl; the title is not part of
        // it.
        assertEquals("2024款朗逸正式上市 http://localhost/web/news/1.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
