/*
 * Tests the paged news list. Pages of fifteen rows load through a URL ending in a page number, and
 * a shorter page hides the load-more button. Network errors and a six-second timeout show an error
 * view with a retry button. Pull to refresh reloads page one and resets paging, and a row opens
 * the post viewer. open builds the intent each list screen receives.
 */
package garbetix.bbs.zhjr.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import garbetix.bbs.forum.util.WebshowActivity;
import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.R;

import java.util.Timer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NewsListTest extends ForumTestCase {
    /**
     * The data extra ends in "page=", and the screen appends the page number, as requestUrl ending
     * in "page=1" shows.
     */
    private static MoreDateListActivity open(String list) {
        return launch(MoreDateListActivity.class, new Intent().putExtra("name", "首页")
                .putExtra("data", "http://bbs.example/app/" + list + ".jsp?page="));
    }

    @Test
    public void pagesOfFifteenUntilAShortPageHidesMore() {
        MoreDateListActivity news = open("Tgetallzx");
        // The Tgetallzx list holds eighteen items numbered 18 down to 1: fifteen on the first
        // page, then three, so load more is needed once and then hides.
        waitFor(() -> news.numbers.size() == 15);
        assertEquals(View.VISIBLE, news.loadMoreButton.getVisibility());
        // listRow joins a row's title and icon resource with "|"; row 0 shows infoicon and row 3
        // infoicon0.
        assertEquals("资讯第18期：市场要闻|" + R.drawable.infoicon, listRow(news.moreDateAdapter.getView(0, null, news.listView)));
        assertEquals("资讯第15期：市场要闻|" + R.drawable.infoicon0, listRow(news.moreDateAdapter.getView(3, null, news.listView)));
        news.loadMoreButton.performClick();
        waitFor(() -> news.numbers.size() == 18);
        assertEquals(View.GONE, news.loadMoreButton.getVisibility());
        // Index 17, the last of eighteen, is the oldest item.
        assertEquals("资讯第1期：市场要闻", news.titles.get(17));
        MoreDateListActivity boards = open("Tgetallbk"); // another tab's list keeps its own page
        waitFor(() -> boards.numbers.size() == 15);
        assertTrue(boards.requestUrl.endsWith("page=1"));
    }

    @Test
    public void offlineShowsTheErrorViewWhoseButtonRetries() {
        setOnline(false);
        MoreDateListActivity news = open("TPosts");
        waitFor(() -> news.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, news.errorImage.getVisibility());
        assertEquals(" 网络连接错误！", ShadowToast.getTextOfLatestToast());
        setOnline(true);
        // After a retry the button is made INVISIBLE, not GONE, while the error image is GONE.
        news.retryButton.performClick();
        waitFor(() -> news.numbers.size() == 15);
        assertEquals(View.INVISIBLE, news.retryButton.getVisibility());
        assertEquals(View.GONE, news.errorImage.getVisibility());
    }

    @Test
    public void noAnswerWithinSixSecondsShowsTheErrorView() throws Exception {
        MoreDateListActivity news;
        synchronized (forum) { // the stand-in answers nobody while this test holds it
            news = open("Tgetallbk");
            // The 6.3-second sleep runs past the six-second limit, so the error view must show
            // before the lock is released.
            Thread.sleep(6300);
            waitFor(() -> news.retryButton.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, news.errorImage.getVisibility());
        }
        waitFor(() -> news.numbers.size() == 15); // the late answer still shows the list
    }

    @Test
    public void pullToRefreshShowsTheFirstPageAnewAndClosesItsHeader() throws Exception {
        MoreDateListActivity news = open("TPosts");
        waitFor(() -> news.numbers.size() == 15);
        news.loadMoreButton.performClick();
        waitFor(() -> news.numbers.size() == 30);
        // A new post is made so the refresh has a new first row to show.
        String session = postForm("http://bbs.example/GarbeTix/AndroidCheck.jsp", "name=demo&pass=demo123").substring(2);
        String id = postForm("http://bbs.example/GarbeTix/AndroidFatie.jsp", "title=新帖&content=内容", session);
        // Keeping the old timer lets the wait below tell a fresh load from the earlier one.
        Timer lastLoad = news.timer;
        View header = pullToRefresh(news.listView);
        assertEquals("正在刷新...", ((TextView) header.findViewById(R.id.head_tipsTextView)).getText().toString());
        // A return to fifteen rows shows the refresh replaced the list rather than appending to
        // it.
        waitFor(() -> news.timer != lastLoad && news.numbers.size() == 15);
        assertEquals(id, news.numbers.get(0));
        news.loadMoreButton.performClick();
        waitFor(() -> news.numbers.size() == 30);
        // After a refresh, load more asks for page 2, so the page counter restarted at one.
        assertTrue(news.requestUrl.endsWith("page=2"));
        assertEquals("下拉刷新", ((TextView) header.findViewById(R.id.head_tipsTextView)).getText().toString());
        assertTrue(header.getPaddingTop() < 0); // hidden above the list again
    }

    @Test
    public void rowOpensThePostViewer() {
        MoreDateListActivity news = open("Tgetallzx");
        waitFor(() -> news.numbers.size() == 15);
        // ListView position 2 reaches the viewer as index 1, one less than the position, along
        // with the full id and source lists.
        news.listView.performItemClick(null, 2, 2);
        Intent post = shadowOf(news).getNextStartedActivity();
        assertEquals(WebshowActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(1, post.getIntExtra("data", -1));
        assertEquals(news.numbers, post.getStringArrayListExtra("sz"));
        assertEquals(news.sources, post.getStringArrayListExtra("names"));
        assertEquals("首页", post.getStringExtra("name"));
        // When offline, a row tap starts nothing and shows the error view instead.
        setOnline(false);
        news.listView.performItemClick(null, 2, 2);
        waitFor(() -> news.retryButton.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(news).getNextStartedActivity());
    }
}
