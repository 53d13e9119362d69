/*
 * Closes GongnengActivity when the view it is attached to is clicked, by finishing that activity.
 */
package garbetix.bbs.forum.util;

import android.view.View;

final class FunctionCloseListener implements View.OnClickListener {

    private GongnengActivity activity;

    FunctionCloseListener(GongnengActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
