/*
 * Shows or hides the reply panel on each click, with activity.replyShown as state shared with
 * ReplyCancelListener and WebshowHandler: true means the panel is hidden.
 */
package garbetix.bbs.forum.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ReplyToggleListener implements View.OnClickListener {

    private WebshowActivity activity;

    ReplyToggleListener(WebshowActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.replyShown) {
            activity.replyLayout.setVisibility(View.VISIBLE);
            activity.replyShown = false;
            return;
        }
        // Closing does what ReplyCancelListener does: keyboard hidden, text cleared, emoji grid
        // and panel gone, so the next opening starts blank.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.replyEdit.getApplicationWindowToken(), 0);
        activity.replyEdit.setText(null);
        activity.emojiGrid.setVisibility(View.GONE);
        activity.replyLayout.setVisibility(View.GONE);
        activity.replyShown = true;
    }
}
