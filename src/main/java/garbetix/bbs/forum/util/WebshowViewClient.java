/*
 * Keeps the post screen's loading, error and page-counter views in step with the WebView. A load
 * error sends what 1 to activity.messageHandler, which shows the error view; followed links are
 * checked for a network and then loaded in the same WebView with the counter updated, or the same
 * error message is sent when offline.
 */
package garbetix.bbs.forum.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebshowViewClient extends WebViewClient {

    private WebshowActivity activity;

    WebshowViewClient(WebshowActivity mActivity) {
        super();
        activity = mActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // The loading indicators are cleared, and the page shown again after an error, only when
        // the finished URL contains the current post id, not for other pages that finish.
        if (url.contains((CharSequence) activity.ids.get(activity.position))) {
            webView.setVisibility(View.VISIBLE);
            activity.loadingBar.setVisibility(View.INVISIBLE);
            activity.errorImage.setVisibility(View.INVISIBLE);
            activity.retryButton.setVisibility(View.INVISIBLE);
        }
        // Focus is requested for every finished page, whether or not it matched the current id.
        webView.requestFocus();
    }

    @Override
    public final void onReceivedError(WebView webView, int statusCode, String description, String failingUrl) {
        // The error code and description are not read; every reported error leads to the same
        // error view.
        Message message = new Message();
        message.what = 1;
        activity.messageHandler.sendMessage(message);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        activity.networkInfo = connectivityManager.getActiveNetworkInfo();
        if (activity.networkInfo == null || !activity.networkInfo.isAvailable()) {
            Message message = new Message();
            message.what = 1;
            activity.messageHandler.sendMessage(message);
        } else {
            // The counter is one-based: position 2 among 5 ids shows "3/5".
            activity.pageCounter.setText((activity.position + 1) + "/" + activity.ids.size());
            activity.loadingBar.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
        // Returning true tells the WebView the URL was handled here, so it is loaded only by the
        // explicit loadUrl above, and not at all when offline.
        return true;
    }
}
