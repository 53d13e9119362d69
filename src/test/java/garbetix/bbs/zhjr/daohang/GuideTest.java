/*
 * Steps the guide through its three images with its next button. Each press before the last one
 * only swaps the image. The press on the third page starts LoginActivity and finishes the guide.
 */
package garbetix.bbs.zhjr.daohang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.R;
import garbetix.bbs.zhjr.login.LoginActivity;

import org.junit.Test;

public class GuideTest extends ForumTestCase {
    @Test
    public void pagesAreSteppedThroughAndTheLastOpensLogin() {
        SwitchViewDemoActivity guide = launch(SwitchViewDemoActivity.class, null);
        ImageView page = (ImageView) guide.findViewById(R.id.guide_image);
        int[] shown = { R.drawable.guide1, R.drawable.guide2, R.drawable.guide3 };
        for (int drawable : shown) {
            assertEquals(drawable, shadowOf(page.getDrawable()).getCreatedFromResId());
            assertFalse(guide.isFinishing());
            // peek leaves the record in place, so an early start would show up here, while the get
            // after the loop takes the login intent.
            assertNull(shadowOf(guide).peekNextStartedActivity());
            guide.findViewById(R.id.guide_next).performClick();
        }
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
