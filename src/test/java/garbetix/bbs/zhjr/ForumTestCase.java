package garbetix.bbs.zhjr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import database.HlmsDatabaseHelper;
import garbetix.bbs.zhjr.forum.MyListView;
import garbetix.bbs.zhjr.forum.TeacherList;
import garbetix.bbs.zhjr.home.HlmsService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import forum.ForumServer;

/**
 * Joins each test to its host: the forum stand-in up (once per JVM), the device online and used
 * by touch.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ForumTestCase {
    /**
     * Set before every test. Tests read what the server received, for example the feedback
     * entries.
     */
    protected ForumServer forum;

    @Before
    public void startHost() throws Exception {
        forum = ForumServer.start(Paths.get("stubs/forum"));
        // Every test starts online and in touch mode, whatever the previous test switched.
        setOnline(true);
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    /** The device's network, the host's part: connected over WiFi, or nothing. */
    public static void setOnline(boolean online) {
        // The active network and the per-type entries are set together, so a check by either route
        // sees the same state. Mobile is always null, so offline means no network of any kind.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
        shadowOf(manager).setActiveNetworkInfo(wifi);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    /** Runs the main looper until the condition holds, while the app's threads do their work. */
    public static void waitFor(BooleanSupplier condition) {
        // Polls every 20 ms for at most 15000 ms of wall-clock time. The looper runs before each
        // check, so a condition that is already true returns without sleeping.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 15 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The screen that the splash opens once its fade-in ends. */
    public static String afterSplash(Activity splash) {
        // Three seconds of looper time cover the fade-in. The started intent is taken off the
        // queue here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /** The background refresh, as the home screen starts it, until the teachers and their times are in. */
    public static void runBackgroundRefresh() {
        // Creating the service starts the refresh. The sizes 8, 7, 6 and 9, and 9 rows in
        // hlms_test3, follow from the served data and must change with it.
        Robolectric.buildService(HlmsService.class).create();
        HlmsDatabaseHelper db = new HlmsDatabaseHelper(RuntimeEnvironment.getApplication());
        waitFor(() -> TeacherList.topTeachers.size() == 8 && TeacherList.middleTeachers.size() == 7
                && TeacherList.extraTeachers.size() == 6 && TeacherList.lateTeachers.size() == 9
                && db.queryTable("hlms_test3").getCount() == 9);
    }

    /** Presses a button of the dialog on screen and lets its listener run. */
    public static void pressDialogButton(int which) {
        // Needs a dialog already shown: with none, getLatestAlertDialog gives null and this
        // throws.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // Lets work posted by the listener run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Back and forward toast at the ends of the WebView's history and move inside it. */
    public static void checkHistoryButtons(WebView webView, View back, View forward) {
        ShadowWebView web = shadowOf(webView);
        // With an empty history, back only toasts.
        back.performClick();
        assertEquals(" 不能后退了！", ShadowToast.getTextOfLatestToast());
        // Two entries allow exactly one step back, then one forward; the second forward is at the
        // end and toasts.
        web.pushEntryToHistory("http://bbs.example/first");
        web.pushEntryToHistory("http://bbs.example/second");
        back.performClick();
        assertEquals(1, web.getGoBackInvocations());
        forward.performClick();
        assertEquals(1, web.getGoForwardInvocations());
        forward.performClick();
        assertEquals(" 不能前进了！", ShadowToast.getTextOfLatestToast());
    }

    /** A load error while offline shows the error view; once online, its button loads the page again, and a finished load hides it and shows the page. */
    public static void checkErrorRetry(WebView webView, View retry, View errorImage, String url) {
        ShadowWebView web = shadowOf(webView);
        setOnline(false);
        // The error is reported straight to the client, as the WebView would on a failed load.
        web.getWebViewClient().onReceivedError(webView, -2, "unreachable", url);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, errorImage.getVisibility());
        assertEquals(" 网络连接错误！", ShadowToast.getTextOfLatestToast());
        // The last loaded URL is moved off the page, so the wait below can only pass on the
        // retry's own load.
        webView.loadUrl("about:blank");
        setOnline(true);
        retry.performClick();
        waitFor(() -> url.equals(web.getLastLoadedUrl()));
        // The finished load is reported by hand; the retry itself shows only as the last loaded
        // URL.
        web.getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.INVISIBLE, retry.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    /** Pulls the list down from its top far enough and lets go; returns its header. */
    public static View pullToRefresh(MyListView list) {
        // Position 0 of the adapter is the pull header.
        View header = list.getAdapter().getView(0, null, list);
        int height = -header.getPaddingTop(); // the header hides above the list by its own height
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 10, 0));
        // Example: top padding -60 gives a height of 60, so the finger moves to 360, well past the
        // header's height. Releasing there starts a refresh.
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 6 * height, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, 6 * height, 0));
        return header;
    }

    /** A row of a post list as the list's adapter builds it: its title and the drawable of its icon. */
    public static String listRow(View row) {
        // Relies on this row layout: child 0 is a line holding the icon, then a group whose first
        // child is the title. The result reads "title|drawable id".
        ViewGroup line = (ViewGroup) ((ViewGroup) row).getChildAt(0);
        int icon = shadowOf(((ImageView) line.getChildAt(0)).getDrawable()).getCreatedFromResId();
        return ((TextView) ((ViewGroup) line.getChildAt(1)).getChildAt(0)).getText() + "|" + icon;
    }

    /** A download that the page starts is handed to the system as a view of its URL. */
    public static void checkDownload(Activity activity, WebView webView) {
        // The user agent and content disposition are empty, and 10 is the content length.
        shadowOf(webView).getDownloadListener().onDownloadStart("http://bbs.example/GarbeTix/GarbeTix.apk", "", "",
                "application/vnd.android.package-archive", 10);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://bbs.example/GarbeTix/GarbeTix.apk", view.getDataString());
    }

    /** Starts the activity the way the system would for the given intent. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // The intent may be null. setup takes the activity through create, start and resume until
        // it is visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A form posted to the stand-in, as a page in the WebView would post it. */
    public static String postForm(String url, String form) throws Exception {
        return postForm(url, form, null);
    }

    /** The same with the session cookie of a logged-in account. */
    public static String postForm(String url, String form, String session) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Without a session the form is posted as a guest.
        if (session != null) {
            connection.setRequestProperty("Cookie", "JSESSIONID=" + session);
        }
        // Writing a body turns the request into a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // A status that is not a success makes getInputStream throw, which fails the test.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
