/*
 * Its run only posts a PostFetchTask to activity.handler, so the task itself runs on that
 * handler's thread rather than on this one.
 */
package garbetix.bbs.forum.util;

final class SearchThread extends Thread {

    final SearchActivity activity;

    SearchThread(SearchActivity mActivity) {
        super();
        activity = mActivity;
    }

    @Override
    public final void run() {
        activity.handler.post(new PostFetchTask(this));
    }
}
