/*
 * Closes WebshowActivity when the view it is attached to is clicked, by finishing that activity.
 */
package garbetix.bbs.forum.util;

import android.view.View;

final class WebshowCloseListener implements View.OnClickListener {

    private WebshowActivity activity;

    WebshowCloseListener(WebshowActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
