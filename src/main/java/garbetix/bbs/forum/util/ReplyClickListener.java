/*
 * Starts sending a reply from the post screen after checks run on the click. Without an available
 * network it posts what 1 to activity.messageHandler, which shows the error view. For the confirm
 * button it loads the cookie, rejects empty text on the field itself and a missing session cookie
 * with a toast, then shows the loading bar and hands the work to a ReloadThread built from this
 * listener.
 */
package garbetix.bbs.forum.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.view.View;

import garbetix.bbs.zhjr.R;

public final class ReplyClickListener implements View.OnClickListener {

    final WebshowActivity activity;

    public ReplyClickListener(WebshowActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onClick(View v) {
        NetworkInfo networkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isAvailable()) {
            Message message = new Message();
            message.what = 1;
            activity.messageHandler.sendMessage(message);
            return;
        }
        switch (v.getId()) {
            case R.id.qd_hf:
                // loadCookie runs before the check below, which reads sessionCookie.
                activity.loadCookie();
                // Trimmed, so text made only of spaces counts as empty.
                activity.replyContent = activity.replyEdit.getText().toString().trim();
                if (activity.replyContent == null || activity.replyContent.equals("") || activity.replyContent.length() == 0) {
                    activity.replyEdit.setError("不能为空");
                    return;
                }
                if (activity.sessionCookie == null || activity.sessionCookie.equals("")) {
                    ToastUtil.show(activity, " 退出重新登录！");
                    return;
                }
                activity.loadingBar.setVisibility(View.VISIBLE);
                new ReloadThread(this).start();
                break;

            // Other view ids do nothing; only the confirm button is handled.
            default:
                break;
        }
    }
}
