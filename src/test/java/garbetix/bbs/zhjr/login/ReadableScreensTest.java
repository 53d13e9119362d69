/*
 * Checks text contrast on two screens: a news row title against the theme background, and a home
 * bar label against its bar colour. luminance and assertReadable compute a contrast ratio from
 * packed ARGB colours.
 */
package garbetix.bbs.zhjr.login;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.R;
import garbetix.bbs.zhjr.home.HomeActivity;
import garbetix.bbs.zhjr.home.HomeTest;

import org.junit.Test;

public class ReadableScreensTest extends ForumTestCase {
    /**
     * Relative luminance of the RGB channels plus 0.05, so the ratio of two results is the
     * contrast ratio directly. Channels are read at shifts 16, 8 and 0, and alpha is ignored.
     * White gives 1.05 and black 0.05, a ratio of 21.
     */
    private static double luminance(int colour) {
        double[] weights = { 0.2126, 0.7152, 0.0722 };
        double sum = 0.05;
        for (int i = 0; i < 3; i++) {
            double c = ((colour >> (16 - 8 * i)) & 0xFF) / 255.0;
            // Each channel is linearised from sRGB, using the straight segment at or below
            // 0.03928.
            sum += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return sum;
    }

    /** Text contrasts with its background at least 4.5:1. */
    private static void assertReadable(int text, int background) {
        double a = luminance(text), b = luminance(background);
        assertTrue(Math.max(a, b) / Math.min(a, b) >= 4.5);
    }

    @Test
    public void listTitlesAndTheHomeBarLabelsReadOnTheirBackgrounds() {
        MoreDateListActivity news = launch(MoreDateListActivity.class, new Intent().putExtra("name", "首页")
                .putExtra("data", "http://bbs.example/app/Tgetallzx.jsp?page="));
        waitFor(() -> news.numbers.size() == 15);
        TypedArray theme = news.obtainStyledAttributes(new int[] { android.R.attr.colorBackground });
        View row = news.moreDateAdapter.getView(0, null, news.listView);
        // The title is reached by child index: the row's first child, its second child, then that
        // one's first child. A layout change there breaks these casts.
        TextView title = (TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(1)).getChildAt(0);
        assertReadable(title.getCurrentTextColor(), theme.getColor(0, 0));

        HomeActivity home = HomeTest.launchHome();
        TextView label = (TextView) home.findViewById(R.id.home_text1);
        // The bar is the label's grandparent, and its background must be a ColorDrawable for the
        // cast to hold.
        View bar = (View) label.getParent().getParent();
        assertReadable(label.getCurrentTextColor(), ((ColorDrawable) bar.getBackground()).getColor());
    }
}
