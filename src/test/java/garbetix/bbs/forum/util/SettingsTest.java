/*
 * Robolectric tests for the Shezhi screen and the screens it opens. They cover the list rows and
 * where they lead, and the update check in its download, failure and up-to-date cases. They also
 * cover resetting the first-run guide, the feature and about pages, and the feedback form. rows
 * and tap drive the settings list; tap returns the activity that a row started, or null when none
 * was started.
 */
package garbetix.bbs.forum.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.R;
import garbetix.bbs.zhjr.daohang.SwitchViewDemoActivity;
import garbetix.bbs.zhjr.login.SplashscreenActivity;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends ForumTestCase {
    private static ListView rows(Shezhi settings) {
        return (ListView) settings.findViewById(R.id.list_shezhi);
    }

    private static Intent tap(Shezhi settings, int position) {
        rows(settings).performItemClick(null, position, position);
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void sectionsAndTheirRowsOpenTheirScreens() {
        Shezhi settings = launch(Shezhi.class, null);
        ListView list = rows(settings);
        // An adapter item is either a map with a "title" key or the row text itself, and the
        // comparison handles both.
        String[] shown = { "功能设置", "检查更新", "功能简介", "重置新手向导", "网络设置", "WIFI网络", "帮助", "关于", "意见反馈" };
        assertEquals(shown.length, list.getAdapter().getCount());
        for (int i = 0; i < shown.length; i++) {
            Object item = list.getAdapter().getItem(i);
            assertEquals(shown[i], item instanceof Map ? ((Map) item).get("title") : item);
        }
        // Positions 2, 7 and 8 start screens by class, while position 5 opens the system Wi-Fi
        // settings by action.
        assertEquals(GongnengActivity.class.getName(), tap(settings, 2).getComponent().getClassName());
        assertEquals("android.settings.WIFI_SETTINGS", tap(settings, 5).getAction());
        assertEquals(Guanyu.class.getName(), tap(settings, 7).getComponent().getClassName());
        assertEquals(FankuiActivity.class.getName(), tap(settings, 8).getComponent().getClassName());
        settings.findViewById(R.id.btn_szfh).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void newerVersionIsShownAndDownloaded() {
        Shezhi settings = launch(Shezhi.class, null);
        tap(settings, 1);
        // The latest dialog is compared with progressDialog because the progress dialog of the
        // check appears first; the wait ends when the version dialog shows.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != settings.progressDialog);
        assertEquals("新版本：发帖支持表情，收藏更方便", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Accepting starts VersionService2 and the download. When the download ends, an intent
        // with the APK MIME type is started.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(VersionService2.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(settings).getNextStartedActivity().getType());
        // Shezhi.counter holds the last percentage, 100 at the end, and downloadText shows the
        // same value.
        assertEquals(100, Shezhi.counter);
        assertEquals("已为您加载了：100%", settings.downloadText.getText().toString());
        // The saved file must be exactly as long as the package the server serves.
        assertEquals(forum.packageFile().length, new File(Environment.getExternalStorageDirectory(), "saveFileName").length());
        // A freshly created VersionService2 must stop itself.
        assertTrue(shadowOf(Robolectric.buildService(VersionService2.class).create().get()).isStoppedBySelf());
    }

    @Test
    public void aFailedDownloadToasts() {
        // A directory at the target path makes opening the file for writing fail, so the download
        // shows the error toast.
        new File(Environment.getExternalStorageDirectory(), "saveFileName").mkdirs(); // no file can be written there
        Shezhi settings = launch(Shezhi.class, null);
        tap(settings, 1);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != settings.progressDialog);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sameVersionOrOfflineToasts() {
        // Sets the installed version name to "2.1", which the check treats as current, so it shows
        // the up-to-date toast and closes the progress dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "2.1";
        Shezhi settings = launch(Shezhi.class, null);
        tap(settings, 1);
        waitFor(() -> "当前已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!settings.progressDialog.isShowing());
        // Offline, the check shows a network error toast.
        setOnline(false);
        tap(settings, 1);
        waitFor(() -> "网络连接错误，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resetShowsTheGuideAtTheNextLaunch() {
        // Starts from "close" stored under "item". The reset replaces it with "11", and with that
        // value the splash screen opens SwitchViewDemoActivity next.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().putString("item", "close").commit();
        Shezhi settings = launch(Shezhi.class, null);
        tap(settings, 3);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("11", settings.getSharedPreferences("data", 0).getString("item", ""));
        assertEquals(" 重置成功！", ShadowToast.getTextOfLatestToast());
        SplashscreenActivity splash = launch(SplashscreenActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(SwitchViewDemoActivity.class.getName(), afterSplash(splash));
    }

    @Test
    public void featureIntroAndAboutOpenAndClose() {
        GongnengActivity intro = launch(GongnengActivity.class, null);
        ListView sections = (ListView) intro.findViewById(R.id.list_jianjie);
        // The feature list has 14 entries, beginning with the first numbered line.
        assertEquals(14, sections.getAdapter().getCount());
        assertEquals("1.操作功能升级:", sections.getAdapter().getItem(0));
        intro.findViewById(R.id.btn_gn_sz).performClick();
        assertTrue(intro.isFinishing());
        Guanyu about = launch(Guanyu.class, null);
        about.findViewById(R.id.btn_sz).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackNeedsContactAndMessageAndReachesTheForum() {
        FankuiActivity feedback = launch(FankuiActivity.class, null);
        // The contact field is checked before the message, so an empty form shows only the contact
        // toast.
        feedback.findViewById(R.id.do_postmicroblog_button).performClick();
        assertEquals(" 联系方式不能为空", ShadowToast.getTextOfLatestToast());
        feedback.phoneInput.setText("13800000000");
        feedback.findViewById(R.id.do_postmicroblog_button).performClick();
        assertEquals(" 内容不能为空", ShadowToast.getTextOfLatestToast());
        feedback.messageInput.setText("希望增加夜间模式");
        feedback.findViewById(R.id.do_postmicroblog_button).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("感谢您的提交", ShadowToast.getTextOfLatestToast());
        // The server keeps each submission as the contact, a device-info text and the message, in
        // that order.
        String[] stored = forum.feedback.get(forum.feedback.size() - 1);
        assertEquals("13800000000", stored[0]);
        assertTrue(stored[1].startsWith("精神网络V2.0您的设备:"));
        assertEquals("希望增加夜间模式", stored[2]);
    }
}
