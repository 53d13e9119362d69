/*
 * Tests the portal detail screen: its page URL carries the screen size, and the refresh button
 * reloads it. History, error retry and download follow the shared checks.
 */
package garbetix.bbs.zhjr.shouye;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class DetailTest extends ForumTestCase {
    @Test
    public void portalPageForTheScreenSizeLoadsRefreshesMovesAndRetries() throws Exception {
        DetailActivity detail = launch(DetailActivity.class, null);
        ShadowWebView web = shadowOf(detail.webView);
        waitFor(() -> web.getLastLoadedUrl() != null);
        String url = web.getLastLoadedUrl();
        // The size follows "newsize:" as two decimal numbers joined by a comma. Posting to the
        // same URL must return the portal page with the issue title.
        assertTrue(url, url.matches("http://portal\\.example/eis/welcome/index\\.jsp\\?newsize:[0-9.]+,[0-9.]+"));
        assertTrue(postForm(url, "").contains("资讯第18期"));

        // Loading a blank page first lets the refresh click show up as the URL returning.
        detail.webView.loadUrl("about:blank");
        detail.findViewById(R.id.shua3).performClick();
        waitFor(() -> url.equals(web.getLastLoadedUrl()));
        checkHistoryButtons(detail.webView, detail.findViewById(R.id.img_hf), detail.findViewById(R.id.img_next));

        checkErrorRetry(detail.webView, detail.retryButton, detail.errorImage, url);
        checkDownload(detail, detail.webView);
    }
}
