/*
 * Robolectric tests for SearchActivity. An author or title search opens JswltwoActivity with the
 * paged results address and the keyword. A search with no matches, or with a blank keyword, only
 * shows a toast, and the close button finishes the screen.
 */
package garbetix.bbs.forum.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.Spinner;

import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.R;
import garbetix.bbs.zhjr.forum.JswltwoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends ForumTestCase {
    /**
     * Spinner position 0 searches by author and position 1 by title.
     */
    private static SearchActivity search(int by, String keyword) {
        SearchActivity search = launch(SearchActivity.class, null);
        ((Spinner) search.findViewById(R.id.search_type)).setSelection(by);
        search.searchInput.setText(keyword);
        search.findViewById(R.id.search_button).performClick();
        return search;
    }

    @Test
    public void byAuthorOrTitleOpensThePagedResults() {
        SearchActivity byAuthor = search(0, "讲师八");
        waitFor(() -> shadowOf(byAuthor).peekNextStartedActivity() != null);
        Intent results = shadowOf(byAuthor).getNextStartedActivity();
        assertEquals(JswltwoActivity.class.getName(), results.getComponent().getClassName());
        // The address is the author search with the keyword URL-encoded, and it ends at "page=",
        // waiting for a page number.
        assertEquals("http://bbs.example/GarbeTix/Tsearch.jsp?name=" + Uri.encode("讲师八") + "&page=", results.getStringExtra("data"));
        assertEquals("讲师八", results.getStringExtra("name"));
        assertTrue(byAuthor.isFinishing());
        JswltwoActivity list = launch(JswltwoActivity.class, results);
        // Fifteen matching posts plus one header row and one footer row make 17 adapter entries.
        waitFor(() -> ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount() == 15 + 2); // header and footer

        // Position 1 uses the title search address instead.
        SearchActivity byTitle = search(1, "大盘");
        waitFor(() -> shadowOf(byTitle).peekNextStartedActivity() != null);
        assertEquals("http://bbs.example/GarbeTix/Tsearcht.jsp?name=" + Uri.encode("大盘") + "&page=",
                shadowOf(byTitle).getNextStartedActivity().getStringExtra("data"));
    }

    @Test
    public void noMatchOrNoKeywordToasts() {
        SearchActivity none = search(1, "没有这个词");
        waitFor(() -> "无相关帖子..".equals(ShadowToast.getTextOfLatestToast()));
        // When nothing matches, the screen stays open.
        assertFalse(none.isFinishing());
        SearchActivity empty = search(0, "  ");
        // A keyword made only of spaces is rejected before any search starts, so the toast is
        // already there without waiting.
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        empty.findViewById(R.id.search_close).performClick();
        assertTrue(empty.isFinishing());
    }
}
