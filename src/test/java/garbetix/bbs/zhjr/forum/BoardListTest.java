/*
 * Checks the post list in both of its modes. "hlms" with a teacher id pages that teacher's posts,
 * and "hlms2" with a board URL prefix pages a board. Each page fills the list from a background
 * load that waitFor waits on. Covers load-more, pull-to-refresh, opening a post, and the offline
 * error view with its retry.
 */
package garbetix.bbs.zhjr.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import garbetix.bbs.forum.util.WebshowActivity;
import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.R;

import java.util.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BoardListTest extends ForumTestCase {
    /**
     * Reset on both sides because the field is static and outlives the activity, so a page left
     * over would change the next test's requestUrl.
     */
    @Before
    @After // the page number is shared by every list, as the screen's own onDestroy leaves it
    public void firstPage() {
        JswltwoActivity.pageNumber = 1;
    }

    /**
     * Every list gets the title "论坛"; the caller's ms extra picks teacher or board mode.
     */
    private static JswltwoActivity open(Intent intent) {
        return launch(JswltwoActivity.class, intent.putExtra("name", "论坛"));
    }

    @Test
    public void teachersPostsPageUntilAShortPageAndARowOpensThePost() {
        JswltwoActivity list = open(new Intent().putExtra("ms", "hlms").putExtra("tid", "30000003"));
        // A full page holds 15 posts.
        waitFor(() -> list.ids.size() == 15);
        assertEquals("http://bbs.example/forum/Tgetallbyname.jsp?id=30000003&page=1", list.requestUrl);
        assertEquals("讲师八", list.authors.get(0));
        MyListView rows = (MyListView) list.findViewById(R.id.listView);
        // listRow joins title and icon id with "|"; rows 0, 2 and 12 show three different icons:
        // infoicon, infoicon0 and infoicon00.
        assertEquals("第16篇技术形态|" + R.drawable.infoicon, listRow(list.resultAdapter.getView(0, null, rows)));
        assertEquals("第14篇资金流向|" + R.drawable.infoicon0, listRow(list.resultAdapter.getView(2, null, rows)));
        assertEquals("第4篇短线机会|" + R.drawable.infoicon00, listRow(list.resultAdapter.getView(12, null, rows)));
        assertEquals(View.VISIBLE, list.loadMoreButton.getVisibility());
        // Page 2 of this teacher holds a single post, so the total reaches 16; a page shorter than
        // 15 hides the load-more button.
        list.loadMoreButton.performClick();
        waitFor(() -> list.ids.size() == 16);
        assertEquals(View.GONE, list.loadMoreButton.getVisibility());
        assertEquals("第1篇大盘走势", list.titles.get(15));

        // Position 16 maps to post index 15 because the list's first position is the pull header,
        // as pullToRefresh's getView(0) shows.
        rows.performItemClick(null, 16, 16);
        Intent post = shadowOf(list).getNextStartedActivity();
        assertEquals(WebshowActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(15, post.getIntExtra("data", -1));
        assertEquals(list.ids, post.getStringArrayListExtra("sz"));
        assertEquals(list.authors, post.getStringArrayListExtra("names"));
    }

    @Test
    public void boardListShowsItsFirstPageAnewOnPull() throws Exception {
        JswltwoActivity list = open(new Intent().putExtra("ms", "hlms2").putExtra("data", "http://bbs.example/forum/Tgetalllt.jsp?page="));
        waitFor(() -> list.ids.size() == 15);
        assertEquals("http://bbs.example/forum/Tgetalllt.jsp?page=1", list.requestUrl);
        list.loadMoreButton.performClick();
        waitFor(() -> list.ids.size() == 30);
        // Logs in with the demo account, drops the first two characters of the reply and sends the
        // rest as the session cookie. The new thread's reply is the post id expected at the top
        // after the refresh.
        String session = postForm("http://bbs.example/GarbeTix/AndroidCheck.jsp", "name=demo&pass=demo123").substring(2);
        String id = postForm("http://bbs.example/GarbeTix/AndroidFatie.jsp", "title=新帖&content=内容", session);
        // Kept so the wait can tell a new load, which sets a different Timer, from the one already
        // done.
        Timer lastLoad = list.refreshTimer;
        View header = pullToRefresh((MyListView) list.findViewById(R.id.listView));
        // After the pull only page 1 is shown again, 15 rows instead of 30, with the new post
        // first.
        waitFor(() -> list.refreshTimer != lastLoad && list.ids.size() == 15);
        assertEquals(id, list.ids.get(0));
        assertEquals("http://bbs.example/forum/Tgetalllt.jsp?page=1", list.requestUrl);
        assertEquals("下拉刷新", ((TextView) header.findViewById(R.id.head_tipsTextView)).getText().toString());
        assertTrue(header.getPaddingTop() < 0); // hidden above the list again
    }

    @Test
    public void offlineShowsTheErrorViewWhoseButtonRetries() {
        // Switched off before launch so the first load fails.
        setOnline(false);
        JswltwoActivity list = open(new Intent().putExtra("ms", "hlms2").putExtra("data", "http://bbs.example/forum/Tgetalllt.jsp?page="));
        waitFor(() -> list.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.errorImage.getVisibility());
        assertEquals(" 网络连接错误！", ShadowToast.getTextOfLatestToast());
        setOnline(true);
        list.retryButton.performClick();
        waitFor(() -> list.ids.size() == 15);
        // After a good retry the button is INVISIBLE but the image is GONE.
        assertEquals(View.INVISIBLE, list.retryButton.getVisibility());
        assertEquals(View.GONE, list.errorImage.getVisibility());
    }
}
