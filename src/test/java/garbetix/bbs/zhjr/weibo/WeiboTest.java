/*
 * Tests WeiboActivity under Robolectric, starting from a login already saved in the storexml
 * preferences. The activity should load the home page, whose URL carries the user name and the MD5
 * hex of the password. The test steers the WebViewClient between another page and home, and checks
 * that the "jump" bridge is present only on home. It then runs the ForumTestCase history, retry
 * and download checks, and ends with the double back press that exits.
 */
package garbetix.bbs.zhjr.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.view.KeyEvent;

import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class WeiboTest extends ForumTestCase {
    @Test
    public void savedAccountsPageLoadsMovesInHistoryRetriesAndExitsOnDoubleBack() throws Exception {
        // commit() writes the preferences synchronously, so the values are stored before launch()
        // creates the activity that reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("storexml", 0).edit()
                .putString("user", "demo").putString("pass", "demo123").commit();
        WeiboActivity weibo = launch(WeiboActivity.class, null);
        ShadowWebView web = shadowOf(weibo.webView);
        // The forum's home route only accepts a request when p equals the MD5 of the stored
        // password, so this URL shows the "demo" page.
        String home = "http://v.example/m/home?u=demo&p=" + WeiboActivity.md5("demo123");
        waitFor(() -> home.equals(web.getLastLoadedUrl()));
        assertTrue(postForm(home, "").contains("demo的微博"));
        String post = "http://bbs.example/GarbeTix/AndroidShowdata.jsp?id=1480";
        web.getWebViewClient().shouldOverrideUrlLoading(weibo.webView, post);
        assertEquals(post, web.getLastLoadedUrl());
        assertNull(web.getJavascriptInterface("jump")); // another site's page can't reach the activity
        web.getWebViewClient().shouldOverrideUrlLoading(weibo.webView, home);
        assertSame(weibo, web.getJavascriptInterface("jump"));

        checkHistoryButtons(weibo.webView, weibo.backButton, weibo.forwardButton);
        assertEquals(R.drawable.jw_2, shadowOf(weibo.backButton.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.jw_2af, shadowOf(weibo.forwardButton.getBackground()).getCreatedFromResId());

        checkErrorRetry(weibo.webView, weibo.retryButton, weibo.errorImage, home);

        checkDownload(weibo, weibo.webView);
        // The same key event is sent twice: the first press only shows the toast, and the second
        // kills the process.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        weibo.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(" 再按一次退出！", ShadowToast.getTextOfLatestToast());
        weibo.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Robolectric's ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
