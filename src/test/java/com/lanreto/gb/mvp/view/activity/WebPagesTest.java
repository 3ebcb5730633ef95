/*
 * Robolectric tests of screens that show web content or text pages, run against a test server
 * started once for the class. One test follows the login screen's privacy link to the privacy text
 * screen. The other two open `WebCommonTbsActivity` through `openUrl` and build it from the intent
 * the login screen started. They check that a page from the app's assets gets the bridge under the
 * name "android", while a page on an outside host gets none.
 */
package com.lanreto.gb.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lanreto.gb.R;
import com.lanreto.gb.utils.JsBridge;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.TestServer;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @BeforeClass
    public static void startServer() {
        // The server is started once for the whole class, and every test shares it.
        TestServer.start();
    }

    @Test
    public void theLoginScreensPrivacyLinkShowsThePrivacyText() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView link = login.findViewById(R.id.privacyAgreementText);
        Spanned text = (Spanned) link.getText();
        // The first clickable span in the agreement text is the privacy link; clicking it starts
        // the privacy screen.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(SecretRuleActivity.class.getName(), started.getComponent().getClassName());

        SecretRuleActivity rule = Robolectric.buildActivity(SecretRuleActivity.class, started).setup().get();
        String shown = ((TextView) rule.findViewById(R.id.contentText)).getText().toString();
        // The privacy screen shows text beginning with its title, then a blank line, then the
        // first sentence.
        assertTrue(shown.startsWith("隐私政策\n\n我们仅在提供服务所必需的范围内收集您的信息"));
    }

    @Test
    public void aWebPagesAskPriceCallOpensTheAskPriceScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WebCommonTbsActivity.openUrl(login, "file:///android_asset/rule.html");
        WebCommonTbsActivity web = Robolectric.buildActivity(WebCommonTbsActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // The view is cast to the platform `WebView` so that Robolectric's shadow can return the
        // interface registered under the name "android".
        JsBridge bridge = (JsBridge) shadowOf((android.webkit.WebView) web.findViewById(R.id.webView))
                .getJavascriptInterface("android");
        // Calling the bridge directly stands in for the page's script; it should start the
        // ask-price screen.
        bridge.askPrice("朗逸 2023款 1.5L 手动 舒适版");
        assertEquals(AskPriceActivity.class.getName(),
                shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBannersOutsidePageGetsNoBridgeToTheApp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This address's host differs from the app server's, so the screen loads it without adding
        // the bridge.
        WebCommonTbsActivity.openUrl(login, "http://m.autosite.example/video/detail/8/1.htm");
        WebCommonTbsActivity web = Robolectric.buildActivity(WebCommonTbsActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        assertNull(shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getJavascriptInterface("android"));
    }
}
