/*
 * Retries the page on click: it shows the loading bar and loads activity.url again in the
 * activity's WebView, whose client hides the bar once that page finishes.
 */
package garbetix.bbs.forum.util;

import android.view.View;

final class ReloadListener implements View.OnClickListener {

    private WebshowActivity activity;

    ReloadListener(WebshowActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.webView.loadUrl(activity.url);
    }
}
