/*
 * Robolectric tests for posting. They cover FatieActivity's checks before sending, a post with an
 * emoji that opens LookActivity on the new id, a re-login with the saved account after the session
 * has ended, and LookActivity's confirmation once its page has loaded. saveCookie writes a session
 * straight into the "cookie" preferences, and newest returns the last post the server holds.
 */
package garbetix.bbs.forum.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import forum.ForumServer;

public class PostingTest extends ForumTestCase {
    private static void saveCookie(String cookie) {
        RuntimeEnvironment.getApplication().getSharedPreferences("cookie", 0).edit().putString("cookie", cookie).commit();
    }

    private ForumServer.Post newest() {
        return forum.posts.get(forum.posts.size() - 1);
    }

    @Test
    public void sendChecksNetworkTitleContentAndLogin() {
        // Sending stops at the first failed check, in this order: network, then title, then
        // content, then a saved login.
        FatieActivity fatie = launch(FatieActivity.class, null);
        setOnline(false);
        fatie.findViewById(R.id.fatie_send).performClick();
        assertEquals("网络连接错误", ShadowToast.getTextOfLatestToast());
        setOnline(true);
        fatie.findViewById(R.id.fatie_send).performClick();
        assertEquals("不能为空", fatie.titleInput.getError().toString());
        fatie.titleInput.setText("标题");
        fatie.findViewById(R.id.fatie_send).performClick();
        assertEquals("不能为空", fatie.contentInput.getError().toString());
        fatie.contentInput.setText("内容");
        fatie.findViewById(R.id.fatie_send).performClick();
        // With no cookie saved, sending stops at the re-login toast before any loading dialog is
        // created, so loadingDialog is still null.
        assertEquals("重新登录！", ShadowToast.getTextOfLatestToast());
        assertNull(fatie.loadingDialog);
    }

    @Test
    public void postWithEmojiIsSentAndOpened() throws Exception {
        saveCookie(postForm("http://bbs.example/GarbeTix/AndroidCheck.jsp", "name=demo&pass=demo123").substring(2));
        FatieActivity fatie = launch(FatieActivity.class, null);
        fatie.findViewById(R.id.fatie_face).performClick();
        assertEquals(View.VISIBLE, fatie.emojiPanel.getVisibility());
        // The grid has one cell per emoji code, from [em1] to [em60]; cell 59 inserts "[em60]"
        // ahead of the typed body.
        assertEquals(60, fatie.emojiPanel.getAdapter().getCount());
        fatie.emojiPanel.performItemClick(null, 59, 59);
        assertEquals(View.GONE, fatie.emojiPanel.getVisibility());
        fatie.titleInput.setText("我的新帖");
        fatie.contentInput.append("今天收盘");
        fatie.findViewById(R.id.fatie_send).performClick();
        assertTrue(fatie.loadingDialog.isShowing());
        // The server returns the new post's id, which is passed to LookActivity as "id";
        // afterwards the dialog is closed and the posting screen is finishing.
        waitFor(() -> shadowOf(fatie).peekNextStartedActivity() != null);
        Intent look = shadowOf(fatie).getNextStartedActivity();
        assertEquals(LookActivity.class.getName(), look.getComponent().getClassName());
        ForumServer.Post post = newest();
        assertEquals(String.valueOf(post.id), look.getStringExtra("id"));
        assertEquals("[em60]今天收盘", post.content);
        assertEquals("demo", post.author);
        assertFalse(fatie.loadingDialog.isShowing());
        assertTrue(fatie.isFinishing());
    }

    @Test
    public void anEndedSessionLogsInAgainAndPosts() {
        // The saved password here no longer logs in, so the first attempt ends with the failure
        // toast and the dialog closed.
        saveCookie("ended");
        RuntimeEnvironment.getApplication().getSharedPreferences("storexml", 0).edit()
                .putString("user", "guest").putString("pass", "changed").commit();
        FatieActivity fatie = launch(FatieActivity.class, null);
        fatie.titleInput.setText("重新登录");
        fatie.contentInput.setText("再发一次");
        fatie.findViewById(R.id.fatie_send).performClick();
        waitFor(() -> !fatie.loadingDialog.isShowing()); // the saved password no longer logs in
        assertEquals("发送失败！", ShadowToast.getTextOfLatestToast());
        // With a working password saved, the same send logs in again, posts as guest and stores
        // the new cookie.
        fatie.getSharedPreferences("storexml", 0).edit().putString("pass", "guest123").commit();
        fatie.findViewById(R.id.fatie_send).performClick();
        waitFor(() -> shadowOf(fatie).peekNextStartedActivity() != null);
        assertEquals("guest", forum.sessions.get(fatie.getSharedPreferences("cookie", 0).getString("cookie", "")));
        assertEquals("guest", newest().author);
        assertEquals("再发一次", newest().content);
    }

    @Test
    public void lookShowsTheNewPostAndSaysItIsPosted() {
        LookActivity look = launch(LookActivity.class, new Intent().putExtra("id", "1484"));
        String url = "http://bbs.example/app/AndroidShowdata.jsp?id=1484";
        waitFor(() -> url.equals(shadowOf(look.webView).getLastLoadedUrl()));
        // The test calls onPageFinished itself, which brings up the posted toast and hides the
        // progress bar.
        shadowOf(look.webView).getWebViewClient().onPageFinished(look.webView, url);
        assertEquals(" 发帖成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, look.progressBar.getVisibility());
    }
}
