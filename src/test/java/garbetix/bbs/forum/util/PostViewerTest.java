/*
 * Robolectric tests for WebshowActivity, which shows one post from a list of ids and moves through
 * the list by swiping. The tests cover the page counter and the first-post and last-post toasts,
 * and saving and removing a favourite in the local table. They also cover replying with an emoji,
 * logging in again when the saved session has ended, the reply checks and a failed reply, and the
 * retry button after a load error. The forum field from ForumTestCase exposes the server's posts
 * and sessions, so a test can check what a reply stored.
 */
package garbetix.bbs.forum.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import forum.ForumServer;

public class PostViewerTest extends ForumTestCase {
    private static final String SHOW = "http://bbs.example/GarbeTix/AndroidShowdata.jsp?id=";

    /**
     * The same id list fills the ids, titles, names and times extras, so each post's title, author
     * and time equal its id. position goes into "data" and picks the post shown first.
     */
    private static WebshowActivity open(int position, String... ids) {
        ArrayList<String> list = new ArrayList<>(Arrays.asList(ids));
        return launch(WebshowActivity.class, new Intent().putExtra("data", position).putExtra("name", "首页")
                .putStringArrayListExtra("sz", list).putStringArrayListExtra("titles", list)
                .putStringArrayListExtra("names", list).putStringArrayListExtra("times", list));
    }

    private static void swipe(WebshowActivity viewer, boolean toTheRight) {
        DisplayMetrics screen = viewer.getResources().getDisplayMetrics();
        // A false toTheRight drags from the right edge to the left edge, which moves to the next
        // post; true drags the other way and moves back.
        float from = toTheRight ? 0 : screen.widthPixels, to = toTheRight ? screen.widthPixels : 0;
        viewer.webView.setClickable(true); // as a device's WebView is; Robolectric's is not
        // A down event at 0 ms and an up event at 200 ms, at the same height, make one quick
        // stroke across the full width.
        viewer.webView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 100, 0));
        viewer.webView.onTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, to, 100, 0));
    }

    private static String lastUrl(WebshowActivity viewer) {
        return shadowOf(viewer.webView).getLastLoadedUrl();
    }

    @Test
    public void loadsThePostAndSwipesToTheNextAndPrevious() {
        // Position 1 of three ids opens "1482", the middle id, so the counter reads 2/3.
        WebshowActivity viewer = open(1, "1483", "1482", "1481");
        assertEquals("http://bbs.example/GarbeTix/AndroidShowdata.jsp?id=1482", lastUrl(viewer));
        assertEquals("2/3", viewer.pageCounter.getText().toString());
        swipe(viewer, false);
        assertEquals("http://bbs.example/app/AndroidShowdata.jsp?id=1481", lastUrl(viewer));
        assertEquals("3/3", viewer.pageCounter.getText().toString());
        // At the third post, another left swipe does not move; it only shows the last-post toast.
        swipe(viewer, false);
        assertEquals(" 最后一篇文章", ShadowToast.getTextOfLatestToast());
        // Two right swipes go from the third post back to the first.
        swipe(viewer, true);
        swipe(viewer, true);
        assertEquals("http://bbs.example/app/AndroidShowdata.jsp?id=1483", lastUrl(viewer));
        swipe(viewer, true);
        assertEquals("第一篇文章", ShadowToast.getTextOfLatestToast());
        assertEquals("1/3", viewer.pageCounter.getText().toString());
    }

    @Test
    public void starSavesThePostToTheFavouritesOrRemovesIt() {
        WebshowActivity viewer = open(0, "1483");
        // Saving inserts a row into t_test whose url column holds the post id, and switches the
        // star to web_scf.
        viewer.favoriteButton.performClick();
        assertEquals(" 收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.web_scf, shadowOf(viewer.favoriteButton.getBackground()).getCreatedFromResId());
        Cursor saved = viewer.dbHelper.query("select url from t_test");
        assertTrue(saved.moveToFirst());
        assertEquals("1483", saved.getString(0));
        saved.close();
        // A fresh viewer for the same id finds that row and shows the saved star straight away; a
        // second click deletes the row.
        WebshowActivity again = open(0, "1483");
        assertEquals(R.drawable.web_scf, shadowOf(again.favoriteButton.getBackground()).getCreatedFromResId());
        again.favoriteButton.performClick();
        assertEquals(" 取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, again.dbHelper.query("select url from t_test").getCount());
    }

    @Test
    public void replyBoxWithEmojiSendsTheReply() throws Exception {
        // Logs in through the server's login page and stores the reply, minus its first two
        // characters, as the cookie the viewer sends.
        String session = postForm("http://bbs.example/GarbeTix/AndroidCheck.jsp", "name=demo&pass=demo123").substring(2);
        RuntimeEnvironment.getApplication().getSharedPreferences("cookie", 0).edit().putString("cookie", session).commit();
        WebshowActivity viewer = open(0, "1480");
        viewer.findViewById(R.id.img_hf).performClick();
        assertEquals(View.VISIBLE, viewer.replyLayout.getVisibility());
        viewer.findViewById(R.id.biaoqing_hf).performClick();
        assertEquals(View.VISIBLE, viewer.emojiGrid.getVisibility());
        // Cell 4 inserts "[em5]" and closes the grid. The appended text follows the code, so the
        // stored reply is "[em5]好文".
        viewer.emojiGrid.performItemClick(null, 4, 4);
        assertEquals(View.GONE, viewer.emojiGrid.getVisibility());
        viewer.replyEdit.append("好文");
        viewer.findViewById(R.id.qd_hf).performClick();
        // The reply box hides only after the server has accepted the reply.
        waitFor(() -> viewer.replyLayout.getVisibility() == View.GONE);
        assertEquals("回复成功！", ShadowToast.getTextOfLatestToast());
        ForumServer.Post post = forum.posts.stream().filter(p -> p.id == 1480).findFirst().get();
        assertEquals("[em5]好文", post.replies.get(post.replies.size() - 1).content);
    }

    @Test
    public void anEndedSessionLogsInAgainAndSendsTheReply() {
        // The server holds no session for "ended", so the reply first gets the login answer and
        // the viewer then logs in with the saved guest account.
        RuntimeEnvironment.getApplication().getSharedPreferences("cookie", 0).edit().putString("cookie", "ended").commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("storexml", 0).edit()
                .putString("user", "guest").putString("pass", "guest123").commit();
        WebshowActivity viewer = open(0, "1479");
        viewer.findViewById(R.id.img_hf).performClick();
        viewer.replyEdit.setText("再次登录后回复");
        viewer.findViewById(R.id.qd_hf).performClick();
        waitFor(() -> "回复成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The cookie saved after the re-login must map to guest on the server, and the reply must
        // be stored under guest.
        String cookie = viewer.getSharedPreferences("cookie", 0).getString("cookie", "");
        assertEquals("guest", forum.sessions.get(cookie));
        ForumServer.Post post = forum.posts.stream().filter(p -> p.id == 1479).findFirst().get();
        assertEquals("guest", post.replies.get(post.replies.size() - 1).author);
    }

    @Test
    public void replyChecksAndFailuresToast() throws Exception {
        WebshowActivity viewer = open(0, "9999");
        viewer.findViewById(R.id.img_hf).performClick();
        // An empty reply sets the field error and sends nothing.
        viewer.findViewById(R.id.qd_hf).performClick();
        assertEquals("不能为空", viewer.replyEdit.getError().toString());
        viewer.replyEdit.setText("没有登录");
        // With no cookie saved, the viewer asks for a new login instead of sending.
        viewer.findViewById(R.id.qd_hf).performClick();
        assertEquals(" 退出重新登录！", ShadowToast.getTextOfLatestToast());
        String session = postForm("http://bbs.example/GarbeTix/AndroidCheck.jsp", "name=demo&pass=demo123").substring(2);
        viewer.getSharedPreferences("cookie", 0).edit().putString("cookie", session).commit();
        // The session is valid but the server has no post with this id, so the reply fails and the
        // box stays open.
        viewer.findViewById(R.id.qd_hf).performClick(); // the stand-in knows no post 9999
        waitFor(() -> "回复失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, viewer.replyLayout.getVisibility());
    }

    @Test
    public void loadErrorShowsTheReloadButton() {
        WebshowActivity viewer = open(0, "1478");
        // The shared check from ForumTestCase receives the web view, the retry button, the error
        // image and the address that was loaded.
        checkErrorRetry(viewer.webView, viewer.retryButton, viewer.errorImage, lastUrl(viewer));
    }
}
