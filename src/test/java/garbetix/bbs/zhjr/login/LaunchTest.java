/*
 * Tests the splash screen: on the first run it leads to the guide screen, on later runs to login.
 * Across both runs it broadcasts the home-screen shortcut request exactly once. With no network it
 * shows a dialog whose positive button opens wireless settings and whose negative button kills the
 * process. Once the network is back, resuming continues as usual.
 */
package garbetix.bbs.zhjr.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.daohang.SwitchViewDemoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

public class LaunchTest extends ForumTestCase {
    @Test
    public void firstRunOpensTheGuideAndTheShortcutLaterRunsLogin() {
        SplashscreenActivity first = launch(SplashscreenActivity.class, new Intent(Intent.ACTION_MAIN));
        // afterSplash yields the class name of the screen the splash moves on to.
        assertEquals(SwitchViewDemoActivity.class.getName(), afterSplash(first));
        assertTrue(first.isFinishing());
        // The second launch in the same test counts as a later run.
        SplashscreenActivity later = launch(SplashscreenActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(LoginActivity.class.getName(), afterSplash(later));
        // Counted over both launches, so a second broadcast on the later run would fail the test.
        long shortcuts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
        assertEquals(1, shortcuts);
    }

    @Test
    public void offlineSendsToTheWirelessSettingsAndGoesOnOnceOnline() {
        setOnline(false);
        // setup runs create, start and resume, so the offline dialog is already showing.
        ActivityController<SplashscreenActivity> controller = Robolectric.buildActivity(SplashscreenActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前网络异常", shadowOf(dialog).getTitle().toString());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());
        setOnline(true);
        // Pausing and resuming makes the splash check the network again; as this test had no
        // earlier run, it then goes to the guide.
        controller.pause().resume();
        assertEquals(SwitchViewDemoActivity.class.getName(), afterSplash(controller.get()));
    }

    @Test
    public void offlineExitEndsTheApp() {
        setOnline(false);
        launch(SplashscreenActivity.class, null);
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
