/*
 * Checks the saved-posts screen. Posts are starred from the post viewer's star button, and a newly
 * launched Collection then lists them newest first. Tapping a row opens the viewer over the saved
 * ids. The clear button asks first and empties the list only on the positive answer. The viewer
 * writes the favourites and Collection reads them, so the order of launches matters.
 */
package garbetix.bbs.zhjr.collection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import garbetix.bbs.forum.util.WebshowActivity;
import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class FavouritesTest extends ForumTestCase {
    /**
     * Opens the viewer on a one-post list at position 0 and presses its star button; the single
     * title fills the titles, names and times lists so each list has one entry to match the single
     * id.
     */
    private static void star(String id, String title) {
        ArrayList<String> ids = new ArrayList<>(Arrays.asList(id));
        ArrayList<String> titles = new ArrayList<>(Arrays.asList(title));
        WebshowActivity viewer = launch(WebshowActivity.class, new Intent().putExtra("data", 0).putExtra("name", "首页")
                .putStringArrayListExtra("sz", ids).putStringArrayListExtra("titles", titles)
                .putStringArrayListExtra("names", titles).putStringArrayListExtra("times", titles));
        viewer.findViewById(R.id.btn_sc).performClick();
    }

    @Test
    public void savedPostsNewestFirstOpenTheViewerAndClearAsks() {
        Collection empty = launch(Collection.class, null);
        assertEquals(View.VISIBLE, empty.emptyText.getVisibility());
        star("1470", "旧的收藏");
        star("1471", "新的收藏");
        // Launched again after both stars so that the list it reads includes them.
        Collection favourites = launch(Collection.class, null);
        assertEquals(View.INVISIBLE, favourites.emptyText.getVisibility());
        assertEquals(2, favourites.listView.getAdapter().getCount());
        View first = favourites.listView.getAdapter().getView(0, null, favourites.listView);
        // "1471" was starred second and lands in row 0, so the newest entry comes first.
        assertEquals("新的收藏", ((TextView) first.findViewById(R.id.title_sc)).getText().toString());
        favourites.listView.performItemClick(first, 0, 0);
        Intent post = shadowOf(favourites).getNextStartedActivity();
        assertEquals(WebshowActivity.class.getName(), post.getComponent().getClassName());
        // The ids reach the viewer in shown order, newest first, and the screen's own title goes
        // in "name".
        assertEquals(Arrays.asList("1471", "1470"), post.getStringArrayListExtra("sz"));
        assertEquals("我的收藏", post.getStringExtra("name"));

        favourites.findViewById(R.id.btn_qc).performClick();
        // The negative answer leaves both entries in place.
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, favourites.listView.getAdapter().getCount());
        favourites.findViewById(R.id.btn_qc).performClick();
        // The positive answer clears every entry and brings back both the empty text and the empty
        // image.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, favourites.listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, favourites.emptyText.getVisibility());
        assertEquals(View.VISIBLE, favourites.emptyImage.getVisibility());
    }
}
