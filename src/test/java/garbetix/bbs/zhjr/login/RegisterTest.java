/*
 * Tests the Register web page screen: it loads the URL from its intent, and the refresh button
 * reloads it. The history buttons follow navigation, a load error shows a retry button that
 * reloads, and downloads go through the shared check.
 */
package garbetix.bbs.zhjr.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class RegisterTest extends ForumTestCase {
    @Test
    public void refreshHistoryErrorViewAndDownloads() {
        String url = "http://www.forum.example/getMAccounts";
        Register register = launch(Register.class, new Intent().putExtra("url", url));
        ShadowWebView web = shadowOf(register.webView);
        assertEquals(url, web.getLastLoadedUrl());
        // Loading a blank page first lets the refresh click show up as the URL coming back.
        register.webView.loadUrl("about:blank");
        register.findViewById(R.id.shua3).performClick();
        waitFor(() -> url.equals(web.getLastLoadedUrl()));

        checkHistoryButtons(register.webView, register.findViewById(R.id.img_hf), register.findViewById(R.id.img_next));

        // The error callback is invoked directly on the web client with code -2.
        web.getWebViewClient().onReceivedError(register.webView, -2, "unreachable", url);
        waitFor(() -> register.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, register.errorImage.getVisibility());
        register.retryButton.performClick();
        // Retry reloads once; only the page finishing hides the button again, leaving it
        // INVISIBLE.
        assertEquals(1, web.getReloadInvocations());
        web.getWebViewClient().onPageFinished(register.webView, url);
        assertEquals(View.INVISIBLE, register.retryButton.getVisibility());

        checkDownload(register, register.webView);
    }
}
