/*
 * Tests the Legu web screen: it loads the mobile site, and its back and forward buttons follow the
 * web history. An error view retries the page, downloads are handed off, and two back presses end
 * the process. The history, retry and download checks come from the base test case.
 */
package garbetix.bbs.zhjr.legu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.view.KeyEvent;

import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class LeguTest extends ForumTestCase {
    @Test
    public void mobileSiteLoadsMovesInHistoryRetriesAndExitsOnDoubleBack() {
        LeguActivity legu = launch(LeguActivity.class, null);
        ShadowWebView web = shadowOf(legu.webView);
        // The first load happens after launch, so the test polls for the URL.
        waitFor(() -> "http://www.forum.example/mm".equals(web.getLastLoadedUrl()));

        checkHistoryButtons(legu.webView, legu.backButton, legu.forwardButton);
        // After the history check the back button shows jw_2 and the forward button jw_2af.
        assertEquals(R.drawable.jw_2, shadowOf(legu.backButton.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.jw_2af, shadowOf(legu.forwardButton.getBackground()).getCreatedFromResId());

        checkErrorRetry(legu.webView, legu.retryButton, legu.errorImage, "http://www.forum.example/mm");
        checkDownload(legu, legu.webView);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the press-again toast; the second, with no step between,
        // kills the process.
        legu.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(" 再按一次退出！", ShadowToast.getTextOfLatestToast());
        legu.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
