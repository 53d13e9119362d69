package garbetix.bbs.zhjr.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import garbetix.bbs.zhjr.ForumTestCase;
import garbetix.bbs.zhjr.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class RegisterTest extends ForumTestCase {
    @Test
    public void refreshHistoryErrorViewAndDownloads() {
        String url = "http://www.forum.example/getMAccounts";
        Register register = launch(Register.class, new Intent().putExtra("url", url));
        ShadowWebView web = shadowOf(register.webView);
        assertEquals(url, web.getLastLoadedUrl());
        register.webView.loadUrl("about:blank");
        register.findViewById(R.id.shua3).performClick();
        waitFor(() -> url.equals(web.getLastLoadedUrl()));

        register.findViewById(R.id.img_hf).performClick();
        assertEquals(" 不能后退了！", ShadowToast.getTextOfLatestToast());
        register.findViewById(R.id.img_next).performClick();
        assertEquals(" 不能前进了！", ShadowToast.getTextOfLatestToast());
        web.pushEntryToHistory(url);
        web.pushEntryToHistory(url + "?page=2");
        register.findViewById(R.id.img_hf).performClick();
        register.findViewById(R.id.img_next).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(1, web.getGoForwardInvocations());

        web.getWebViewClient().onReceivedError(register.webView, -2, "unreachable", url);
        waitFor(() -> register.homeButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, register.navLogo.getVisibility());
        register.homeButton.performClick();
        assertEquals(1, web.getReloadInvocations());
        web.getWebViewClient().onPageFinished(register.webView, url);
        assertEquals(View.INVISIBLE, register.homeButton.getVisibility());

        web.getDownloadListener().onDownloadStart(url + ".apk", "", "", "application/vnd.android.package-archive", 10);
        assertEquals(Uri.parse(url + ".apk"), shadowOf(register).getNextStartedActivity().getData());
    }
}
