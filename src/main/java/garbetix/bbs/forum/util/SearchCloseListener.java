/*
 * Closes SearchActivity when the view it is attached to is clicked, by finishing that activity.
 */
package garbetix.bbs.forum.util;

import android.view.View;

final class SearchCloseListener implements View.OnClickListener {

    private SearchActivity activity;

    SearchCloseListener(SearchActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
