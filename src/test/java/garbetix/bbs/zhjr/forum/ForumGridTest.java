/*
 * Checks the forum's home grid. Tile 0 opens the teachers screen and tiles 1 to 5 each open a
 * board list. The post and search buttons open their screens. A second back press kills the
 * process. Each click is checked against the one intent Robolectric recorded for it.
 */
package garbetix.bbs.zhjr.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.GridView;

import garbetix.bbs.forum.util.FatieActivity;
import garbetix.bbs.forum.util.SearchActivity;
import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

public class ForumGridTest extends ForumTestCase {
    @Test
    public void tilesOpenTheTeachersAndTheBoardsAndDoubleBackExits() {
        JswlActivity grid = launch(JswlActivity.class, null);
        GridView tiles = (GridView) grid.findViewById(R.id.gridview_01);
        // Six tiles: one teachers tile plus the five boards listed below.
        assertEquals(6, tiles.getAdapter().getCount());
        tiles.performItemClick(null, 0, 0);
        Intent teachers = shadowOf(grid).getNextStartedActivity();
        assertEquals(HlmsActivity.class.getName(), teachers.getComponent().getClassName());
        assertEquals("示例名师", teachers.getStringExtra("name"));
        String[] boards = { "lt", "2yuan", "sf", "wangyuan", "jiayuan" };
        for (int i = 0; i < boards.length; i++) {
            tiles.performItemClick(null, i + 1, i + 1);
            Intent board = shadowOf(grid).getNextStartedActivity();
            assertEquals(JswltwoActivity.class.getName(), board.getComponent().getClassName());
            assertEquals("http://bbs.example/forum/Tgetall" + boards[i] + ".jsp?page=", board.getStringExtra("data"));
            assertEquals("hlms2", board.getStringExtra("ms"));
        }
        grid.findViewById(R.id.sy_fatie).performClick();
        assertEquals(FatieActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        grid.findViewById(R.id.sy_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        // Each click started exactly one activity, since nothing is left on the record.
        assertNull(shadowOf(grid).getNextStartedActivity());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press alone leaves the process running.
        grid.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // A second press straight after the first kills it.
        grid.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
