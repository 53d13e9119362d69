/*
 * Robolectric tests of the home screen. Its tab bar swaps child activities into the home_page
 * layout through the LocalActivityManager, and its options menu opens favourites, settings and a
 * confirmed exit. The bound HlmsService fills the static TeacherList lists and per-teacher rows in
 * four database tables, then flags a table whose teacher has posted. A version check offers an
 * update whose download ends in an install intent. launchHome registers the service binder before
 * the activity binds, so tests that need the service must start the screen through it;
 * ReadableScreensTest reuses it too.
 */
package garbetix.bbs.zhjr.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import database.HlmsDatabaseHelper;
import garbetix.bbs.forum.util.Shezhi;
import garbetix.bbs.forum.util.VersionService;
import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.R;
import garbetix.bbs.zhjr.collection.Collection;
import garbetix.bbs.zhjr.forum.JswlActivity;
import garbetix.bbs.zhjr.forum.TeacherList;
import garbetix.bbs.zhjr.legu.LeguActivity;
import garbetix.bbs.zhjr.shouye.ShouyeActivity;
import garbetix.bbs.zhjr.weibo.WeiboActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends ForumTestCase {
    /** Opens the home screen; the host creates the refresh service that it binds. */
    public static HomeActivity launchHome() {
        // The service is built and created before the activity exists, so the binder registered on
        // the next line is ready when Robolectric answers the activity's bindService call.
        HlmsService service = Robolectric.buildService(HlmsService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), HlmsService.class), service.onBind(null));
        return launch(HomeActivity.class, null);
    }

    @Test
    public void tabsEmbedTheirScreensAndBackGoesToTheEmbeddedOne() {
        HomeActivity home = launchHome();
        LinearLayout page = (LinearLayout) home.findViewById(R.id.home_page);
        // The three arrays run in step: index i names the view to click, the label that must then
        // carry the selected background, and the class that must be embedded. Clicks mix icons and
        // labels to show that either one selects a tab. The last entry returns to the first tab to
        // show its screen is embedded again.
        int[] views = { R.id.home_icon0, R.id.home_text1, R.id.home_icon3, R.id.home_text4, R.id.home_text0 };
        int[] texts = { R.id.home_text0, R.id.home_text1, R.id.home_text3, R.id.home_text4, R.id.home_text0 };
        Class<?>[] screens = { ShouyeActivity.class, JswlActivity.class, LeguActivity.class, WeiboActivity.class, ShouyeActivity.class };
        for (int i = 0; i < views.length; i++) {
            home.findViewById(views[i]).performClick();
            Activity embedded = home.getLocalActivityManager().getCurrentActivity();
            assertSame(screens[i], embedded.getClass());
            // A single child proves the previous tab's window was removed before the new one was
            // added, rather than stacked under it.
            assertEquals(1, page.getChildCount());
            assertSame(embedded.getWindow().getDecorView(), page.getChildAt(0));
            // Only the chosen tab's label is checked for sy_tbg; the other labels are not
            // asserted.
            assertEquals(R.drawable.sy_tbg, shadowOf(home.findViewById(texts[i]).getBackground()).getCreatedFromResId());
        }
        home.findViewById(R.id.home_icon4).performClick();
        // With the fifth icon's screen embedded, the back key on the host is expected to yield the
        // press-again toast.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(" 再按一次退出！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensFavouritesAndSettingsAndExitAsksFirst() {
        HomeActivity home = launchHome();
        // Menu items are addressed by the ids 1, 2 and 3. The first two only start activities, so
        // each is checked through the next started intent.
        shadowOf(home).clickMenuItem(1);
        assertEquals(Collection.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(2);
        assertEquals(Shezhi.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(3);
        // Cancelling is tried before confirming because once the process is recorded as killed, a
        // later check for not killed could no longer pass.
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        shadowOf(home).clickMenuItem(3);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * Reads every row of a table and joins the third column's values into one string. Each value
     * is inserted at the front, so the string runs in reverse cursor order: rows read as "a", "b",
     * "b" give "bba". An empty table gives "". The cursor is closed each call, so the helper can
     * be polled repeatedly.
     */
    private static String status(HlmsDatabaseHelper db, String table) {
        StringBuilder marks = new StringBuilder();
        Cursor cursor = db.queryTable(table);
        while (cursor.moveToNext()) {
            marks.insert(0, cursor.getString(2));
        }
        cursor.close();
        return marks.toString();
    }

    @Test
    public void backgroundRefreshFillsTheTeachersAndMarksANewerPost() throws Exception {
        HomeActivity home = launchHome();
        // Polls until the activity's hlmsService field is set, since later steps read the service
        // from it.
        waitFor(() -> home.hlmsService != null);
        // The activity also starts the service, not only binds it.
        assertEquals(HlmsService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
        // All four counts must match at once before the first entries are read.
        waitFor(() -> TeacherList.topTeachers.size() == 8 && TeacherList.middleTeachers.size() == 7
                && TeacherList.extraTeachers.size() == 6 && TeacherList.lateTeachers.size() == 9);
        assertEquals("讲师八", TeacherList.topTeachers.get(0).get("names"));
        assertEquals("讲师一", TeacherList.middleTeachers.get(0).get("names"));
        assertEquals("讲师十六", TeacherList.extraTeachers.get(0).get("names"));
        assertEquals("讲师二十二", TeacherList.lateTeachers.get(0).get("names"));
        HlmsDatabaseHelper db = new HlmsDatabaseHelper(home);
        String[] tables = { "hlms_test", "hlms_test1", "hlms_test2", "hlms_test3" };
        int[] rows = { 7, 8, 6, 9 };
        // Nine marks in hlms_test3 are taken as the sign that the tables are written; the loop
        // below then checks every table.
        waitFor(() -> status(db, "hlms_test3").length() == 9);
        for (int t = 0; t < tables.length; t++) {
            // Every row starts with the mark "a", so the expected string is that many a's, for
            // example seven for hlms_test. Each row is then set to "b" by ids 1 up to the row
            // count, which relies on ids numbered from 1 without gaps.
            assertEquals("aaaaaaaaa".substring(0, rows[t]), status(db, tables[t]));
            for (int id = 1; id <= rows[t]; id++) {
                db.updateStatus(tables[t], id, "b");
            }
        }
        // substring(2) drops the two characters that lead the login answer, leaving the session.
        // The post below is then made under that teacher's session.
        String session = postForm("http://bbs.example/GarbeTix/AndroidCheck.jsp", "name=讲师九&pass=t9").substring(2);
        postForm("http://bbs.example/GarbeTix/AndroidFatie.jsp", "title=新观点&content=今日复盘", session);
        TimeRecordStore store = home.hlmsService.timeRecordStore;
        // getTime fills response; the edit must happen after it and before compareTime reads it.
        store.getTime();
        // A newline trails the answer, and its first group lacks the first of its table's teachers.
        store.response = store.response.replaceFirst("\\([^/]*/", "(") + "\n";
        store.compareTime(store.entryList);
        // After the comparison only one row in hlms_test1 is back to "a", second from the front of
        // the reversed string. Every other row in all four tables stays "b", so neither the
        // trailing newline nor the shortened group marks anything.
        assertEquals("bbbbbbb", status(db, "hlms_test"));
        assertEquals("babbbbbb", status(db, "hlms_test1"));
        assertEquals("bbbbbb", status(db, "hlms_test2"));
        assertEquals("bbbbbbbbb", status(db, "hlms_test3"));
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        HomeActivity home = launchHome();
        // The update dialog appears only after the remote version is fetched, so the test polls
        // for it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本：发帖支持表情，收藏更方便", shadowOf(dialog).getMessage().toString());
        // Accepting starts VersionService, and the download later ends with an install intent for
        // the saved package.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shadowOf(home).getAllStartedServices().stream()
                .anyMatch(i -> i.getComponent().getClassName().equals(VersionService.class.getName())));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(100, HomeActivity.downloadProgress);
        assertEquals("已为您加载了：100%", home.progressText.getText().toString());
        // The saved file has as many bytes as the forum's package, so the whole download was
        // written.
        assertEquals(forum.packageFile().length, new File(Environment.getExternalStorageDirectory(), "saveFileName").length());
        // A separate, freshly created VersionService must stop itself right after creation.
        ServiceController<VersionService> notifier = Robolectric.buildService(VersionService.class).create();
        assertTrue(shadowOf(notifier.get()).isStoppedBySelf());
    }

    @Test
    public void aFailedDownloadToastsItsError() {
        new File(Environment.getExternalStorageDirectory(), "saveFileName").mkdirs(); // no file can be written there
        HomeActivity home = launchHome();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // A directory already occupies the download path, so the write fails. The toast must name
        // that path, and no install intent follows.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("saveFileName"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void versionsCompareByTheirParts() {
        // The installed versionName is changed before launch so the check compares against it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "2.0.9";
        // Compared part by part, the second parts 0 and 1 decide, even though the installed name
        // has three parts.
        launchHome();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null); // 2.1 is newer
    }

    @Test
    public void sameVersionOffersNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "2.1";
        HomeActivity home = launchHome();
        // A set remoteVersion shows the fetch finished. The short sleep and the main looper idle
        // give any dialog posted after it a chance to appear before its absence is asserted.
        waitFor(() -> home.remoteVersion != null);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
