package garbetix.bbs.zhjr.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.daohang.SwitchViewDemoActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends ForumTestCase {
    @Test
    public void firstRunOpensTheGuide() {
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SwitchViewDemoActivity.class.getName(), next.getComponent().getClassName());
    }
}
