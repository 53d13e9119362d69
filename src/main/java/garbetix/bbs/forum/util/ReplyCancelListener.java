/*
 * Cancels a reply: hides the keyboard, clears the text, and hides both the emoji grid and the
 * reply panel.
 */
package garbetix.bbs.forum.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ReplyCancelListener implements View.OnClickListener {

    private WebshowActivity activity;

    ReplyCancelListener(WebshowActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.replyEdit.getApplicationWindowToken(), 0);
        activity.replyEdit.setText(null);
        activity.emojiGrid.setVisibility(View.GONE);
        activity.replyLayout.setVisibility(View.GONE);
        // true marks the reply panel as hidden, which ReplyToggleListener reads to open it on the
        // next click.
        activity.replyShown = true;
    }
}
