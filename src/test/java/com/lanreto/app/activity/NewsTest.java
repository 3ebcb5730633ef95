/*
 * Exercises the news screens end to end against a server started for each test: a category list,
 * the article page, commenting with support counts, following links, the lowest-price script
 * action and refusal of an empty comment. Activities are built with Robolectric or through the
 * Screens rule, and screens.opened follows an activity to the screen it started. Every load is
 * asynchronous, so Waits.until polls for it rather than asserting at once. Results are checked
 * both on screen and in the server's store.
 */
package com.lanreto.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanreto.app.model.NewsCommentInfo;
import com.lanreto.gb.R;
import com.lanreto.gb.mvp.model.entity.NewsInfo;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
public class NewsTest {

    @Rule
    public final Screens screens = new Screens();

    private ReplacementServer server;

    @Before
    public void setUp() {
        server = screens.startOlderVersion();
    }

    @Test
    public void aNewsCategoryListsTheServersArticlesEachOpeningItsPage() throws Exception {
        NewsXinCheActivity xinche = Robolectric.buildActivity(NewsXinCheActivity.class).setup().get();
        assertEquals("新车", ((TextView) xinche.findViewById(R.id.title)).getText().toString());
        ListView list = xinche.findViewById(R.id.news_list);
        // The adapter fills only after the server replies, so the count is polled; this category
        // is expected to hold exactly two articles.
        Waits.until(() -> list.getAdapter().getCount() == 2);
        // news.json's catalogue 2 (new cars), newest first
        assertEquals("新款途观L到店实拍", ((NewsInfo) list.getAdapter().getItem(0)).getNewsTitle());
        assertEquals("全新CR-V上市 两驱版18.59万起", ((NewsInfo) list.getAdapter().getItem(1)).getNewsTitle());

        // Position 1 is the second, older article, whose page is number 5.
        shadowOf(list).performItemClick(1);
        WebViewActivity page = screens.opened(xinche, WebViewActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        // The URL is built from the server's actual port, so the list must have taken an absolute
        // page address from that server's data.
        assertEquals("http://localhost:" + server.port() + "/web/news/5.html", shadowOf(web).getLastLoadedUrl());
        // The page is fetched here to prove the server really serves the article whose title
        // matches the tapped row.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>全新CR-V上市 两驱版18.59万起</title>"));
        }
        // A count of 0 shows the page asked the server for its comments and found none for this
        // article.
        Waits.until(() -> "0".equals(((TextView) page.findViewById(R.id.comment_count)).getText().toString()));

        // a picture of the page opens the photo viewer
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Calling the WebViewClient directly plays the page requesting an image link; the activity
        // must intercept it and open the photo viewer with that URL.
        client.shouldOverrideUrlLoading(web, "http://localhost:" + server.port() + "/img/news/5.jpg");
        NewsPhotoActivity photo = screens.opened(page, NewsPhotoActivity.class);
        assertEquals("http://localhost:" + server.port() + "/img/news/5.jpg", photo.getIntent().getStringExtra("photo"));
    }

    @Test
    public void aCommentPostedOnAnArticleIsListedAndItsSupportCounted() {
        // the article page as a news list opens it
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("newsId", 4)
                .putExtra("commentAble", true).putExtra("url", "http://localhost/web/news/4.html")).setup().get();
        // The comment button opens the input screen for the newsId 4 carried in the intent.
        page.findViewById(R.id.news_comment_btn).performClick();
        NewsCommentInputActivity input = screens.opened(page, NewsCommentInputActivity.class);
        ((EditText) input.findViewById(R.id.content)).setText("实车比图片好看");
        input.findViewById(R.id.submit).performClick();
        // The input screen finishes only after the server accepts the comment, so isFinishing
        // marks that the post completed.
        Waits.until(input::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        NewsCommentListActivity comments = screens.opened(input, NewsCommentListActivity.class);
        ExpandableListAdapter groups = ((ExpandableListView) comments.findViewById(R.id.comment_list)).getExpandableListAdapter();
        // There are two groups, and the new comment is the only child of the second; the first
        // stays empty.
        Waits.until(() -> groups.getGroupCount() == 2 && groups.getChildrenCount(1) == 1);
        NewsCommentInfo comment = (NewsCommentInfo) groups.getChild(1, 0);
        assertEquals("实车比图片好看", comment.getContent());
        assertEquals(0, groups.getChildrenCount(0));

        // getChildView builds a row bound to this comment, so clicking its support button acts on
        // the same NewsCommentInfo object polled below.
        View row = groups.getChildView(1, 0, true, null, null);
        row.findViewById(R.id.comment_support).performClick();
        // The support count is polled on the model object, then confirmed in the store, where it
        // is kept as the string "1".
        Waits.until(() -> comment.getSupport() == 1);
        assertEquals("1", server.store.find("old_comments", "content", "实车比图片好看").get("support").getAsString());
        // the page counts it
        page = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("newsId", 4)
                .putExtra("commentAble", true).putExtra("url", "http://localhost/web/news/4.html")).setup().get();
        // A freshly built page asks the server again, so its count now reads 1.
        TextView count = page.findViewById(R.id.comment_count);
        Waits.until(() -> "1".equals(count.getText().toString()));
        // a second comment, written from the open list, shows in it
        comments.findViewById(R.id.comment_btn).performClick();
        NewsCommentInputActivity second = screens.opened(comments, NewsCommentInputActivity.class);
        ((EditText) second.findViewById(R.id.content)).setText("油耗也不高");
        second.findViewById(R.id.submit).performClick();
        Waits.until(second::isFinishing);
        // The list screen is singleTask, so the input screen reaches it by a new intent; the test
        // delivers that intent itself.
        comments.onNewIntent(shadowOf(second).getNextStartedActivity()); // singleTask
        ExpandableListView shown = comments.findViewById(R.id.comment_list);
        // getAdapter returns the flattened list, which counts headers, group rows and visible
        // children together; the count is polled while the list reloads.
        Waits.until(() -> shown.getAdapter().getCount() == 6); // the article, two groups, the hot one and both
    }

    @Test
    public void anArticleFollowsALinkToAnotherArticleInPlaceWhereTheLowestPriceIsAsked() {
        String article = "http://localhost:" + server.port() + "/web/news/";
        WebViewActivity page = screens.start(WebViewActivity.class, new Intent().putExtra("newsId", 4)
                .putExtra("commentAble", true).putExtra("url", article + "4.html"));
        WebView web = page.findViewById(R.id.web_view);
        // A link to another article loads in the same WebView instead of opening a new screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, article + "5.html");
        assertEquals(article + "5.html", shadowOf(web).getLastLoadedUrl());
        // the page's ask-lowest-price button
        page.jsCallback("{\"action\":\"askLowestPrice\",\"seriesId\":\"101\"}");
        assertEquals("101", screens.opened(page, DealerAppointmentActivity.class).getIntent().getStringExtra("series"));
    }

    @Test
    public void anEmptyCommentIsRefused() {
        NewsCommentInputActivity input = Robolectric.buildActivity(NewsCommentInputActivity.class,
                new Intent().putExtra("newsId", 1)).setup().get();
        // With no text entered, the refusal is immediate: the toast appears without waiting and
        // the screen stays open.
        input.findViewById(R.id.submit).performClick();
        assertEquals("发表评论为空", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        // News 1 already holds two comments in the store; the count staying at two shows nothing
        // was posted.
        assertEquals(2, server.store.rows("old_comments", c -> "1".equals(c.get("newsId").getAsString())).size());
    }
}
