/*
 * Checks the teachers screen, which shows each tab as an activity embedded through its
 * LocalActivityManager. Every test first runs the background refresh, which fills TeacherList and
 * the status tables. The flag extra picks the starting tab, and the tab headers and layouts switch
 * tabs. Each teacher row shows a NEW mark until its status row is updated, and a tap on a teacher
 * updates it and opens that teacher's posts.
 */
package garbetix.bbs.zhjr.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import database.HlmsDatabaseHelper;
import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TeacherTabsTest extends ForumTestCase {
    /**
     * The status tables updated in the NEW-mark test, in flag order.
     */
    private static final String[] TABLES = { "hlms_test", "hlms_test1", "hlms_test2", "hlms_test3" };

    private static HlmsActivity open(Intent intent) {
        return launch(HlmsActivity.class, intent.putExtra("name", "示例讲堂"));
    }

    /**
     * The embedded activity currently shown, which is the visible tab.
     */
    private static Activity tab(HlmsActivity hlms) {
        return hlms.getLocalActivityManager().getCurrentActivity();
    }

    /** A row of the shown tab: the teacher's name, and whether the NEW mark shows. */
    private static String row(HlmsActivity hlms, int position) {
        ListView list = (ListView) tab(hlms).findViewById(R.id.list_show);
        View row = list.getAdapter().getView(position, null, list);
        // Tabs use one of two row layouts, so the name and badge are found under whichever id the
        // row has; for example the result reads "讲师二 NEW" or "讲师一".
        View name = row.findViewById(R.id.name_gxwz) != null ? row.findViewById(R.id.name_gxwz) : row.findViewById(R.id.name_gxwz2);
        View badge = row.findViewById(R.id.img_new) != null ? row.findViewById(R.id.img_new) : row.findViewById(R.id.new_gxwz2);
        return ((TextView) name).getText() + (badge.getVisibility() == View.VISIBLE ? " NEW" : "");
    }

    @Test
    public void opensOnTheNamedTabSwitchesTabsAndCloses() {
        runBackgroundRefresh();
        // Without a flag the screen opens on the "bdgs" tab.
        assertEquals("bdgs", ((MslbActivity) tab(open(new Intent()))).type);
        HlmsActivity hlms = open(new Intent().putExtra("flag", 1));
        assertEquals("示例讲堂", ((TextView) hlms.findViewById(R.id.daohang_top)).getText().toString());
        assertEquals("jdms", ((MslbActivity) tab(hlms)).type);
        // The tab opened by flag 1 has its header drawn with the tp drawable.
        assertEquals(R.drawable.tp, shadowOf(hlms.findViewById(R.id.tab2).getBackground()).getCreatedFromResId());
        // Controls and types pair by index, and each tab is reached both ways; for example ms_lay3
        // and tab3 both show "qtms".
        int[] controls = { R.id.ms_lay3, R.id.tab4, R.id.tab1, R.id.ms_lay2, R.id.ms_lay1, R.id.tab3, R.id.ms_lay4, R.id.tab2 };
        String[] types = { "qtms", "hywy", "bdgs", "jdms", "bdgs", "qtms", "hywy", "jdms" };
        for (int i = 0; i < controls.length; i++) {
            hlms.findViewById(controls[i]).performClick();
            Activity shown = tab(hlms);
            // The shown tab is either of the two list activities, and both expose type.
            assertEquals(types[i], shown instanceof MslbActivity ? ((MslbActivity) shown).type : ((MslbActivity2) shown).type);
        }
        hlms.findViewById(R.id.btn_houtui).performClick();
        assertTrue(hlms.isFinishing());
    }

    @Test
    public void eachTabListsItsTeachersWithNewMarks() {
        runBackgroundRefresh();
        HlmsDatabaseHelper db = new HlmsDatabaseHelper(RuntimeEnvironment.getApplication());
        for (String table : TABLES) {
            // Row 1 of each table is set to "b"; the expected rows show that teacher without a
            // mark while the second keeps NEW.
            db.updateStatus(table, 1, "b"); // each tab's first teacher read
        }
        String[][] rows = { { "讲师一", "讲师二 NEW" }, { "讲师八", "讲师九 NEW" }, { "讲师十六", "讲师十七 NEW" },
                { "讲师二十二", "讲师二十三 NEW" } };
        for (int t = 0; t < rows.length; t++) {
            HlmsActivity hlms = open(new Intent().putExtra("flag", t));
            assertEquals(rows[t][0], row(hlms, 0));
            assertEquals(rows[t][1], row(hlms, 1));
        }
        HlmsActivity hlms = open(new Intent().putExtra("flag", 1));
        // Row 0 of the tab opened by flag 1 also shows a post title and an image whose background
        // is chs.
        View first = ((ListView) tab(hlms).findViewById(R.id.list_show)).getAdapter().getView(0, null, null);
        assertEquals("第16篇技术形态", ((TextView) first.findViewById(R.id.title_gxwz)).getText().toString());
        assertEquals(R.drawable.chs, shadowOf(first.findViewById(R.id.image_gxwz).getBackground()).getCreatedFromResId());
    }

    @Test
    public void tappingATeacherOpensTheirPostsAndMarksThemRead() {
        runBackgroundRefresh();
        // Flag 2 opens a tab whose third row, 讲师十八, is still unread.
        HlmsActivity hlms = open(new Intent().putExtra("flag", 2));
        assertEquals("讲师十八 NEW", row(hlms, 2));
        ListView list = (ListView) tab(hlms).findViewById(R.id.list_show);
        list.performItemClick(null, 2, 2);
        Intent posts = shadowOf(tab(hlms)).getNextStartedActivity();
        assertEquals(JswltwoActivity.class.getName(), posts.getComponent().getClassName());
        // The intent carries the teacher's id, name and ms "hlms", which put the post list in
        // teacher mode.
        assertEquals("30000138", posts.getStringExtra("tid"));
        assertEquals("讲师十八", posts.getStringExtra("name"));
        assertEquals("hlms", posts.getStringExtra("ms"));
        // The adapter's needsRefresh clears once the tapped row is redrawn without NEW; the row
        // before it keeps its mark, so only the tapped teacher was marked read.
        waitFor(() -> !((MslbActivity2) tab(hlms)).qtmsAdapter.needsRefresh && row(hlms, 2).equals("讲师十八"));
        assertEquals("讲师十七 NEW", row(hlms, 1));
    }
}
