/*
 * Updates the post screen, on its handler's thread, for three outcomes other code signals by
 * message code. what 1 is a network failure, sent by ReplyClickListener and WebshowViewClient, and
 * swaps the page for the error view. what 2 handles a login answer in activity.loginResult, saving
 * the cookie and sending the reply. what 3 handles the reply answer in activity.replyResult,
 * reporting failure, empty content, or success, where the reply panel is reset as
 * ReplyCancelListener does. The sender must set those fields first, since only the what code is
 * read.
 */
package garbetix.bbs.forum.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class WebshowHandler extends Handler {

    final WebshowActivity activity;

    WebshowHandler(WebshowActivity mActivity) {
        super();
        activity = mActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {

            case 1:
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                // The current network info is stored on the activity.
                activity.networkInfo = connectivityManager.getActiveNetworkInfo();
                // Hides the page and shows the error image with the retry button, which is rebound
                // below to retry loading.
                activity.loadingBar.setVisibility(View.INVISIBLE);
                activity.retryButton.setVisibility(View.VISIBLE);
                activity.errorImage.setVisibility(View.VISIBLE);
                activity.webView.setVisibility(View.INVISIBLE);
                ToastUtil.show(activity, " 网络连接错误！");
                // A new ReloadClickListener is set on each failure, replacing the one the button
                // had before.
                activity.retryButton.setOnClickListener(new ReloadClickListener(this));
                break;

            case 2:
                if (activity.loginResult == null || activity.loginResult.equals("") || activity.loginResult == "") {
                    activity.loadingBar.setVisibility(View.INVISIBLE);
                    ToastUtil.show(activity, "回复失败！");
                    return;
                }
                // A successful answer carries the session cookie after "OK"; it is saved under the
                // same "cookie" key as elsewhere and the reply is sent. Any other answer fails it.
                if (activity.loginResult.contains("OK")) {
                    activity.sessionCookie = activity.loginResult.replaceFirst("OK", "");
                    SharedPreferences.Editor editor = activity.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit();
                    editor.putString("cookie", activity.sessionCookie);
                    editor.commit();
                    // sendReply runs only after the cookie is saved, so it follows a successful
                    // login.
                    WebshowActivity.sendReply(activity);
                } else {
                    activity.loadingBar.setVisibility(View.INVISIBLE);
                    ToastUtil.show(activity, "回复失败！");
                }
                break;

            case 3:
                // The loading bar is hidden before any check, so it goes away for every answer,
                // including values other than the ones tested below.
                activity.loadingBar.setVisibility(View.INVISIBLE);
                if (activity.replyResult == null || activity.replyResult.equals("") || activity.replyResult == "") {
                    ToastUtil.show(activity, "回复失败！");
                    return;
                }
                if (activity.replyResult.equals("empty")) {
                    ToastUtil.show(activity, "回复内容不能为空！");
                    return;
                }
                if (activity.replyResult.equals("ok")) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.replyEdit.getApplicationWindowToken(), 0);
                    activity.replyEdit.setText(null);
                    activity.emojiGrid.setVisibility(View.GONE);
                    activity.replyLayout.setVisibility(View.GONE);
                    // true marks the reply panel hidden, the meaning ReplyToggleListener reads.
                    activity.replyShown = true;
                    ToastUtil.show(activity, "回复成功！");
                }
                break;

            default:
                break;
        }
    }
}
