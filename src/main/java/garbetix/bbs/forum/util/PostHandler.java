/*
 * Reacts, on the thread whose looper it was created on, to the two outcomes a posting screen
 * reports through messages. what 1 follows a send: it reads activity.resultId and shows a failure
 * or empty-content toast, or opens LookActivity on the new post and closes the posting screen.
 * what 2 follows a re-login: it reads activity.loginResponse and stores the new cookie and calls
 * reload, or reports failure. The sender must fill those fields before sending, since only the
 * what code is read.
 */
package garbetix.bbs.forum.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class PostHandler extends Handler {

    private FatieActivity activity;

    PostHandler(FatieActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);

        switch (message.what) {
            case 1:
                // The dialog is closed first so it goes away whatever the outcome below.
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                if (activity.resultId == null || activity.resultId.equals("") || activity.resultId == "") {
                    ToastUtil.show(activity, "发送失败！");
                    return;
                }
                // The literal "empty" is the answer for a blank post; any other non-empty value is
                // taken as the new post's id.
                if (activity.resultId.equals("empty")) {
                    ToastUtil.show(activity, "内容不能为空！");
                    return;
                }
                Intent intent = new Intent(activity, LookActivity.class);
                Bundle bundle = new Bundle();
                // The whole resultId string is passed as-is to LookActivity under the key "id".
                bundle.putString("id", activity.resultId);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                // Finishing removes the posting screen so going back from the post does not return
                // to it.
                activity.finish();
                break;

            case 2:
                // Unlike case 1, the dialog is dismissed only on failure (no reply, or one without
                // "OK"), because a successful re-login goes on to reload and keeps it showing.
                if (activity.loginResponse == null || activity.loginResponse.equals("") || activity.loginResponse == "") {
                    if (activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                    ToastUtil.show(activity, "发送失败！");
                    return;
                }
                // a successful re-login answers with the new cookie prefixed by "OK"
                if (activity.loginResponse.contains("OK")) {
                    // Only the first "OK" is removed, so "OKabc" leaves "abc" as the cookie.
                    activity.cookie = activity.loginResponse.replaceFirst("OK", "");
                    SharedPreferences.Editor editor = activity.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit();
                    editor.putString("cookie", activity.cookie);
                    // commit writes synchronously, so the stored cookie is in place before reload
                    // runs.
                    editor.commit();
                    activity.reload();
                } else {
                    activity.loadingDialog.dismiss();
                    ToastUtil.show(activity, "发送失败！");
                }
                System.out.println("重新登录重新登录重新登录");
                break;

            // Other message codes are ignored.
            default:
                break;
        }
    }
}
