/*
 * Tests the login screen. Posted credentials with a good answer store a cookie and open home,
 * while bad or empty input shows a toast and a five-second limit fails a slow login. The account
 * is saved when the screen is destroyed and restored unless unticked. The fields get a clear icon,
 * the register and recover links open pages, and back asks before exit. tryLogin launches a fresh
 * activity on each call.
 */
package garbetix.bbs.zhjr.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.Intent;
import android.graphics.Color;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.R;
import garbetix.bbs.zhjr.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ForumTestCase {
    /**
     * Fills both fields and presses the login button; the answer arrives later, so callers poll
     * before checking.
     */
    private static LoginActivity tryLogin(String name, String pass) {
        LoginActivity activity = launch(LoginActivity.class, null);
        activity.nameEdit.setText(name);
        activity.passEdit.setText(pass);
        activity.findViewById(R.id.denglu).performClick();
        return activity;
    }

    @Test
    public void rightAccountStoresTheCookieAndOpensHome() {
        LoginActivity activity = tryLogin("demo", "demo123");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The stored cookie must be a key of the forum's session map that belongs to the demo
        // user.
        String cookie = activity.getSharedPreferences("cookie", 0).getString("cookie", "");
        assertEquals("demo", forum.sessions.get(cookie));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordToastsAndStays() {
        LoginActivity activity = tryLogin("demo", "wrong");
        // The progress dialog closing marks the end of the request.
        waitFor(() -> !activity.progressDialog.isShowing());
        assertEquals("用户名或密码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void emptyFieldToastsAndSendsNothing() {
        LoginActivity activity = tryLogin("demo", "");
        // An empty password is refused before any request: no dialog is shown and the timeout
        // timer is never created.
        assertEquals(" 请输入账号和密码！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
        assertNull(activity.timer);
    }

    @Test
    public void noAnswerWithinFiveSecondsFails() throws Exception {
        LoginActivity activity;
        synchronized (forum) { // the stand-in answers nobody while this test holds it
            activity = tryLogin("demo", "demo123");
            // The 5.3-second sleep runs past the five-second limit while no answer can arrive, so
            // the failure toast is checked before the lock is released.
            Thread.sleep(5300);
            waitFor(() -> !activity.progressDialog.isShowing());
            assertEquals("登陆失败，请检查网络！", ShadowToast.getTextOfLatestToast());
        }
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null); // the late answer still logs in
    }

    @Test
    public void accountIsSavedWhenTheScreenGoesAndFilledInNextTime() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        controller.get().nameEdit.setText("guest");
        controller.get().passEdit.setText("guest123");
        // Saving happens as the screen goes away, so pause, stop and destroy all run before a new
        // instance is built.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals("guest", controller.get().nameEdit.getText().toString());
        assertEquals("guest123", controller.get().passEdit.getText().toString());
        assertEquals(0, controller.get().getApplicationInfo().flags & ApplicationInfo.FLAG_ALLOW_BACKUP); // the saved account stays out of backups
        ((CheckBox) controller.get().findViewById(R.id.check)).setChecked(false);
        controller.pause().stop().destroy();
        LoginActivity next = launch(LoginActivity.class, null);
        assertEquals("", next.passEdit.getText().toString());
        assertFalse(((CheckBox) next.findViewById(R.id.check)).isChecked()); // the choice not to remember stays
    }

    @Test
    public void clearIconShowsWithTextAndEmptiesTheFieldWhenTouched() {
        LoginActivity activity = launch(LoginActivity.class, null);
        for (EditText field : new EditText[] { activity.nameEdit, activity.passEdit }) {
            field.setText("abc");
            // Once the field holds text, the right compound drawable, index 2, is the same
            // clearIcon instance.
            assertSame(activity.clearIcon, field.getCompoundDrawables()[2]);
            // A touch released 5 pixels in from the right edge lands on that icon, which empties
            // the field and removes the icon.
            field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getWidth() - 5, 5, 0));
            assertEquals("", field.getText().toString());
            assertNull(field.getCompoundDrawables()[2]);
        }
    }

    @Test
    public void accountMadeOnTheRegisterPageIsFilledInOnReturn() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        activity.findViewById(R.id.zc_button).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Register.class.getName(), opened.getComponent().getClassName());
        // The intent the register button started is launched directly, to check that it loads
        // registerUrl.
        Register register = launch(Register.class, opened);
        assertEquals(activity.registerUrl, shadowOf(register.webView).getLastLoadedUrl());
        // The device key is the tail of registerUrl after "cs=", where the +3 skips those three
        // characters. Posting it with the new account acts like the web form.
        String deviceKey = activity.registerUrl.substring(activity.registerUrl.indexOf("cs=") + 3);
        postForm("http://www.forum.example/mReg", "name=newbie&pass=np123&cs=" + deviceKey);
        controller.pause().resume();
        // On resume the login screen picks up the new account and fills both fields, which is not
        // immediate, hence the poll.
        waitFor(() -> activity.nameEdit.getText().toString().equals("newbie"));
        assertEquals("np123", activity.passEdit.getText().toString());
    }

    @Test
    public void recoverOpensTheAccountsPageAndItsColourComesBack() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        // While pressed the link takes password_color, and the click starts the accounts page;
        // resuming sets the colour back to black.
        activity.forgotText.setPressed(true);
        activity.forgotText.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://www.forum.example/getMAccounts", opened.getStringExtra("url"));
        assertEquals(activity.getResources().getColor(R.color.password_color), activity.forgotText.getCurrentTextColor());
        controller.pause().resume();
        assertEquals(Color.BLACK, activity.forgotText.getCurrentTextColor());
    }

    @Test
    public void backAsksBeforeEndingTheApp() {
        LoginActivity activity = launch(LoginActivity.class, null);
        // The first dialog is cancelled to check that the process survives; only the second is
        // confirmed, since a kill cannot be undone within the test.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("确定退出精网?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
