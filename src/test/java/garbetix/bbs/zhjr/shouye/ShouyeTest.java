/*
 * Tests the first tab screen. The ViewFlow carousel's current slide opens the detail page first,
 * then the teacher list with flag 0 and then 1 as it advances. Four tabs each embed a
 * MoreDateListActivity with its own list URL and turn their label white. The search and post
 * buttons open their screens.
 */
package garbetix.bbs.zhjr.shouye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import garbetix.bbs.forum.util.FatieActivity;
import garbetix.bbs.forum.util.SearchActivity;
import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.R;
import garbetix.bbs.zhjr.forum.HlmsActivity;
import garbetix.bbs.zhjr.login.MoreDateListActivity;

import java.time.Duration;

import org.junit.Test;
import org.taptwo.android.widget.ViewFlow;

public class ShouyeTest extends ForumTestCase {
    /**
     * Clicks child 0 of the ViewFlow and returns the intent it started, or null if none was
     * started.
     */
    private static Intent tapCarousel(ShouyeActivity shouye) {
        ((ViewFlow) shouye.findViewById(R.id.viewflow)).getChildAt(0).performClick();
        return shadowOf(shouye).getNextStartedActivity();
    }

    @Test
    public void carouselNewsTabsSearchAndPost() {
        ShouyeActivity shouye = launch(ShouyeActivity.class, null);
        assertEquals(DetailActivity.class.getName(), tapCarousel(shouye).getComponent().getClassName());
        for (int tab = 0; tab < 2; tab++) {
            // Idling the main looper three seconds advances the carousel, so each turn of the loop
            // taps the next slide and expects flag 0, then 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the carousel flows on
            Intent teachers = tapCarousel(shouye);
            assertEquals(HlmsActivity.class.getName(), teachers.getComponent().getClassName());
            assertEquals(tab, teachers.getIntExtra("flag", -1));
        }

        // The tab order begins at the second tab and ends at the first, so switching back to the
        // starting tab is checked too.
        int[] tabs = { R.id.layout22, R.id.layout33, R.id.layout44, R.id.layout11 };
        int[] texts = { R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab1 };
        String[] lists = { "Tgetallbk", "Tgetalljh", "TPosts", "Tgetallzx" };
        for (int i = 0; i < tabs.length; i++) {
            shouye.findViewById(tabs[i]).performClick();
            // The embedded screen is taken from the LocalActivityManager, and its data extra names
            // the list page.
            MoreDateListActivity news = (MoreDateListActivity) shouye.getLocalActivityManager().getCurrentActivity();
            assertEquals("http://bbs.example/app/" + lists[i] + ".jsp?page=", news.getIntent().getStringExtra("data"));
            assertEquals(Color.WHITE, ((TextView) shouye.findViewById(texts[i])).getCurrentTextColor());
        }

        shouye.findViewById(R.id.sy_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(shouye).getNextStartedActivity().getComponent().getClassName());
        shouye.findViewById(R.id.sy_fatie).performClick();
        assertEquals(FatieActivity.class.getName(), shadowOf(shouye).getNextStartedActivity().getComponent().getClassName());
    }
}
