/*
 * Toggles between the emoji grid and the soft keyboard under the reply box, with
 * activity.emojiShown as state shared with FaceItemClickListener: true means the grid is hidden,
 * so a click hides the keyboard and shows the grid, and false does the reverse.
 */
package garbetix.bbs.forum.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class FaceToggleListener implements View.OnClickListener {

    private WebshowActivity activity;

    FaceToggleListener(WebshowActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onClick(View v) {

        if (activity.emojiShown) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.replyEdit.getApplicationWindowToken(), 0);
            activity.emojiGrid.setVisibility(View.VISIBLE);
            activity.emojiShown = false;
            return;
        }
        // The flag is false here, so the grid is open: it is hidden and the keyboard is toggled
        // back.
        activity.emojiGrid.setVisibility(View.GONE);
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        activity.emojiShown = true;
    }
}
